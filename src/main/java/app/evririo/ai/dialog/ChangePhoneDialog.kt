/*
 * Shows a dialog asking whether to change the bound phone number, putting a masked number in the
 * content text when one is given. Construction inflates the layout, attaches the cancel and
 * confirm listener objects (indexes 0 and 1), then writes the content text, in that order, because
 * the last two steps act only when binding is non-null. Setters return the dialog for chaining,
 * and the companion handlers dismiss when autoDismiss is true before invoking the optional cancel
 * or confirm lambdas.
 */
package app.evririo.ai.dialog

import android.content.Context
import android.view.View

import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.ChangePhoneClickListener
import app.evririo.ai.obfuscated.ChangePhoneDialogBinding

class ChangePhoneDialog(
    context: Context,
    cancelable: Boolean,
    private val phoneNumber: String? = null
) : BaseDialog(context) {

    private val mcontext: Context = context
    private var autoDismiss: Boolean = true
    private var binding: ChangePhoneDialogBinding? = null
    private var onCancelClickListener: (() -> Unit)? = null
    private var onConfirmClickListener: (() -> Unit)? = null

    init {
        setCancelable(cancelable)
        inflateView()
        setupClickListeners()
        setPhoneNumber(phoneNumber)
    }

    private fun inflateView() {
        val inflateView = ChangePhoneDialogBinding.inflate((mcontext as BaseActivity<*>).layoutInflater, null, false)
        binding = inflateView
        setContentView(inflateView.getRoot())
        setNormal50()
    }

    /**
     * Keeps the first three characters and everything from index 7 on, hiding indexes 3 to 6:
     * 12345678901 becomes 123****8901, a 12-character input keeps its last five, and anything
     * shorter than 11 is returned unchanged.
     */
    private fun maskPhoneNumber(phone: String): String {
        if (phone.length >= 11) {
            val prefix = phone.substring(0, 3)
            val suffix = phone.substring(7)
            return "$prefix****$suffix"
        }
        return phone
    }

    private fun setPhoneNumber(phone: String?) {
        binding?.let {
            val tvPhone = it.tvContent
            // Null or empty input falls back to a generic question instead of a masked number.
            if (phone.isNullOrEmpty()) {
                tvPhone.text = "确定要更换已绑定的手机号吗？"
            } else {
                val maskedPhone = maskPhoneNumber(phone)
                tvPhone.text = "当前绑定的手机号为$maskedPhone？"
            }
        }
    }

    override fun setTitle(titleId: Int) {
        setTvTitle(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        setTvTitle(title)
    }

    private fun setTvTitle(resId: Int) {
        // Zero or negative resource ids hide the title instead of calling setText.
        if (resId <= 0) {
            binding!!.tvTitle.visibility = View.GONE
        } else {
            binding!!.tvTitle.setText(resId)
            binding!!.tvTitle.visibility = View.VISIBLE
        }
    }

    private fun setTvTitle(sequence: CharSequence?) {
        if (sequence == null || sequence.length <= 0) {
            binding!!.tvTitle.visibility = View.GONE
        } else {
            binding!!.tvTitle.text = sequence
            binding!!.tvTitle.visibility = View.VISIBLE
        }
    }

    private fun setupClickListeners() {
        binding?.let {
            it.tvCancel.setOnClickListener(ChangePhoneClickListener(this, 0))
            it.tvConfirm.setOnClickListener(ChangePhoneClickListener(this, 1))
        }
    }

    fun setAutoDismiss(autoDismiss: Boolean): ChangePhoneDialog {
        this.autoDismiss = autoDismiss
        return this
    }

    fun setCancelText(text: String): ChangePhoneDialog {
        binding?.tvCancel?.text = text
        return this
    }

    fun setConfirmText(text: String): ChangePhoneDialog {
        binding?.tvConfirm?.text = text
        return this
    }

    /**
     * Unlike setTitle, this writes the text without touching visibility, so a title hidden earlier
     * stays hidden.
     */
    fun setDialogTitle(title: String): ChangePhoneDialog {
        binding?.tvTitle?.text = title
        return this
    }

    fun setOnCancelClickListener(listener: () -> Unit): ChangePhoneDialog {
        this.onCancelClickListener = listener
        return this
    }

    fun setOnConfirmClickListener(listener: () -> Unit): ChangePhoneDialog {
        this.onConfirmClickListener = listener
        return this
    }

    companion object {
        @JvmStatic
        fun onConfirmClick(dialog: ChangePhoneDialog, view: View) {
            if (dialog.autoDismiss) {
                dialog.dismiss()
            }
            // The confirm lambda runs whether or not the dialog was dismissed, after dismiss()
            // when autoDismiss is true.
            dialog.onConfirmClickListener?.invoke()
        }

        @JvmStatic
        fun onCancelClick(dialog: ChangePhoneDialog, view: View) {
            if (dialog.autoDismiss) {
                dialog.dismiss()
            }
            dialog.onCancelClickListener?.invoke()
        }

        /**
         * Kotlin factory with defaults; note that phoneNumber and cancelable come in the opposite
         * order from the constructor, which it reorders when forwarding.
         */
        fun create(
            context: Context,
            phoneNumber: String? = null,
            cancelable: Boolean = true
        ): ChangePhoneDialog {
            return ChangePhoneDialog(context, cancelable, phoneNumber)
        }
    }
}
