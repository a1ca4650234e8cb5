package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.evririo.ai.R;
import app.evririo.ai.view.RongHeadView;
import app.evririo.ai.view.RongNameTextView;

/** One avatar of the walkie-talkie avatar pager (AvatarPagerAdapter) and of AvatarAdapter. */
public final class AvatarItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RongHeadView ivAvatar;
    /** The same view as {@link #ivAvatar}, under the name AvatarAdapter reads. */
    @NonNull
    public final RongHeadView head;
    @NonNull
    public final RongNameTextView tvNickname;
    @NonNull
    public final LinearLayout llNicknameContainer;

    private AvatarItemBinding(@NonNull LinearLayout rootView, @NonNull RongHeadView ivAvatar, @NonNull RongNameTextView tvNickname, @NonNull LinearLayout llNicknameContainer) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.head = ivAvatar;
        this.tvNickname = tvNickname;
        this.llNicknameContainer = llNicknameContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates an avatar with the parent's layout params, not attached (callers add it themselves). */
    @NonNull
    public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return bind(inflater.inflate(R.layout.item_avatar, parent, false));
    }

    @NonNull
    public static AvatarItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_avatar;
            RongHeadView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            RongNameTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.ll_nickname_container;
            LinearLayout llNicknameContainer = ViewBindings.findChildViewById(rootView, id);
            if (llNicknameContainer == null) {
                break missingId;
            }
            return new AvatarItemBinding((LinearLayout) rootView, ivAvatar, tvNickname, llNicknameContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
