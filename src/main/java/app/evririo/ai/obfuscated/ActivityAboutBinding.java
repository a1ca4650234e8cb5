// View binding for res/layout/activity_about.xml; the screen builds it by hand (ViewBindings.findChildViewById) and passes the views in this order.
package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final FrameLayout btnBack;
    @NonNull
    public final LinearLayout btnPrivacy;
    @NonNull
    public final LinearLayout btnUserAgreement;
    @NonNull
    public final LinearLayout btnVersion;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final View statusBar;

    public ActivityAboutBinding(@NonNull LinearLayout mRoot, @NonNull FrameLayout btnBack, @NonNull LinearLayout btnPrivacy, @NonNull LinearLayout btnUserAgreement, @NonNull LinearLayout btnVersion, @NonNull TextView tvVersion, @NonNull View statusBar) {
        this.mRoot = mRoot;
        this.btnBack = btnBack;
        this.btnPrivacy = btnPrivacy;
        this.btnUserAgreement = btnUserAgreement;
        this.btnVersion = btnVersion;
        this.tvVersion = tvVersion;
        this.statusBar = statusBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }
}
