/*
 * Handles a received read-receipt Message by finding the matching entry in the view model's
 * conversation list, using the gathered flag that mDataFilter gives for an identifier built from
 * the message type and targetId. Only a private chat is changed: it is marked READ when its
 * sentTime is not later than the receipt's lastMessageSendTime, and then the view model refreshes.
 * No change is made when no entry is found.
 */
package app.evririo.ai.app

import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.Message
import io.rong.message.ReadReceiptMessage
import kotlinx.coroutines.CoroutineScope

//当对方已读我发的消息时，更新会话信息
internal class MyConversationListViewModelMReadReceiptListenerOnReadReceiptReceivedClosure1x1(
    private val message: Message,
    private val viewModel: MyConversationListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val conversationType: Conversation.ConversationType = message.conversationType
        val uiConversation: BaseUiConversation? = viewModel.findConversationFromList(
            conversationType,
            message.targetId,
            viewModel.mDataFilter.isGathered(
                ConversationIdentifier.obtain(
                    conversationType,
                    message.targetId,
                    ""
                )
            )
        )
        if (uiConversation != null) {
            //对方发送已读回执的类型是单聊时，会把自己发送的消息也置为已读状态，因此这里需要进行一次一致性校验
            if (conversationType == Conversation.ConversationType.PRIVATE && uiConversation.mCore.sentTime <= (message.content as ReadReceiptMessage).lastMessageSendTime) {
                uiConversation.mCore.setSentStatus(Message.SentStatus.READ)
                viewModel.refreshConversationList()
            }
        }
    }
}
