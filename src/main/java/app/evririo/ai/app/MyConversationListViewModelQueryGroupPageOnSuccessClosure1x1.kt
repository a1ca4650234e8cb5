/*
 * Callback for a conversation-list query that removes each local group conversation whose targetId
 * matches no groupImId in the group list held by data. Ids are collected first, then one
 * removeConversation is issued per id. Each successful removal calls
 * checkCurrentConversationInRongCloud and then getConversation(500) on the view model.
 */
package app.evririo.ai.app

import app.evririo.ai.model.GroupInfo
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import java.util.concurrent.atomic.AtomicReference

class MyConversationListViewModelQueryGroupPageOnSuccessClosure1x1(
    private val data: AtomicReference<List<GroupInfo>?>,
    private val viewModel: MyConversationListViewModel
) : IRongCoreCallback.ResultCallback<List<Conversation>>() {
    override fun onSuccess(conversations: List<Conversation>?) {
        val idToDeleteGroup = mutableListOf<String>()
        conversations?.forEach { conversation ->
            if (conversation.conversationType == Conversation.ConversationType.GROUP) {
                // groupImId is compared as a string against targetId. Example: groups 7 and 9 with
                // group conversations "7" and "12" give idToDeleteGroup = ["12"]. data must be
                // non-null here, or the !! throws.
                if (data.get()!!.filter { item -> item.groupImId.toString() == conversation.targetId }
                        .isEmpty()) {
                    idToDeleteGroup.add(conversation.targetId)
                }
            }
        }
        idToDeleteGroup.forEach { id ->
            RongCoreClient.getInstance().removeConversation(
                Conversation.ConversationType.GROUP, id,
                object : IRongCoreCallback.ResultCallback<Boolean>() {
                    // This runs once per removed id, so each removal starts its own
                    // check-and-reload round.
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
