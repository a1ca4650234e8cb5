/*
 * Callback for removing one conversation given by targetId and conversationType. On success, the
 * view model runs checkCurrentConversationInRongCloud and then getConversation with no arguments.
 */
package app.evririo.ai.app

import app.evririo.ai.utils.CurrentSpeechManager
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.Conversation

class MyConversationListViewModelRemoveConversationClosure(
    private val targetId: String,
    private val conversationType: Conversation.ConversationType,
    private val viewModel: MyConversationListViewModel
) : IRongCoreCallback.ResultCallback<Boolean>() {
    override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
        errorCode.toString()
    }


    override fun onSuccess(result: Boolean?) {
        val currentSpeech = CurrentSpeechManager.currentSpeech
        if (currentSpeech?.id == targetId) {
            currentSpeech?.conversationType
        }
        // Both calls run on every success, whatever the Boolean result is, including null or
        // false.
        viewModel.checkCurrentConversationInRongCloud()
        viewModel.getConversation()
    }

}
