package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.evririo.ai.R;

public final class LoginDemoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Button passwordLoginButton;
    @NonNull
    public final Button codeLoginButton;
    @NonNull
    public final Button sendCodeButton;
    @NonNull
    public final Button userInfoButton;
    @NonNull
    public final Button logoutButton;
    @NonNull
    public final EditText usernameInput;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final TextView statusText;

    private LoginDemoBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull Button passwordLoginButton, @NonNull Button codeLoginButton, @NonNull Button sendCodeButton, @NonNull Button userInfoButton, @NonNull Button logoutButton, @NonNull EditText usernameInput, @NonNull EditText passwordInput, @NonNull EditText phoneInput, @NonNull EditText codeInput, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.passwordLoginButton = passwordLoginButton;
        this.codeLoginButton = codeLoginButton;
        this.sendCodeButton = sendCodeButton;
        this.userInfoButton = userInfoButton;
        this.logoutButton = logoutButton;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginDemoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginDemoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.password_login_button;
            Button passwordLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (passwordLoginButton == null) {
                break missingId;
            }
            id = R.id.code_login_button;
            Button codeLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (codeLoginButton == null) {
                break missingId;
            }
            id = R.id.send_code_button;
            Button sendCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeButton == null) {
                break missingId;
            }
            id = R.id.user_info_button;
            Button userInfoButton = ViewBindings.findChildViewById(rootView, id);
            if (userInfoButton == null) {
                break missingId;
            }
            id = R.id.logout_button;
            Button logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }
            id = R.id.username_input;
            EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
            if (usernameInput == null) {
                break missingId;
            }
            id = R.id.password_input;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.phone_input;
            EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }
            id = R.id.code_input;
            EditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            return new LoginDemoBinding((LinearLayout) rootView, toolbar, passwordLoginButton, codeLoginButton, sendCodeButton, userInfoButton, logoutButton, usernameInput, passwordInput, phoneInput, codeInput, statusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
