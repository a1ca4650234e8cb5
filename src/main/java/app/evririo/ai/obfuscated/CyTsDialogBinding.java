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

/** View binding of layout dialog_cy_ts. */
public final class CyTsDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivIcon;
    public final TextView tvClose;
    public final TextView tvContent;
    public final TextView tvTitle;

    public CyTsDialogBinding(LinearLayout rootView, ImageView ivIcon, TextView tvClose, TextView tvContent, TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvClose = tvClose;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CyTsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    private static CyTsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_cy_ts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static CyTsDialogBinding bind(@NonNull View root) {
        int id;
        id = R.id.iv_icon;
        ImageView ivIcon = ViewBindings.findChildViewById(root, id);
        if (ivIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tv_close;
        TextView tvClose = ViewBindings.findChildViewById(root, id);
        if (tvClose == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(root, id);
        if (tvContent == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(root, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return new CyTsDialogBinding((LinearLayout) root, ivIcon, tvClose, tvContent, tvTitle);
    }
}
