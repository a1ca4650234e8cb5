/*
 * Shows a full-width, bottom-placed dialog with cancel, help and retry buttons, passing indexes 0,
 * 1 and 2 to the listener objects built for them. Each companion handler first dismisses when
 * autoDismiss is true; onHelpClick and onRetryClick then call the help or retry listener if one
 * was set, while onDismissClick does nothing more. A listener left null is simply skipped.
 */
package app.evririo.ai.dialog

import android.content.Context
import android.view.View

import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.UnDevicesClickListener
import app.evririo.ai.obfuscated.UnDevicesDialogBinding

class BlueToothUnDevicesDialog(context: Context, cancelable: Boolean) :
    BaseDialog(context) {
    private val mcontext: Context = context
    private var autoDismiss: Boolean = true
    private var binding: UnDevicesDialogBinding? = null
    private var helpListener: View.OnClickListener? = null
    private var retryListener: View.OnClickListener? = null

    init {
        setCancelable(cancelable)
        inflateView()
    }

    companion object {
        @JvmStatic
        fun onRetryClick(
            dialog: BlueToothUnDevicesDialog,
            view: View,
        ) {
            if (dialog.autoDismiss) {
                dialog.dismiss()
            }
            // With autoDismiss false the dialog is still showing while the retry listener runs.
            dialog.retryListener?.onClick(view)
        }

        @JvmStatic
        fun onDismissClick(
            dialog: BlueToothUnDevicesDialog,
            view: View,
        ) {
            if (dialog.autoDismiss) {
                dialog.dismiss()
            }
        }

        @JvmStatic
        fun onHelpClick(
            dialog: BlueToothUnDevicesDialog,
            view: View,
        ) {
            if (dialog.autoDismiss) {
                dialog.dismiss()
            }
            // Same order as retry: dismiss first when allowed, then the optional help callback
            // with the tapped view.
            dialog.helpListener?.onClick(view)
        }
    }

    private fun inflateView() {
        // The context must be a BaseActivity, or this cast throws ClassCastException during
        // construction.
        val inflateView = UnDevicesDialogBinding.inflate((mcontext as BaseActivity<*>).layoutInflater, null, false)

        binding = inflateView
        setContentView(inflateView.getRoot())
        setFullScreenWidthWithBottom()
        inflateView.tvCancel.setOnClickListener(UnDevicesClickListener(this, 0))
        inflateView.tvHelp.setOnClickListener(UnDevicesClickListener(this, 1))
        inflateView.tvRetry.setOnClickListener(UnDevicesClickListener(this, 2))
    }

    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    fun setHelpClickListener(listener: View.OnClickListener) {
        this.helpListener = listener
    }

    fun setOnRetryClickListener(listener: View.OnClickListener) {
        this.retryListener = listener
    }
}
