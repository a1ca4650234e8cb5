// View binding for res/layout/activity_edit_do_not_disturb_wifi.xml, in the shape of the generated ones.
package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

public final class EditDoNotDisturbWifiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final FrameLayout backButton;
    @NonNull
    public final TextView wifiNameText;
    @NonNull
    public final EditText remarkEdit;
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final TextView deleteButton;

    private EditDoNotDisturbWifiBinding(@NonNull LinearLayout mRoot, @NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull FrameLayout backButton, @NonNull TextView wifiNameText, @NonNull EditText remarkEdit, @NonNull TextView saveButton, @NonNull TextView deleteButton) {
        this.mRoot = mRoot;
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.backButton = backButton;
        this.wifiNameText = wifiNameText;
        this.remarkEdit = remarkEdit;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static EditDoNotDisturbWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditDoNotDisturbWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_do_not_disturb_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditDoNotDisturbWifiBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }
            id = R.id.back_button;
            FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.wifi_name_text;
            TextView wifiNameText = ViewBindings.findChildViewById(rootView, id);
            if (wifiNameText == null) {
                break missingId;
            }
            id = R.id.remark_edit;
            EditText remarkEdit = ViewBindings.findChildViewById(rootView, id);
            if (remarkEdit == null) {
                break missingId;
            }
            id = R.id.save_button;
            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.delete_button;
            TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            return new EditDoNotDisturbWifiBinding((LinearLayout) rootView, (LinearLayout) rootView, statusBarView, backButton, wifiNameText, remarkEdit, saveButton, deleteButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
