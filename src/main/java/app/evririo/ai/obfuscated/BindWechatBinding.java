package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding of layout activity_bind_wechat. */
public final class BindWechatBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout cardAvatar;
    public final ImageView ivAvatar;
    public final LinearLayout llContent;
    public final LinearLayout llWechatAvatar;
    public final TextView tvNext;
    public final TextView tvUserName;

    public BindWechatBinding(FrameLayout rootView, FrameLayout cardAvatar, ImageView ivAvatar, LinearLayout llContent, LinearLayout llWechatAvatar, TextView tvNext, TextView tvUserName) {
        this.rootView = rootView;
        this.cardAvatar = cardAvatar;
        this.ivAvatar = ivAvatar;
        this.llContent = llContent;
        this.llWechatAvatar = llWechatAvatar;
        this.tvNext = tvNext;
        this.tvUserName = tvUserName;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BindWechatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    private static BindWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bind_wechat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static BindWechatBinding bind(@NonNull View root) {
        int id;
        id = R.id.card_avatar;
        FrameLayout cardAvatar = ViewBindings.findChildViewById(root, id);
        if (cardAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.iv_avatar;
        ImageView ivAvatar = ViewBindings.findChildViewById(root, id);
        if (ivAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.ll_content;
        LinearLayout llContent = ViewBindings.findChildViewById(root, id);
        if (llContent == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.ll_wechat_avatar;
        LinearLayout llWechatAvatar = ViewBindings.findChildViewById(root, id);
        if (llWechatAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tv_next;
        TextView tvNext = ViewBindings.findChildViewById(root, id);
        if (tvNext == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tv_user_name;
        TextView tvUserName = ViewBindings.findChildViewById(root, id);
        if (tvUserName == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return new BindWechatBinding((FrameLayout) root, cardAvatar, ivAvatar, llContent, llWechatAvatar, tvNext, tvUserName);
    }
}
