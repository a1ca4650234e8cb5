// View binding for res/layout/item_do_not_disturb_wifi.xml, in the shape of the generated ones.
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

public final class DoNotDisturbWifiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final TextView wifiNames;
    @NonNull
    public final TextView remark;
    @NonNull
    public final CustomSwitchView toggle;

    private DoNotDisturbWifiBinding(@NonNull LinearLayout mRoot, @NonNull TextView wifiNames, @NonNull TextView remark, @NonNull CustomSwitchView toggle) {
        this.mRoot = mRoot;
        this.wifiNames = wifiNames;
        this.remark = remark;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static DoNotDisturbWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoNotDisturbWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_do_not_disturb_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoNotDisturbWifiBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.wifi_names;
            TextView wifiNames = ViewBindings.findChildViewById(rootView, id);
            if (wifiNames == null) {
                break missingId;
            }
            id = R.id.remark;
            TextView remark = ViewBindings.findChildViewById(rootView, id);
            if (remark == null) {
                break missingId;
            }
            id = R.id.toggle;
            CustomSwitchView toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }
            return new DoNotDisturbWifiBinding((LinearLayout) rootView, wifiNames, remark, toggle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
