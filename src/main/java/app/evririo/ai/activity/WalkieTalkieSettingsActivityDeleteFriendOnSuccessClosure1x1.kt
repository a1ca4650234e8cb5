/*
 * Suspend block that handles a delete-friend response that did arrive; the response's isSuccess
 * flag, not the call itself, decides which branch runs.
 */
package app.evririo.ai.activity

import app.evririo.ai.model.DeleteFriendResponse
import app.evririo.ai.obfuscated.PermissionUtils
import app.evririo.ai.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

internal class WalkieTalkieSettingsActivityDeleteFriendOnSuccessClosure1x1(
    private val response: DeleteFriendResponse,
    private val activity: WalkieTalkieSettingsActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // On success the steps run in this order: toast, clearRelatedData on the settings
        // activity, PermissionUtils.finishActivity with WalkieTalkieActivity's class, then
        // finishing this activity.
        if (response.isSuccess) {
            ToastUtil.show("联系人已删除")
            activity.clearRelatedData()
            PermissionUtils.finishActivity(WalkieTalkieActivity::class.java)
            activity.finish()
        } else {
            // When the response arrived but reports failure, its errorMsg is shown; nothing is
            // cleared and the screen stays open.
            ToastUtil.show("删除失败: ${response.errorMsg}")
        }
    }
}
