/*
 * Sets the unread, mentioned and mentioned-me counts to zero for the entry in the view model's
 * list that matches type and targetId, then refreshes the list. Nothing happens when the lookup
 * finds no entry.
 */
package app.evririo.ai.app

import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import kotlinx.coroutines.CoroutineScope

//本地同步会话已读未读状态数字为0
internal class MyConversationListViewModelMSyncConversationReadStatusListenerClosure1x1(
    private val viewModel: MyConversationListViewModel,
    private val type: Conversation.ConversationType,
    private val targetId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uiConversation: BaseUiConversation? = viewModel.findConversationFromList(
            type,
            targetId,
            viewModel.mDataFilter.isGathered(ConversationIdentifier.obtain(type, targetId, ""))
        )
        if (uiConversation != null) {
            // The zeroed Conversation goes to onConversationUpdate before refreshConversationList,
            // so the refresh happens only after the entry has been given the new counts.
            val conversation: Conversation = uiConversation.currentConversation(targetId)
            conversation.setUnreadMessageCount(0)
            conversation.setMentionedCount(0)
            conversation.setMentionedMeCount(0)
            uiConversation.onConversationUpdate(conversation)
            viewModel.refreshConversationList()
        }
    }
}
