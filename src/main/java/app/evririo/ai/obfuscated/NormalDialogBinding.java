package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding; its owner looks the views up (ViewBindings.findChildViewById) and calls the constructor. */
public final class NormalDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvLeft;
    public final TextView tvMessage;
    public final TextView tvRight;
    public final TextView tvTitle;

    public NormalDialogBinding(LinearLayout rootView, TextView tvLeft, TextView tvMessage, TextView tvRight, TextView tvTitle) {
        this.rootView = rootView;
        this.tvLeft = tvLeft;
        this.tvMessage = tvMessage;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
