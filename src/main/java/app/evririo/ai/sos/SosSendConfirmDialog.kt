/*
 * Shows a full-screen confirmation dialog after an SOS send. It inflates its own layout, checks
 * that every required child view is present, and wraps the root and the confirm text in a binding.
 * initData reads that binding to wire the confirm text to dismiss, so it must run after
 * initViewBinding has produced it.
 */
package app.evririo.ai.sos

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.app.BaseDialogFragment
import app.evririo.ai.app.DialogFragmentHelper
import app.evririo.ai.obfuscated.SosSendConfirmBinding

class SosSendConfirmDialog : BaseDialogFragment<SosSendConfirmBinding>() {

    override fun initData(savedInstanceState: Bundle?) {
        binding.dismissButton.setOnClickListener {
            dismiss()
        }
    }

    override fun initDialogFragmentProperty(dialogFragmentHelper: DialogFragmentHelper) {
        dialogFragmentHelper.apply {
            setMaskLayerTransparent(false)
            setFitsSystemWindows(false)
            setWidth(-1)
            setHeight(-1)
        }
    }

    override fun initViewBinding(): SosSendConfirmBinding {
        // Inflating with no parent and attachToRoot false returns the layout's own root view,
        // which is later cast to the binding's root type.
        val view = layoutInflater.inflate(R.layout.dialog_sos_send_confirm, null, false)
        // Every required child view must be present; the last missing id is reported
        var id = R.id.card_sos
        if (ViewBindings.findChildViewById<CardView>(view, R.id.card_sos) != null) {
            id = R.id.iv_sos
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_sos) != null) {
                id = R.id.message_input
                if (ViewBindings.findChildViewById<TextView>(view, R.id.message_input) != null) {
                    id = R.id.tv_name
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_name) != null) {
                        id = R.id.tv_confirm
                        // Only this view is kept in the binding, as the dismiss control; the other
                        // views are only checked for existence and then dropped.
                        val dismissButton = ViewBindings.findChildViewById<TextView>(view, R.id.tv_confirm)
                        if (dismissButton != null) {
                            id = R.id.wave_view
                            if (ViewBindings.findChildViewById<WaveView>(view, R.id.wave_view) != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                return SosSendConfirmBinding(view as ConstraintLayout, dismissButton)
                            }
                        }
                    }
                }
            }
        }
        // Because id is advanced just before each lookup, it names the first view, in check order,
        // that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
