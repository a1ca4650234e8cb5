package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityPopupDemoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnWalkieTalkie;
    @NonNull
    public final ImageView btnCancel;
    @NonNull
    public final TextView title;

    public ActivityPopupDemoBinding(@NonNull LinearLayout rootView, @NonNull Button btnWalkieTalkie, @NonNull ImageView btnCancel, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnWalkieTalkie = btnWalkieTalkie;
        this.btnCancel = btnCancel;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
