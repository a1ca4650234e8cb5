/*
 * Applies the result of a group rename request inside a coroutine. On success it stores the new
 * name on the activity, pushes that name to RongUserInfoProvider together with the activity's
 * current contactId and contactAvatar, refreshes the remark display and shows a confirmation
 * toast. On failure it changes no state and only toasts the server's msg.
 */
package app.evririo.ai.activity

import app.evririo.ai.model.EditGroupResponse
import app.evririo.ai.utils.RongUserInfoProvider
import app.evririo.ai.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope

// 群聊改名请求返回后，在协程中应用结果
internal class WalkieTalkieSettingsActivityUpdateGroupNameOnSuccessClosure1x1(
    private val data: EditGroupResponse,
    private val activity: WalkieTalkieSettingsActivity,
    private val newGroupName: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (data.isSuccess) {
            activity.remarkName = newGroupName

            // 使用 RongUserInfoProvider 刷新群聊信息
            RongUserInfoProvider.refreshGroupInfo(
                activity.contactId,
                newGroupName,
                activity.contactAvatar
            )

            activity.updateRemarkDisplay()

            ToastUtil.show("群聊名称已更新")
        } else {
            data.msg
            ToastUtil.show("更新失败: ${data.msg}")
        }
    }
}
