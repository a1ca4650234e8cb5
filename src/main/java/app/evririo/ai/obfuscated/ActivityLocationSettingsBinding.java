// View binding for res/layout/activity_location_settings.xml, in the shape of the generated ones.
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
import app.evririo.ai.wegiht.CustomSwitchView;

public final class ActivityLocationSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final View statusBarSpace;
    @NonNull
    public final TextView btnBack;
    @NonNull
    public final LinearLayout locationPermissionSwitchLayout;
    @NonNull
    public final CustomSwitchView switchView;

    private ActivityLocationSettingsBinding(@NonNull LinearLayout mRoot, @NonNull View statusBarSpace, @NonNull TextView btnBack, @NonNull LinearLayout locationPermissionSwitchLayout, @NonNull CustomSwitchView switchView) {
        this.mRoot = mRoot;
        this.statusBarSpace = statusBarSpace;
        this.btnBack = btnBack;
        this.locationPermissionSwitchLayout = locationPermissionSwitchLayout;
        this.switchView = switchView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static ActivityLocationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_location_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocationSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.status_bar_space;
            View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
            if (statusBarSpace == null) {
                break missingId;
            }
            id = R.id.btn_back;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.location_permission_switch_layout;
            LinearLayout locationPermissionSwitchLayout = ViewBindings.findChildViewById(rootView, id);
            if (locationPermissionSwitchLayout == null) {
                break missingId;
            }
            id = R.id.switch_view;
            CustomSwitchView switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }
            return new ActivityLocationSettingsBinding((LinearLayout) rootView, statusBarSpace, btnBack, locationPermissionSwitchLayout, switchView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
