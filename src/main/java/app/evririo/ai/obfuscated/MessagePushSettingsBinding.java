// View binding for res/layout/activity_message_push_settings.xml, in the shape of the generated ones.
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

public final class MessagePushSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final FrameLayout backLayout;
    @NonNull
    public final LinearLayout notificationLayout;
    @NonNull
    public final CustomSwitchView notificationSwitch;
    @NonNull
    public final LinearLayout notificationPrivateLayout;
    @NonNull
    public final CustomSwitchView notificationPrivateSwitch;
    @NonNull
    public final LinearLayout notificationGroupLayout;
    @NonNull
    public final CustomSwitchView notificationGroupSwitch;
    @NonNull
    public final LinearLayout sosLayout;
    @NonNull
    public final CustomSwitchView sosSwitch;
    @NonNull
    public final LinearLayout sosSoundLayout;
    @NonNull
    public final CustomSwitchView sosSoundSwitch;
    @NonNull
    public final LinearLayout vibrationSosLayout;
    @NonNull
    public final CustomSwitchView vibrationSosSwitch;

    private MessagePushSettingsBinding(@NonNull LinearLayout mRoot, @NonNull View statusBarView, @NonNull FrameLayout backLayout, @NonNull LinearLayout notificationLayout, @NonNull CustomSwitchView notificationSwitch, @NonNull LinearLayout notificationPrivateLayout, @NonNull CustomSwitchView notificationPrivateSwitch, @NonNull LinearLayout notificationGroupLayout, @NonNull CustomSwitchView notificationGroupSwitch, @NonNull LinearLayout sosLayout, @NonNull CustomSwitchView sosSwitch, @NonNull LinearLayout sosSoundLayout, @NonNull CustomSwitchView sosSoundSwitch, @NonNull LinearLayout vibrationSosLayout, @NonNull CustomSwitchView vibrationSosSwitch) {
        this.mRoot = mRoot;
        this.statusBarView = statusBarView;
        this.backLayout = backLayout;
        this.notificationLayout = notificationLayout;
        this.notificationSwitch = notificationSwitch;
        this.notificationPrivateLayout = notificationPrivateLayout;
        this.notificationPrivateSwitch = notificationPrivateSwitch;
        this.notificationGroupLayout = notificationGroupLayout;
        this.notificationGroupSwitch = notificationGroupSwitch;
        this.sosLayout = sosLayout;
        this.sosSwitch = sosSwitch;
        this.sosSoundLayout = sosSoundLayout;
        this.sosSoundSwitch = sosSoundSwitch;
        this.vibrationSosLayout = vibrationSosLayout;
        this.vibrationSosSwitch = vibrationSosSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static MessagePushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessagePushSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_message_push_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessagePushSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }
            id = R.id.back_layout;
            FrameLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }
            id = R.id.notification_layout;
            LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
            if (notificationLayout == null) {
                break missingId;
            }
            id = R.id.notification_switch;
            CustomSwitchView notificationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (notificationSwitch == null) {
                break missingId;
            }
            id = R.id.notification_private_layout;
            LinearLayout notificationPrivateLayout = ViewBindings.findChildViewById(rootView, id);
            if (notificationPrivateLayout == null) {
                break missingId;
            }
            id = R.id.notification_private_switch;
            CustomSwitchView notificationPrivateSwitch = ViewBindings.findChildViewById(rootView, id);
            if (notificationPrivateSwitch == null) {
                break missingId;
            }
            id = R.id.notification_group_layout;
            LinearLayout notificationGroupLayout = ViewBindings.findChildViewById(rootView, id);
            if (notificationGroupLayout == null) {
                break missingId;
            }
            id = R.id.notification_group_switch;
            CustomSwitchView notificationGroupSwitch = ViewBindings.findChildViewById(rootView, id);
            if (notificationGroupSwitch == null) {
                break missingId;
            }
            id = R.id.sos_layout;
            LinearLayout sosLayout = ViewBindings.findChildViewById(rootView, id);
            if (sosLayout == null) {
                break missingId;
            }
            id = R.id.sos_switch;
            CustomSwitchView sosSwitch = ViewBindings.findChildViewById(rootView, id);
            if (sosSwitch == null) {
                break missingId;
            }
            id = R.id.sos_sound_layout;
            LinearLayout sosSoundLayout = ViewBindings.findChildViewById(rootView, id);
            if (sosSoundLayout == null) {
                break missingId;
            }
            id = R.id.sos_sound_switch;
            CustomSwitchView sosSoundSwitch = ViewBindings.findChildViewById(rootView, id);
            if (sosSoundSwitch == null) {
                break missingId;
            }
            id = R.id.vibration_sos_layout;
            LinearLayout vibrationSosLayout = ViewBindings.findChildViewById(rootView, id);
            if (vibrationSosLayout == null) {
                break missingId;
            }
            id = R.id.vibration_sos_switch;
            CustomSwitchView vibrationSosSwitch = ViewBindings.findChildViewById(rootView, id);
            if (vibrationSosSwitch == null) {
                break missingId;
            }
            return new MessagePushSettingsBinding((LinearLayout) rootView, statusBarView, backLayout, notificationLayout, notificationSwitch, notificationPrivateLayout, notificationPrivateSwitch, notificationGroupLayout, notificationGroupSwitch, sosLayout, sosSwitch, sosSoundLayout, sosSoundSwitch, vibrationSosLayout, vibrationSosSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
