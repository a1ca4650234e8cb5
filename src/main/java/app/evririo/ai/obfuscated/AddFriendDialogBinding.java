package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.evririo.ai.wegiht.CustomImageView;

/** View binding; its owner looks the views up (ViewBindings.findChildViewById) and calls the constructor. */
public final class AddFriendDialogBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final CustomImageView ivAvatar;
    public final TextView tvAddFriend;
    public final TextView tvName;

    public AddFriendDialogBinding(LinearLayout rootLayout, CustomImageView ivAvatar, TextView tvAddFriend, TextView tvName) {
        this.rootLayout = rootLayout;
        this.ivAvatar = ivAvatar;
        this.tvAddFriend = tvAddFriend;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
