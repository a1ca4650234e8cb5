package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.evririo.ai.wegiht.AutoSpeechView;

public final class AutoSpeechDemoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AutoSpeechView left;
    @NonNull
    public final AutoSpeechView right;
    @NonNull
    public final Button disableButton;
    @NonNull
    public final Button enableButton;
    @NonNull
    public final TextView statusText;

    public AutoSpeechDemoBinding(@NonNull LinearLayout rootView, @NonNull AutoSpeechView left, @NonNull AutoSpeechView right, @NonNull Button disableButton, @NonNull Button enableButton, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.left = left;
        this.right = right;
        this.disableButton = disableButton;
        this.enableButton = enableButton;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
