package app.evririo.ai.obfuscated

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * SOS 已发送页的绑定（SosSendConfirmDialog 自己查找子 View 后构造）
 */
class SosSendConfirmBinding(
    private val rootView: ConstraintLayout,
    @JvmField val dismissButton: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
