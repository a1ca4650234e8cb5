package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding of layout dialog_bluetooth_no_devices. */
public final class UnDevicesDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvCancel;
    public final TextView tvHelp;
    public final TextView tvRetry;

    public UnDevicesDialogBinding(LinearLayout rootView, TextView tvCancel, TextView tvHelp, TextView tvRetry) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvHelp = tvHelp;
        this.tvRetry = tvRetry;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UnDevicesDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_bluetooth_no_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static UnDevicesDialogBinding bind(@NonNull View root) {
        int id;
        id = R.id.tv_cancel;
        TextView tvCancel = ViewBindings.findChildViewById(root, id);
        if (tvCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tv_help;
        TextView tvHelp = ViewBindings.findChildViewById(root, id);
        if (tvHelp == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        id = R.id.tv_retry;
        TextView tvRetry = ViewBindings.findChildViewById(root, id);
        if (tvRetry == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return new UnDevicesDialogBinding((LinearLayout) root, tvCancel, tvHelp, tvRetry);
    }
}
