/*
 * Waits delayTime milliseconds, then asks the Rong core client for the stored conversation list.
 * It rebuilds the view model's mUiConversationList from the result, calls removeDupData, and posts
 * the list to mConversationListLiveData.
 */
package app.evririo.ai.app

import io.rong.imkit.conversationlist.model.GatheredConversation
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class MyConversationListViewModelGetConversationClosure(
    private val delayTime: Long,
    private val viewModel: MyConversationListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay suspends the calling coroutine, so if the scope is cancelled during the wait,
        // the list request is never sent.
        delay(delayTime)
        RongCoreClient.getInstance().getConversationList(object : IRongCoreCallback.ResultCallback<List<Conversation>>() {
            override fun onSuccess(conversations: List<Conversation>?) {
                // Clearing first means the list holds only what this call returned; a null result
                // leaves it empty before removeDupData and the post run.
                viewModel.mUiConversationList.clear()
                if (conversations != null) {
                    for (conversation in conversations) {
                        viewModel.mUiConversationList.add(GatheredConversation(App.context, conversation))
                    }
                }
                viewModel.removeDupData()
                viewModel.mConversationListLiveData.postValue(viewModel.mUiConversationList)
            }

            override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {

            }

        })
    }
}
