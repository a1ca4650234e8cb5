package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding of layout dialog_bluetooth_help. */
public final class HelpDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivClose;
    public final TextView tvTitle;

    public HelpDialogBinding(LinearLayout rootView, ImageView ivClose, TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HelpDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_bluetooth_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static HelpDialogBinding bind(@NonNull View root) {
        int id;
        id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(root, id);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(root, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return new HelpDialogBinding((LinearLayout) root, ivClose, tvTitle);
    }
}
