// View binding for res/layout/item_do_not_disturb_select_wifi.xml, in the shape of the generated ones.
package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

public final class DoNotDisturbSelectWifiBinding implements ViewBinding {
    @NonNull
    private final TextView mRoot;
    @NonNull
    public final TextView text;

    private DoNotDisturbSelectWifiBinding(@NonNull TextView mRoot, @NonNull TextView text) {
        this.mRoot = mRoot;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return mRoot;
    }

    @NonNull
    public static DoNotDisturbSelectWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoNotDisturbSelectWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_do_not_disturb_select_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoNotDisturbSelectWifiBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DoNotDisturbSelectWifiBinding((TextView) rootView, (TextView) rootView);
    }
}
