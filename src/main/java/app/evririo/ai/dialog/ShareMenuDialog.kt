/*
 * Shows a share dialog anchored at the bottom, with two share options and a cancel button, and
 * builds its view during construction. The context must be a BaseActivity because its layout
 * inflater is used, and the inflated root must be a FrameLayout. Each share click first dismisses
 * the dialog when autoDismiss is set, then passes the clicked view to its listener if one was
 * registered. Listeners and the flag are read at click time, so the setters may be called after
 * construction.
 */
package app.evririo.ai.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.DialogShareMenuBinding

class ShareMenuDialog(context: Context, cancelable: Boolean) : BaseDialog(context) {

    private lateinit var binding: DialogShareMenuBinding
    private var shareToWechatContactsListener: View.OnClickListener? = null
    private var shareToWechatMomentsListener: View.OnClickListener? = null
    /**
     * Checked by all three click handlers; when false, the caller must dismiss the dialog itself.
     */
    private var autoDismiss: Boolean = true
    private lateinit var mcontext: Context

    init {
        setCancelable(cancelable)
        mcontext = context
        inflateView()
    }

    private fun inflateView() {
        val view = (mcontext as BaseActivity<*>).layoutInflater.inflate(R.layout.dialog_share_menu, null, false)
        // Each required child view is looked up in turn; the first missing one is reported by name.
        var missingId = R.id.tv_cancel
        val cancelView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
        if (cancelView != null) {
            missingId = R.id.contacts_view
            val contactsView = ViewBindings.findChildViewById<TextView>(view, R.id.contacts_view)
            if (contactsView != null) {
                missingId = R.id.moments_view
                val momentsView = ViewBindings.findChildViewById<TextView>(view, R.id.moments_view)
                if (momentsView != null) {
                    val layout = view as FrameLayout
                    binding = DialogShareMenuBinding(layout, cancelView, contactsView, momentsView)
                    setContentView(layout)
                    setFullScreenWidthWithBottom()

                    binding.tvShareWechatContacts.setOnClickListener {
                        if (autoDismiss) dismiss()
                        // Called after dismiss() has been requested, so with autoDismiss true the
                        // dialog is already closing when the listener runs.
                        shareToWechatContactsListener?.onClick(it)
                    }

                    binding.tvShareWechatMoments.setOnClickListener {
                        if (autoDismiss) dismiss()
                        shareToWechatMomentsListener?.onClick(it)
                    }

                    // Cancel has no listener of its own; with autoDismiss false, tapping it does
                    // nothing.
                    binding.tvCancel.setOnClickListener { _ ->
                        if (autoDismiss) dismiss()
                    }
                    return
                }
            }
        }
        // missingId names the lookup that failed, so a layout without moments_view reports
        // moments_view's resource name.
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
