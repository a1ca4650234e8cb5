/*
 * Suspend block that handles a dissolve-group response, branching on the response's isSuccess
 * flag.
 */
package app.evririo.ai.activity

import app.evririo.ai.model.OutFriendGroupResponse
import app.evririo.ai.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

internal class WalkieTalkieSettingsActivityDissolveGroupOnSuccessClosure1x1(
    private val response: OutFriendGroupResponse,
    private val activity: WalkieTalkieSettingsActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // On success this clears related data and finishes only this settings activity; unlike
        // leaving a group, it does not pass WalkieTalkieActivity to
        // PermissionUtils.finishActivity.
        if (response.isSuccess) {
            ToastUtil.show("群聊已解散")
            activity.clearRelatedData()
            activity.finish()
        } else {
            // On failure the screen stays open and the response's errorMsg is shown.
            ToastUtil.show("解散失败: ${response.errorMsg}")
        }
    }
}
