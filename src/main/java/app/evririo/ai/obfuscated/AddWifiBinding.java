// View binding for res/layout/activity_add_wifi.xml, in the shape of the generated ones.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

public final class AddWifiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final FrameLayout backButton;
    @NonNull
    public final EditText wifiNameEdit;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final RecyclerView wifiRecyclerView;

    private AddWifiBinding(@NonNull LinearLayout mRoot, @NonNull LinearLayout rootLayout, @NonNull View statusBarView, @NonNull FrameLayout backButton, @NonNull EditText wifiNameEdit, @NonNull TextView confirmButton, @NonNull RecyclerView wifiRecyclerView) {
        this.mRoot = mRoot;
        this.rootLayout = rootLayout;
        this.statusBarView = statusBarView;
        this.backButton = backButton;
        this.wifiNameEdit = wifiNameEdit;
        this.confirmButton = confirmButton;
        this.wifiRecyclerView = wifiRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static AddWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddWifiBinding bind(@NonNull View rootView) {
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
            id = R.id.wifi_name_edit;
            EditText wifiNameEdit = ViewBindings.findChildViewById(rootView, id);
            if (wifiNameEdit == null) {
                break missingId;
            }
            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.wifi_recycler_view;
            RecyclerView wifiRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (wifiRecyclerView == null) {
                break missingId;
            }
            return new AddWifiBinding((LinearLayout) rootView, (LinearLayout) rootView, statusBarView, backButton, wifiNameEdit, confirmButton, wifiRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
