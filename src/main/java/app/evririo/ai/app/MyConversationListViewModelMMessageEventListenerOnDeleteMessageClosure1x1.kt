/*
 * Waits 200 milliseconds in the launching coroutine, then calls the view model's getConversation
 * with no arguments.
 */
package app.evririo.ai.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class MyConversationListViewModelMMessageEventListenerOnDeleteMessageClosure1x1(
    private val viewModel: MyConversationListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
        viewModel.getConversation()
    }
}
