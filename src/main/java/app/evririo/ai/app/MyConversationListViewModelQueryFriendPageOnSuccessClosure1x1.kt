/*
 * Callback for a conversation-list query that removes each local private conversation whose
 * targetId matches no imUserId in the friend list held by data. It collects the ids first, then
 * issues one removeConversation per id. Each successful removal calls
 * checkCurrentConversationInRongCloud and then getConversation(500) on the view model.
 */
package app.evririo.ai.app

import app.evririo.ai.model.FriendPageUserInfo
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import java.util.concurrent.atomic.AtomicReference

class MyConversationListViewModelQueryFriendPageOnSuccessClosure1x1(
    private val data: AtomicReference<List<FriendPageUserInfo>?>,
    private val viewModel: MyConversationListViewModel
) : IRongCoreCallback.ResultCallback<List<Conversation>>() {
    override fun onSuccess(conversations: List<Conversation>?) {
        val idToDeletePrivate = mutableListOf<String>()
        conversations?.forEach { conversation ->
            if (conversation.conversationType == Conversation.ConversationType.PRIVATE) {
                // data must hold a non-null list when this runs, or the !! throws. Example:
                // friends a and b with private conversations a and c give idToDeletePrivate = [c].
                if (data.get()!!.filter { item -> item.imUserId == conversation.targetId }
                        .isEmpty()) {
                    idToDeletePrivate.add(conversation.targetId)
                }
            }
        }
        idToDeletePrivate.forEach { id ->
            RongCoreClient.getInstance().removeConversation(
                Conversation.ConversationType.PRIVATE, id,
                object : IRongCoreCallback.ResultCallback<Boolean>() {
                    // This runs once per removed id, so removing three conversations starts three
                    // check-and-reload rounds.
                    override fun onSuccess(result: Boolean?) {
                        viewModel.checkCurrentConversationInRongCloud()
                        viewModel.getConversation(500)
                    }

                    override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {

                    }

                })
        }
    }

    override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {

    }


}
