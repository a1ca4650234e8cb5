package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding; its owner looks the views up (ViewBindings.findChildViewById) and calls the constructor. */
public final class RemindDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvOk;

    public RemindDialogBinding(LinearLayout rootView, TextView tvOk) {
        this.rootView = rootView;
        this.tvOk = tvOk;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
