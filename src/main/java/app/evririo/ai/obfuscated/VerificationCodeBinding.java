package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding of layout activity_verification_code. */
public final class VerificationCodeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout backButton;
    public final TextView errorTip;
    public final EditText etCode1;
    public final EditText etCode2;
    public final EditText etCode3;
    public final EditText etCode4;
    public final TextView resendButton;
    public final View statusBarSpace;
    public final TextView tvPhone;

    public VerificationCodeBinding(LinearLayout rootView, FrameLayout backButton, TextView errorTip, EditText etCode1, EditText etCode2, EditText etCode3, EditText etCode4, TextView resendButton, View statusBarSpace, TextView tvPhone) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.errorTip = errorTip;
        this.etCode1 = etCode1;
        this.etCode2 = etCode2;
        this.etCode3 = etCode3;
        this.etCode4 = etCode4;
        this.resendButton = resendButton;
        this.statusBarSpace = statusBarSpace;
        this.tvPhone = tvPhone;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    private static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_verification_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static VerificationCodeBinding bind(@NonNull View root) {
        int id;
        id = R.id.back_button;
        FrameLayout backButton = ViewBindings.findChildViewById(root, id);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.error_tip;
        TextView errorTip = ViewBindings.findChildViewById(root, id);
        if (errorTip == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.et_code1;
        EditText etCode1 = ViewBindings.findChildViewById(root, id);
        if (etCode1 == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.et_code2;
        EditText etCode2 = ViewBindings.findChildViewById(root, id);
        if (etCode2 == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.et_code3;
        EditText etCode3 = ViewBindings.findChildViewById(root, id);
        if (etCode3 == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.et_code4;
        EditText etCode4 = ViewBindings.findChildViewById(root, id);
        if (etCode4 == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.resend_button;
        TextView resendButton = ViewBindings.findChildViewById(root, id);
        if (resendButton == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.status_bar_space;
        View statusBarSpace = ViewBindings.findChildViewById(root, id);
        if (statusBarSpace == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tv_phone;
        TextView tvPhone = ViewBindings.findChildViewById(root, id);
        if (tvPhone == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return new VerificationCodeBinding((LinearLayout) root, backButton, errorTip, etCode1, etCode2, etCode3, etCode4, resendButton, statusBarSpace, tvPhone);
    }
}
