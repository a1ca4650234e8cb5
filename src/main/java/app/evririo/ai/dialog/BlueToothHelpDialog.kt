/*
 * Shows a help dialog whose layout is inflated once at construction, with a close icon and an
 * optional title. The close icon goes through onDismissClick, which dismisses only while
 * autoDismiss is true, so after setAutoDismiss(false) the icon does nothing. Both Dialog.setTitle
 * overloads are overridden to drive the layout's tvTitle instead of the window title.
 */
package app.evririo.ai.dialog

import android.content.Context
import android.view.View

import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.HelpDialogBinding

class BlueToothHelpDialog(context: Context, cancelable: Boolean) : BaseDialog(context) {
    private val mcontext: Context = context
    private var autoDismiss: Boolean = true
    private var binding: HelpDialogBinding? = null

    init {
        setCancelable(cancelable)
        inflateView()
    }

    companion object {
        @JvmStatic
        fun onDismissClick(
            dialog: BlueToothHelpDialog,
            view: View,
        ) {
            if (dialog.autoDismiss) {
                dialog.dismiss()
            }
        }
    }

    private fun inflateView() {
        // The context must be a BaseActivity; any other Context makes this cast throw
        // ClassCastException during construction, before a binding exists.
        val inflateView = HelpDialogBinding.inflate((mcontext as BaseActivity<*>).layoutInflater, null, false)

        binding = inflateView
        setContentView(inflateView.getRoot())
        setNormal50()
        inflateView.ivClose.setOnClickListener { onDismissClick(this, it) }
    }

    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    override fun setTitle(titleId: Int) {
        setTvTitle(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        setTvTitle(title)
    }

    private fun setTvTitle(sequence: CharSequence?) {
        // Null or zero-length text hides the title view rather than leaving an empty row visible.
        if (sequence == null || sequence.length <= 0) {
            binding!!.tvTitle.visibility = View.GONE
        } else {
            binding!!.tvTitle.text = sequence
            binding!!.tvTitle.visibility = View.VISIBLE
        }
    }

    private fun setTvTitle(resId: Int) {
        // Zero or negative resource ids hide the title instead of being passed to setText.
        if (resId <= 0) {
            binding!!.tvTitle.visibility = View.GONE
        } else {
            binding!!.tvTitle.setText(resId)
            binding!!.tvTitle.visibility = View.VISIBLE
        }
    }
}
