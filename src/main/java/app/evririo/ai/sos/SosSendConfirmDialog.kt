package app.evririo.ai.sos

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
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
        val view = layoutInflater.inflate(2131492986, null, false)
        // Every required child view must be present; the last missing id is reported
        var id = 2131296486
        if (ViewBindings.findChildViewById<CardView>(view, 2131296486) != null) {
            id = 2131296689
            if (ViewBindings.findChildViewById<ImageView>(view, 2131296689) != null) {
                id = 2131297470
                if (ViewBindings.findChildViewById<TextView>(view, 2131297470) != null) {
                    id = 2131297613
                    if (ViewBindings.findChildViewById<TextView>(view, 2131297613) != null) {
                        id = 2131297655
                        val dismissButton = ViewBindings.findChildViewById<TextView>(view, 2131297655)
                        if (dismissButton != null) {
                            id = 2131297731
                            if (ViewBindings.findChildViewById<WaveView>(view, 2131297731) != null) {
                                return SosSendConfirmBinding(view as ConstraintLayout, dismissButton)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
