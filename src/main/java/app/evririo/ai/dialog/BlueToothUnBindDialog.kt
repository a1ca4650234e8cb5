/*
 * Shows a full-width, bottom-placed unbind confirmation with cancel and confirm buttons, each
 * wired to a listener object built from this dialog and an index, 0 for cancel and 1 for confirm.
 * onConfirmClick dismisses when autoDismiss is true and then forwards the tapped view to the
 * listener from setOnClickListener, skipping it when none was set; onDismissClick only dismisses.
 */
package app.evririo.ai.dialog

import android.content.Context
import android.view.View

import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.UnBindClickListener
import app.evririo.ai.obfuscated.UnBindDialogBinding

class BlueToothUnBindDialog(context: Context, cancelable: Boolean) :
    BaseDialog(context) {
    private val mcontext: Context = context
    private var autoDismiss: Boolean = true
    private var binding: UnBindDialogBinding? = null
    private var mListener: View.OnClickListener? = null

    init {
        setCancelable(cancelable)
        inflateView()
    }

    companion object {
        @JvmStatic
        fun onDismissClick(
            dialog: BlueToothUnBindDialog,
            view: View,
        ) {
            if (dialog.autoDismiss) {
                dialog.dismiss()
            }
        }

        @JvmStatic
        fun onConfirmClick(
            dialog: BlueToothUnBindDialog,
            view: View,
        ) {
            if (dialog.autoDismiss) {
                dialog.dismiss()
            }
            // The caller's listener runs even when autoDismiss is false, and runs after dismiss()
            // when it is true.
            dialog.mListener?.onClick(view)
        }
    }

    private fun inflateView() {
        val inflateView = UnBindDialogBinding.inflate((mcontext as BaseActivity<*>).layoutInflater, null, false)

        binding = inflateView
        setContentView(inflateView.getRoot())
        setFullScreenWidthWithBottom()
        inflateView.tvCancel.setOnClickListener(UnBindClickListener(this, 0))
        inflateView.tvConfirm.setOnClickListener(UnBindClickListener(this, 1))
    }

    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        this.mListener = listener
    }
}
