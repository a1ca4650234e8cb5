package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding; its owner looks the views up (ViewBindings.findChildViewById) and calls the constructor. */
public final class DialogShareMenuBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView tvCancel;
    public final TextView tvShareWechatContacts;
    public final TextView tvShareWechatMoments;

    public DialogShareMenuBinding(FrameLayout rootView, TextView tvCancel, TextView tvShareWechatContacts, TextView tvShareWechatMoments) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvShareWechatContacts = tvShareWechatContacts;
        this.tvShareWechatMoments = tvShareWechatMoments;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
