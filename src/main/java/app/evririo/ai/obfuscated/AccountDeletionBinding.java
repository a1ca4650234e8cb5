package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding; its owner looks the views up (ViewBindings.findChildViewById) and calls the constructor. */
public final class AccountDeletionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout backLayout;
    public final ImageView agreeIcon;
    public final TextView privacyText1;
    public final TextView privacyText2;
    public final TextView confirmButton;
    public final View statusBarView;

    public AccountDeletionBinding(LinearLayout rootView, FrameLayout backLayout, ImageView agreeIcon, TextView privacyText1, TextView privacyText2, TextView confirmButton, View statusBarView) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.agreeIcon = agreeIcon;
        this.privacyText1 = privacyText1;
        this.privacyText2 = privacyText2;
        this.confirmButton = confirmButton;
        this.statusBarView = statusBarView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
