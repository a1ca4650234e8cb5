/*
 * Handles the reply to a friend-remark update. On success, the activity state, the user-info
 * cache, the displayed name and the private-chat contact are all updated with the new remark. On
 * failure, the server's message is shown and nothing is changed.
 */
package app.evririo.ai.activity

import app.evririo.ai.model.UpdateNoteResponse
import app.evririo.ai.utils.RongUserInfoProvider
import app.evririo.ai.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

internal class WalkieTalkieSettingsActivityUpdateFriendRemarkOnSuccessClosure1x1(
    private val response: UpdateNoteResponse,
    private val activity: WalkieTalkieSettingsActivity,
    private val newRemark: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (response.isSuccess == true) {
            // Stores the new remark on the activity first, before the cache refresh and UI update
            // run.
            activity.remarkName = newRemark
            // 刷新用户信息缓存中的备注名
            RongUserInfoProvider.refreshUserInfo(
                activity.contactId,
                newRemark,
                activity.contactAvatar
            )
            // 更新页面 UI 显示
            activity.updateRemarkDisplay()
            ToastUtil.show("备注名已更新")
            // 重新加载单聊联系人
            activity.loadPrivateChatContact()
        } else {
            response.msg
            ToastUtil.show("更新失败: ${response.msg}")
        }
    }
}
