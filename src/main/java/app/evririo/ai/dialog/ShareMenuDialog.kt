package app.evririo.ai.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.DialogShareMenuBinding

class ShareMenuDialog(context: Context, cancelable: Boolean) : BaseDialog(context) {

    private lateinit var binding: DialogShareMenuBinding
    private var shareToWechatContactsListener: View.OnClickListener? = null
    private var shareToWechatMomentsListener: View.OnClickListener? = null
    private var autoDismiss: Boolean = true
    private lateinit var mcontext: Context

    init {
        setCancelable(cancelable)
        mcontext = context
        inflateView()
    }

    private fun inflateView() {
        val view = (mcontext as BaseActivity<*>).layoutInflater.inflate(2131492983, null, false)
        // Each required child view is looked up in turn; the first missing one is reported by name.
        var missingId = 2131297545
        val cancelView = ViewBindings.findChildViewById<TextView>(view, 2131297545)
        if (cancelView != null) {
            missingId = 2131297643
            val contactsView = ViewBindings.findChildViewById<TextView>(view, 2131297643)
            if (contactsView != null) {
                missingId = 2131297644
                val momentsView = ViewBindings.findChildViewById<TextView>(view, 2131297644)
                if (momentsView != null) {
                    val layout = view as FrameLayout
                    binding = DialogShareMenuBinding(layout, cancelView, contactsView, momentsView)
                    setContentView(layout)
                    setFullScreenWidthWithBottom()

                    binding.tvShareWechatContacts.setOnClickListener {
                        if (autoDismiss) dismiss()
                        shareToWechatContactsListener?.onClick(it)
                    }

                    binding.tvShareWechatMoments.setOnClickListener {
                        if (autoDismiss) dismiss()
                        shareToWechatMomentsListener?.onClick(it)
                    }

                    binding.tvCancel.setOnClickListener { _ ->
                        if (autoDismiss) dismiss()
                    }
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    fun setOnShareToWechatContactsClickListener(listener: View.OnClickListener) {
        this.shareToWechatContactsListener = listener
    }

    fun setOnShareToWechatMomentsClickListener(listener: View.OnClickListener) {
        this.shareToWechatMomentsListener = listener
    }
}
