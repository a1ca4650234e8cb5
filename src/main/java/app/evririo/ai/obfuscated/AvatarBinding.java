// View binding for res/layout/activity_avatar.xml; the screen builds it by hand (ViewBindings.findChildViewById) and passes the views in this order.
package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AvatarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final FrameLayout btnBack;
    @NonNull
    public final FrameLayout btnMore;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewStatusBar;

    public AvatarBinding(@NonNull LinearLayout mRoot, @NonNull FrameLayout btnBack, @NonNull FrameLayout btnMore, @NonNull ImageView ivAvatar, @NonNull TextView tvTitle, @NonNull View viewStatusBar) {
        this.mRoot = mRoot;
        this.btnBack = btnBack;
        this.btnMore = btnMore;
        this.ivAvatar = ivAvatar;
        this.tvTitle = tvTitle;
        this.viewStatusBar = viewStatusBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }
}
