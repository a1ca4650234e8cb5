/*
 * Lets the user type and send an SOS message to one conversation, then hands off to a confirmation
 * dialog. newInstance stores the conversation id and type in the arguments, and initData reads
 * them back, so the dialog must be created through newInstance. Tapping send posts an
 * SosMsgContent through IMCenter. On success it shows SosSendConfirmDialog on the parent fragment
 * manager and closes itself. On error it shows a toast and stays open.
 */
package app.evririo.ai.sos

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.app.BaseDialogFragment
import app.evririo.ai.app.DialogFragmentHelper
import app.evririo.ai.extensions.SosMsgContent
import app.evririo.ai.obfuscated.SosSendBinding
import app.evririo.ai.utils.ToastUtil
import io.rong.imkit.IMCenter
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.Message

class SosSendDialog : BaseDialogFragment<SosSendBinding>() {
   
    override fun initData(savedInstanceState: Bundle?) {
        val id = requireArguments().getString("id")
        // requireArguments throws if no arguments were set, and this cast throws if the "type"
        // entry is missing.
        val type = requireArguments().getSerializable("type") as ConversationType
        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.sendButton.setOnClickListener {
            // The input is trimmed, so whitespace-only text is sent as an empty string.
            IMCenter.getInstance().sendMessage(type, id, SosMsgContent.obtain("1", binding.messageInput.text.toString().trim()), null, null, object : IRongCallback.ISendMessageCallback {
                override fun onSuccess(message: Message?) {
                    // The callback can arrive after the dialog has been removed or its state
                    // saved, and showing a fragment at that point would throw, so the result is
                    // dropped instead.
                    if (!isAdded || isStateSaved) return
                    val confirmDialog = SosSendConfirmDialog()
                    // The parent fragment manager is used so that the confirmation outlives this
                    // dialog, which is dismissed on the next line.
                    confirmDialog.show(parentFragmentManager, "sos_send_confirm")
                    dismissAllowingStateLoss()
                }
                override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                    // The dialog stays open so the user can try again; if errorCode is null, the
                    // text reads "null".
                    ToastUtil.show("SOS发送失败 ${errorCode?.message}")
                }
                override fun onAttached(message: Message?) {

                }
            })
        }
    }

    override fun initDialogFragmentProperty(dialogFragmentHelper: DialogFragmentHelper) {
        dialogFragmentHelper.apply {
            setMaskLayerTransparent(false)
            setFitsSystemWindows(false)
            setHeight(-2)
        }
    }

    override fun initViewBinding(): SosSendBinding {
        val view = layoutInflater.inflate(R.layout.dialog_sos_send, null, false)
        // Every required child view must be present; the last missing id is reported
        var id = R.id.cancel_button
        val cancelButton = ViewBindings.findChildViewById<TextView>(view, R.id.cancel_button)
        if (cancelButton != null) {
            id = R.id.send_button
            val sendButton = ViewBindings.findChildViewById<TextView>(view, R.id.send_button)
            if (sendButton != null) {
                id = R.id.message_input
                val messageInput = ViewBindings.findChildViewById<EditText>(view, R.id.message_input)
                if (messageInput != null) {
                    // Only these four views are bound; the cast throws if the layout's root is not
                    // a CardView.
                    return SosSendBinding(view as CardView, cancelButton, sendButton, messageInput)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * This is the only place the "id" and "type" argument keys are written, and they must
         * match the keys read in initData.
         */
        fun newInstance(id: String, type: ConversationType): SosSendDialog {
            val bundle = Bundle()
            val dialog = SosSendDialog()
            bundle.putString("id", id)
            bundle.putSerializable("type", type)
            dialog.arguments = bundle
            return dialog
        }
    }
}
