/*
 * Suspend callable that handles a group-creation response. When it succeeds with group data, it
 * toasts, passes the new group id to TalkService.turn as a GROUP conversation and closes the
 * screen; otherwise it toasts errorMsg.
 */
package app.evririo.ai.activity

import app.evririo.ai.app.TalkService
import app.evririo.ai.model.CreateGroupResponse
import app.evririo.ai.utils.ToastUtil
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.CoroutineScope

/**
 * 处理创建群聊结果。
 */
internal class ContactSelectionActivityStartGroupChatOnSuccessClosure2x1(
    private val response: CreateGroupResponse,
    private val activity: ContactSelectionActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val groupApiResponse = response.data
        // Both the success flag and non-null data are required, so a successful response without
        // data is reported as a failure.
        if (response.isSuccess && groupApiResponse != null) {
            ToastUtil.show("创建群聊成功")

            // If getTalkService returns null, turn is skipped but the screen still finishes.
            TalkService.getTalkService()?.turn(groupApiResponse.groupId, Conversation.ConversationType.GROUP, false)
            activity.finish()
        } else {
            ToastUtil.show("创建群聊失败：${response.errorMsg}")
        }
    }
}
