package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding of layout activity_login. */
public final class LoginActivityBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnPhoneLogin;
    public final TextView btnWechatLogin;
    public final ImageView ivAgree;
    public final TextView tvPrivacy;

    public LoginActivityBinding(LinearLayout rootView, TextView btnPhoneLogin, TextView btnWechatLogin, ImageView ivAgree, TextView tvPrivacy) {
        this.rootView = rootView;
        this.btnPhoneLogin = btnPhoneLogin;
        this.btnWechatLogin = btnWechatLogin;
        this.ivAgree = ivAgree;
        this.tvPrivacy = tvPrivacy;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    private static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static LoginActivityBinding bind(@NonNull View root) {
        int id;
        id = R.id.btn_phone_login;
        TextView btnPhoneLogin = ViewBindings.findChildViewById(root, id);
        if (btnPhoneLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.btn_wechat_login;
        TextView btnWechatLogin = ViewBindings.findChildViewById(root, id);
        if (btnWechatLogin == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.iv_agree;
        ImageView ivAgree = ViewBindings.findChildViewById(root, id);
        if (ivAgree == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tv_privacy;
        TextView tvPrivacy = ViewBindings.findChildViewById(root, id);
        if (tvPrivacy == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return new LoginActivityBinding((LinearLayout) root, btnPhoneLogin, btnWechatLogin, ivAgree, tvPrivacy);
    }
}
