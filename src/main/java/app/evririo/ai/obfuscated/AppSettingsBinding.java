// View binding for res/layout/activity_app_settings.xml, in the shape of the generated ones.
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

public final class AppSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final TextView backButton;
    @NonNull
    public final LinearLayout soundItem;
    @NonNull
    public final CustomSwitchView soundSwitch;
    @NonNull
    public final LinearLayout vibrationItem;
    @NonNull
    public final CustomSwitchView vibrationSwitch;
    @NonNull
    public final LinearLayout doNotDisturbItem;
    @NonNull
    public final LinearLayout messagePushItem;
    @NonNull
    public final LinearLayout permissionListItem;
    @NonNull
    public final LinearLayout clearCacheItem;
    @NonNull
    public final TextView cacheSizeText;
    @NonNull
    public final LinearLayout aboutItem;
    @NonNull
    public final LinearLayout accountDeletionItem;
    @NonNull
    public final TextView logoutText;

    private AppSettingsBinding(@NonNull LinearLayout mRoot, @NonNull View statusBarView, @NonNull TextView backButton, @NonNull LinearLayout soundItem, @NonNull CustomSwitchView soundSwitch, @NonNull LinearLayout vibrationItem, @NonNull CustomSwitchView vibrationSwitch, @NonNull LinearLayout doNotDisturbItem, @NonNull LinearLayout messagePushItem, @NonNull LinearLayout permissionListItem, @NonNull LinearLayout clearCacheItem, @NonNull TextView cacheSizeText, @NonNull LinearLayout aboutItem, @NonNull LinearLayout accountDeletionItem, @NonNull TextView logoutText) {
        this.mRoot = mRoot;
        this.statusBarView = statusBarView;
        this.backButton = backButton;
        this.soundItem = soundItem;
        this.soundSwitch = soundSwitch;
        this.vibrationItem = vibrationItem;
        this.vibrationSwitch = vibrationSwitch;
        this.doNotDisturbItem = doNotDisturbItem;
        this.messagePushItem = messagePushItem;
        this.permissionListItem = permissionListItem;
        this.clearCacheItem = clearCacheItem;
        this.cacheSizeText = cacheSizeText;
        this.aboutItem = aboutItem;
        this.accountDeletionItem = accountDeletionItem;
        this.logoutText = logoutText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static AppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }
            id = R.id.back_button;
            TextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.sound_item;
            LinearLayout soundItem = ViewBindings.findChildViewById(rootView, id);
            if (soundItem == null) {
                break missingId;
            }
            id = R.id.sound_switch;
            CustomSwitchView soundSwitch = ViewBindings.findChildViewById(rootView, id);
            if (soundSwitch == null) {
                break missingId;
            }
            id = R.id.vibration_item;
            LinearLayout vibrationItem = ViewBindings.findChildViewById(rootView, id);
            if (vibrationItem == null) {
                break missingId;
            }
            id = R.id.vibration_switch;
            CustomSwitchView vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (vibrationSwitch == null) {
                break missingId;
            }
            id = R.id.do_not_disturb_item;
            LinearLayout doNotDisturbItem = ViewBindings.findChildViewById(rootView, id);
            if (doNotDisturbItem == null) {
                break missingId;
            }
            id = R.id.message_push_item;
            LinearLayout messagePushItem = ViewBindings.findChildViewById(rootView, id);
            if (messagePushItem == null) {
                break missingId;
            }
            id = R.id.permission_list_item;
            LinearLayout permissionListItem = ViewBindings.findChildViewById(rootView, id);
            if (permissionListItem == null) {
                break missingId;
            }
            id = R.id.clear_cache_item;
            LinearLayout clearCacheItem = ViewBindings.findChildViewById(rootView, id);
            if (clearCacheItem == null) {
                break missingId;
            }
            id = R.id.cache_size_text;
            TextView cacheSizeText = ViewBindings.findChildViewById(rootView, id);
            if (cacheSizeText == null) {
                break missingId;
            }
            id = R.id.about_item;
            LinearLayout aboutItem = ViewBindings.findChildViewById(rootView, id);
            if (aboutItem == null) {
                break missingId;
            }
            id = R.id.account_deletion_item;
            LinearLayout accountDeletionItem = ViewBindings.findChildViewById(rootView, id);
            if (accountDeletionItem == null) {
                break missingId;
            }
            id = R.id.logout_text;
            TextView logoutText = ViewBindings.findChildViewById(rootView, id);
            if (logoutText == null) {
                break missingId;
            }
            return new AppSettingsBinding((LinearLayout) rootView, statusBarView, backButton, soundItem, soundSwitch, vibrationItem, vibrationSwitch, doNotDisturbItem, messagePushItem, permissionListItem, clearCacheItem, cacheSizeText, aboutItem, accountDeletionItem, logoutText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
