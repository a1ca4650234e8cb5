package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.evririo.ai.wegiht.CustomImageView;

/** View binding; its owner looks the views up (ViewBindings.findChildViewById) and calls the constructor. */
public final class FragmentGuideBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final CustomImageView gifView;
    public final ImageView guideImage;
    public final TextView subtitleText;
    public final TextView titleText;

    public FragmentGuideBinding(FrameLayout rootView, CustomImageView gifView, ImageView guideImage, TextView subtitleText, TextView titleText) {
        this.rootView = rootView;
        this.gifView = gifView;
        this.guideImage = guideImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
