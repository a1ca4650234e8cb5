package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AddMenuDemoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button showMenuButton;
    @NonNull
    public final ImageView addIcon;
    @NonNull
    public final TextView statusText;

    public AddMenuDemoBinding(@NonNull LinearLayout rootView, @NonNull Button showMenuButton, @NonNull ImageView addIcon, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.showMenuButton = showMenuButton;
        this.addIcon = addIcon;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
