package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding; its owner looks the views up (ViewBindings.findChildViewById) and calls the constructor. */
public final class PhoneLoginBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnGetCode;
    public final EditText etPhoneNumber;
    public final FrameLayout ivBack;
    public final View statusBarPlaceholder;

    public PhoneLoginBinding(LinearLayout rootView, TextView btnGetCode, EditText etPhoneNumber, FrameLayout ivBack, View statusBarPlaceholder) {
        this.rootView = rootView;
        this.btnGetCode = btnGetCode;
        this.etPhoneNumber = etPhoneNumber;
        this.ivBack = ivBack;
        this.statusBarPlaceholder = statusBarPlaceholder;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
