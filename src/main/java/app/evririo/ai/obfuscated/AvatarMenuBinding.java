package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding; its owner looks the views up (ViewBindings.findChildViewById) and calls the constructor. */
public final class AvatarMenuBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final TextView tvCancel;
    public final TextView tvPickFromGallery;
    public final TextView tvSaveImage;
    public final TextView tvTakePhoto;
    public final TextView tvUseWechatAvatar;
    public final View wechatAvatarDivider;

    public AvatarMenuBinding(FrameLayout rootLayout, TextView tvCancel, TextView tvPickFromGallery, TextView tvSaveImage, TextView tvTakePhoto, TextView tvUseWechatAvatar, View wechatAvatarDivider) {
        this.rootLayout = rootLayout;
        this.tvCancel = tvCancel;
        this.tvPickFromGallery = tvPickFromGallery;
        this.tvSaveImage = tvSaveImage;
        this.tvTakePhoto = tvTakePhoto;
        this.tvUseWechatAvatar = tvUseWechatAvatar;
        this.wechatAvatarDivider = wechatAvatarDivider;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
