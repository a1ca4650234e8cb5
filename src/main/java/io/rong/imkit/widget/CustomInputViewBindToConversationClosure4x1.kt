/*
 * Resets the view's stored keyboard height to zero, then switches its extension view model's input
 * mode to emoticon mode by posting to the LiveData.
 */
package io.rong.imkit.widget

import io.rong.imkit.conversation.extension.InputMode

class CustomInputViewBindToConversationClosure4x1(private val customInputView: CustomInputView) :
    Runnable {

    override fun run() {
        // 将本地记录的输入法高度值置为0
        customInputView.keyboardHeight = 0
        // 将模式切换到表情面板
        customInputView.mExtensionViewModel.inputModeLiveData?.postValue(
            InputMode.EmoticonMode
        )
    }
}
