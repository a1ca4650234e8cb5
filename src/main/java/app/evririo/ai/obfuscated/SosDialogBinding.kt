package app.evririo.ai.obfuscated

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import app.evririo.ai.R
import app.evririo.ai.view.RongHeadView
import app.evririo.ai.view.RongNameTextView

/**
 * 布局 sos_dialog（对方已确认收到我的 SOS）的绑定
 */
class SosDialogBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val head: RongHeadView,
    @JvmField val tvName: RongNameTextView,
    @JvmField val btnConfirm: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): SosDialogBinding {
            val head = view.findViewById<RongHeadView>(R.id.head)
                ?: throw missing(view, R.id.head)
            val tvName = view.findViewById<RongNameTextView>(R.id.tv_name)
                ?: throw missing(view, R.id.tv_name)
            val btnConfirm = view.findViewById<TextView>(R.id.btn_confirm)
                ?: throw missing(view, R.id.btn_confirm)
            return SosDialogBinding(view as FrameLayout, head, tvName, btnConfirm)
        }

        private fun missing(view: View, id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
