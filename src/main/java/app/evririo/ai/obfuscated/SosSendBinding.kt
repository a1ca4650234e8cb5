package app.evririo.ai.obfuscated

import android.widget.EditText
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * 发送 SOS 弹窗的绑定（SosSendDialog 自己查找子 View 后构造）
 */
class SosSendBinding(
    private val rootView: CardView,
    @JvmField val cancelButton: TextView,
    @JvmField val sendButton: TextView,
    @JvmField val messageInput: EditText,
) : ViewBinding {
    override fun getRoot(): CardView = rootView
}
