/*
 * Shows the SOS confirmation dialog for one sender. newInstance stores the user id in the
 * arguments, and initData binds it to the name and avatar views. Tapping confirm posts an empty
 * sosConfirm result to the parent fragment manager, then dismisses the dialog.
 */
package app.evririo.ai.sos

import android.os.Bundle

import androidx.core.os.bundleOf

import app.evririo.ai.R
import app.evririo.ai.app.BaseDialogFragment
import app.evririo.ai.app.DialogFragmentHelper
import app.evririo.ai.obfuscated.SosDialogBinding

class SosReceiveConfirmDialog : BaseDialogFragment<SosDialogBinding>() {
    override fun initDialogFragmentProperty(dialogFragmentHelper: DialogFragmentHelper) {
        dialogFragmentHelper.setMaskLayerTransparent(false)
        dialogFragmentHelper.setFitsSystemWindows(false)
        dialogFragmentHelper.setWidth(-2)
        dialogFragmentHelper.setHeight(-2)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The id is read from the arguments, which the framework keeps when the fragment is
        // recreated; a missing id passes null to both views.
        binding.tvName.setUserId(arguments?.getString("userId"))
        binding.head.setUserId(arguments?.getString("userId"))
        binding.btnConfirm.setOnClickListener {
            // Listeners registered for the sosConfirm key on the parent fragment manager receive
            // this empty bundle, so their key must match exactly.
            parentFragmentManager.setFragmentResult("sosConfirm", bundleOf())
            dismiss()
        }
    }

    override fun initViewBinding(): SosDialogBinding {
        return SosDialogBinding.bind(layoutInflater.inflate(R.layout.sos_dialog, null, false))
    }

    companion object {
        fun newInstance(userId: String): SosReceiveConfirmDialog {
            val args = Bundle()
            args.putString("userId", userId)
            val dialog = SosReceiveConfirmDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
