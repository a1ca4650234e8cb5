package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding; its owner looks the views up (ViewBindings.findChildViewById) and calls the constructor. */
public final class AvatarMenu2Binding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final TextView tvCancel;
    public final TextView tvPickFromGallery;
    public final TextView tvTakePhoto;

    public AvatarMenu2Binding(FrameLayout rootLayout, TextView tvCancel, TextView tvPickFromGallery, TextView tvTakePhoto) {
        this.rootLayout = rootLayout;
        this.tvCancel = tvCancel;
        this.tvPickFromGallery = tvPickFromGallery;
        this.tvTakePhoto = tvTakePhoto;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
