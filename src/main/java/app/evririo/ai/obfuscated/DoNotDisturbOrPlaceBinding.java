// View binding for res/layout/activity_do_not_disturb_or_place.xml, in the shape of the generated ones.
package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;
import app.evririo.ai.wegiht.CustomSwitchView;

public final class DoNotDisturbOrPlaceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final FrameLayout layoutBack;
    @NonNull
    public final CustomSwitchView switchAutoSpeech;
    @NonNull
    public final LinearLayout layoutTime;
    @NonNull
    public final LinearLayout layoutWifi;

    private DoNotDisturbOrPlaceBinding(@NonNull LinearLayout mRoot, @NonNull LinearLayout rootLayout, @NonNull View statusBarView, @NonNull FrameLayout layoutBack, @NonNull CustomSwitchView switchAutoSpeech, @NonNull LinearLayout layoutTime, @NonNull LinearLayout layoutWifi) {
        this.mRoot = mRoot;
        this.rootLayout = rootLayout;
        this.statusBarView = statusBarView;
        this.layoutBack = layoutBack;
        this.switchAutoSpeech = switchAutoSpeech;
        this.layoutTime = layoutTime;
        this.layoutWifi = layoutWifi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static DoNotDisturbOrPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoNotDisturbOrPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_do_not_disturb_or_place, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoNotDisturbOrPlaceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }
            id = R.id.layout_back;
            FrameLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
            if (layoutBack == null) {
                break missingId;
            }
            id = R.id.switch_auto_speech;
            CustomSwitchView switchAutoSpeech = ViewBindings.findChildViewById(rootView, id);
            if (switchAutoSpeech == null) {
                break missingId;
            }
            id = R.id.layout_time;
            LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutTime == null) {
                break missingId;
            }
            id = R.id.layout_wifi;
            LinearLayout layoutWifi = ViewBindings.findChildViewById(rootView, id);
            if (layoutWifi == null) {
                break missingId;
            }
            return new DoNotDisturbOrPlaceBinding((LinearLayout) rootView, (LinearLayout) rootView, statusBarView, layoutBack, switchAutoSpeech, layoutTime, layoutWifi);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
