package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.evririo.ai.R;

public final class EventBusSecondBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Button btnSimulateRefresh;
    @NonNull
    public final Button btnSendCrossPageEvent;
    @NonNull
    public final Button btnResetCounter;
    @NonNull
    public final Button btnSendLogoutEvent;
    @NonNull
    public final Button btnSendSettingsEvent;
    @NonNull
    public final Button btnClearLog;
    @NonNull
    public final Button btnSecondPageBluetooth;
    @NonNull
    public final Button btnSecondPageUnregister;
    @NonNull
    public final Button btnRegisterNewSticky;
    @NonNull
    public final Button btnSendBatchEvents;
    @NonNull
    public final TextView tvEventLog;
    @NonNull
    public final TextView tvMessageCount;
    @NonNull
    public final TextView tvUserStatus;
    @NonNull
    public final ScrollView scrollView;

    private EventBusSecondBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull Button btnSimulateRefresh, @NonNull Button btnSendCrossPageEvent, @NonNull Button btnResetCounter, @NonNull Button btnSendLogoutEvent, @NonNull Button btnSendSettingsEvent, @NonNull Button btnClearLog, @NonNull Button btnSecondPageBluetooth, @NonNull Button btnSecondPageUnregister, @NonNull Button btnRegisterNewSticky, @NonNull Button btnSendBatchEvents, @NonNull TextView tvEventLog, @NonNull TextView tvMessageCount, @NonNull TextView tvUserStatus, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.btnSimulateRefresh = btnSimulateRefresh;
        this.btnSendCrossPageEvent = btnSendCrossPageEvent;
        this.btnResetCounter = btnResetCounter;
        this.btnSendLogoutEvent = btnSendLogoutEvent;
        this.btnSendSettingsEvent = btnSendSettingsEvent;
        this.btnClearLog = btnClearLog;
        this.btnSecondPageBluetooth = btnSecondPageBluetooth;
        this.btnSecondPageUnregister = btnSecondPageUnregister;
        this.btnRegisterNewSticky = btnRegisterNewSticky;
        this.btnSendBatchEvents = btnSendBatchEvents;
        this.tvEventLog = tvEventLog;
        this.tvMessageCount = tvMessageCount;
        this.tvUserStatus = tvUserStatus;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventBusSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventBusSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_event_bus_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventBusSecondBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.btn_simulate_refresh;
            Button btnSimulateRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnSimulateRefresh == null) {
                break missingId;
            }
            id = R.id.btn_send_cross_page_event;
            Button btnSendCrossPageEvent = ViewBindings.findChildViewById(rootView, id);
            if (btnSendCrossPageEvent == null) {
                break missingId;
            }
            id = R.id.btn_reset_counter;
            Button btnResetCounter = ViewBindings.findChildViewById(rootView, id);
            if (btnResetCounter == null) {
                break missingId;
            }
            id = R.id.btn_send_logout_event;
            Button btnSendLogoutEvent = ViewBindings.findChildViewById(rootView, id);
            if (btnSendLogoutEvent == null) {
                break missingId;
            }
            id = R.id.btn_send_settings_event;
            Button btnSendSettingsEvent = ViewBindings.findChildViewById(rootView, id);
            if (btnSendSettingsEvent == null) {
                break missingId;
            }
            id = R.id.btn_clear_log;
            Button btnClearLog = ViewBindings.findChildViewById(rootView, id);
            if (btnClearLog == null) {
                break missingId;
            }
            id = R.id.btn_second_page_bluetooth;
            Button btnSecondPageBluetooth = ViewBindings.findChildViewById(rootView, id);
            if (btnSecondPageBluetooth == null) {
                break missingId;
            }
            id = R.id.btn_second_page_unregister;
            Button btnSecondPageUnregister = ViewBindings.findChildViewById(rootView, id);
            if (btnSecondPageUnregister == null) {
                break missingId;
            }
            id = R.id.btn_register_new_sticky;
            Button btnRegisterNewSticky = ViewBindings.findChildViewById(rootView, id);
            if (btnRegisterNewSticky == null) {
                break missingId;
            }
            id = R.id.btn_send_batch_events;
            Button btnSendBatchEvents = ViewBindings.findChildViewById(rootView, id);
            if (btnSendBatchEvents == null) {
                break missingId;
            }
            id = R.id.tv_event_log;
            TextView tvEventLog = ViewBindings.findChildViewById(rootView, id);
            if (tvEventLog == null) {
                break missingId;
            }
            id = R.id.tv_message_count;
            TextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageCount == null) {
                break missingId;
            }
            id = R.id.tv_user_status;
            TextView tvUserStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvUserStatus == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            return new EventBusSecondBinding((LinearLayout) rootView, toolbar, btnSimulateRefresh, btnSendCrossPageEvent, btnResetCounter, btnSendLogoutEvent, btnSendSettingsEvent, btnClearLog, btnSecondPageBluetooth, btnSecondPageUnregister, btnRegisterNewSticky, btnSendBatchEvents, tvEventLog, tvMessageCount, tvUserStatus, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
