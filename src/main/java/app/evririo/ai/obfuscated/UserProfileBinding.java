// View binding for res/layout/activity_user_profile.xml, in the shape of the generated ones.
package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;
import app.evririo.ai.wegiht.CustomImageView;

public final class UserProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final FrameLayout flBack;
    @NonNull
    public final LinearLayout llAvatar;
    @NonNull
    public final CustomImageView ivAvatar;
    @NonNull
    public final LinearLayout llNickname;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final LinearLayout llGender;
    @NonNull
    public final TextView tvGender;
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final LinearLayout llQrCode;
    @NonNull
    public final LinearLayout llTalkCode;
    @NonNull
    public final TextView tvTalkCode;

    private UserProfileBinding(@NonNull LinearLayout mRoot, @NonNull LinearLayout rootLayout, @NonNull View statusBarView, @NonNull FrameLayout flBack, @NonNull LinearLayout llAvatar, @NonNull CustomImageView ivAvatar, @NonNull LinearLayout llNickname, @NonNull TextView tvNickname, @NonNull LinearLayout llGender, @NonNull TextView tvGender, @NonNull LinearLayout llPhone, @NonNull TextView tvPhone, @NonNull LinearLayout llQrCode, @NonNull LinearLayout llTalkCode, @NonNull TextView tvTalkCode) {
        this.mRoot = mRoot;
        this.rootLayout = rootLayout;
        this.statusBarView = statusBarView;
        this.flBack = flBack;
        this.llAvatar = llAvatar;
        this.ivAvatar = ivAvatar;
        this.llNickname = llNickname;
        this.tvNickname = tvNickname;
        this.llGender = llGender;
        this.tvGender = tvGender;
        this.llPhone = llPhone;
        this.tvPhone = tvPhone;
        this.llQrCode = llQrCode;
        this.llTalkCode = llTalkCode;
        this.tvTalkCode = tvTalkCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }
            id = R.id.fl_back;
            FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
            if (flBack == null) {
                break missingId;
            }
            id = R.id.ll_avatar;
            LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
            if (llAvatar == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            CustomImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.ll_nickname;
            LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
            if (llNickname == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.ll_gender;
            LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
            if (llGender == null) {
                break missingId;
            }
            id = R.id.tv_gender;
            TextView tvGender = ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }
            id = R.id.ll_phone;
            LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }
            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }
            id = R.id.ll_qr_code;
            LinearLayout llQrCode = ViewBindings.findChildViewById(rootView, id);
            if (llQrCode == null) {
                break missingId;
            }
            id = R.id.ll_talk_code;
            LinearLayout llTalkCode = ViewBindings.findChildViewById(rootView, id);
            if (llTalkCode == null) {
                break missingId;
            }
            id = R.id.tv_talk_code;
            TextView tvTalkCode = ViewBindings.findChildViewById(rootView, id);
            if (tvTalkCode == null) {
                break missingId;
            }
            return new UserProfileBinding((LinearLayout) rootView, (LinearLayout) rootView, statusBarView, flBack, llAvatar, ivAvatar, llNickname, tvNickname, llGender, tvGender, llPhone, tvPhone, llQrCode, llTalkCode, tvTalkCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
