/*
 * Suspend block that handles a leave-group response that did arrive; the response's isSuccess
 * flag, not the call itself, decides which branch runs.
 */
package app.evririo.ai.activity

import app.evririo.ai.model.OutFriendGroupResponse
import app.evririo.ai.obfuscated.PermissionUtils
import app.evririo.ai.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

internal class WalkieTalkieSettingsActivityLeaveGroupOnSuccessClosure1x1(
    private val response: OutFriendGroupResponse,
    private val activity: WalkieTalkieSettingsActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // On success the steps run in this order: toast, clearRelatedData on the settings
        // activity, PermissionUtils.finishActivity with WalkieTalkieActivity's class, then
        // finishing this activity.
        if (response.isSuccess) {
            ToastUtil.show("已退出群聊")
            activity.clearRelatedData()
            PermissionUtils.finishActivity(WalkieTalkieActivity::class.java)
            activity.finish()
        } else {
            // When the response arrived but reports failure, its errorMsg is shown; nothing is
            // cleared and the screen stays open.
            ToastUtil.show("退出失败: ${response.errorMsg}")
        }
    }
}
