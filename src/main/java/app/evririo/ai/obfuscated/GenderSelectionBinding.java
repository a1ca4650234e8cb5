package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding; its owner looks the views up (ViewBindings.findChildViewById) and calls the constructor. */
public final class GenderSelectionBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView tvCancel;
    public final TextView tvFemale;
    public final TextView tvMale;

    public GenderSelectionBinding(FrameLayout rootView, TextView tvCancel, TextView tvFemale, TextView tvMale) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvFemale = tvFemale;
        this.tvMale = tvMale;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
