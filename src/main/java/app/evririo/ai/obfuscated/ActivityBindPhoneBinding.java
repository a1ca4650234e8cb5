package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding; its owner looks the views up (ViewBindings.findChildViewById) and calls the constructor. */
public final class ActivityBindPhoneBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView submitButton;
    public final EditText phoneInput;
    public final FrameLayout backButton;
    public final View statusBar;

    public ActivityBindPhoneBinding(LinearLayout rootView, TextView submitButton, EditText phoneInput, FrameLayout backButton, View statusBar) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.phoneInput = phoneInput;
        this.backButton = backButton;
        this.statusBar = statusBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
