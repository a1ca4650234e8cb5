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

public final class EventBusDemoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Button btnPostEvent;
    @NonNull
    public final Button btnIncrement;
    @NonNull
    public final Button btnPostComplex;
    @NonNull
    public final Button btnPostLogin;
    @NonNull
    public final Button btnPostSticky;
    @NonNull
    public final Button btnPostNetwork;
    @NonNull
    public final Button btnBackgroundPost;
    @NonNull
    public final Button btnOpenSecond;
    @NonNull
    public final Button btnOnceTest;
    @NonNull
    public final Button btnPriorityTest;
    @NonNull
    public final Button btnClearLog;
    @NonNull
    public final Button btnDebugInfo;
    @NonNull
    public final TextView tvLog;
    @NonNull
    public final TextView tvCounter;
    @NonNull
    public final TextView tvUserStatus;
    @NonNull
    public final TextView tvNetworkStatus;
    @NonNull
    public final ScrollView scrollView;

    private EventBusDemoBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull Button btnPostEvent, @NonNull Button btnIncrement, @NonNull Button btnPostComplex, @NonNull Button btnPostLogin, @NonNull Button btnPostSticky, @NonNull Button btnPostNetwork, @NonNull Button btnBackgroundPost, @NonNull Button btnOpenSecond, @NonNull Button btnOnceTest, @NonNull Button btnPriorityTest, @NonNull Button btnClearLog, @NonNull Button btnDebugInfo, @NonNull TextView tvLog, @NonNull TextView tvCounter, @NonNull TextView tvUserStatus, @NonNull TextView tvNetworkStatus, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.btnPostEvent = btnPostEvent;
        this.btnIncrement = btnIncrement;
        this.btnPostComplex = btnPostComplex;
        this.btnPostLogin = btnPostLogin;
        this.btnPostSticky = btnPostSticky;
        this.btnPostNetwork = btnPostNetwork;
        this.btnBackgroundPost = btnBackgroundPost;
        this.btnOpenSecond = btnOpenSecond;
        this.btnOnceTest = btnOnceTest;
        this.btnPriorityTest = btnPriorityTest;
        this.btnClearLog = btnClearLog;
        this.btnDebugInfo = btnDebugInfo;
        this.tvLog = tvLog;
        this.tvCounter = tvCounter;
        this.tvUserStatus = tvUserStatus;
        this.tvNetworkStatus = tvNetworkStatus;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventBusDemoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventBusDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_event_bus_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventBusDemoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.btn_post_event;
            Button btnPostEvent = ViewBindings.findChildViewById(rootView, id);
            if (btnPostEvent == null) {
                break missingId;
            }
            id = R.id.btn_increment;
            Button btnIncrement = ViewBindings.findChildViewById(rootView, id);
            if (btnIncrement == null) {
                break missingId;
            }
            id = R.id.btn_post_complex;
            Button btnPostComplex = ViewBindings.findChildViewById(rootView, id);
            if (btnPostComplex == null) {
                break missingId;
            }
            id = R.id.btn_post_login;
            Button btnPostLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnPostLogin == null) {
                break missingId;
            }
            id = R.id.btn_post_sticky;
            Button btnPostSticky = ViewBindings.findChildViewById(rootView, id);
            if (btnPostSticky == null) {
                break missingId;
            }
            id = R.id.btn_post_network;
            Button btnPostNetwork = ViewBindings.findChildViewById(rootView, id);
            if (btnPostNetwork == null) {
                break missingId;
            }
            id = R.id.btn_background_post;
            Button btnBackgroundPost = ViewBindings.findChildViewById(rootView, id);
            if (btnBackgroundPost == null) {
                break missingId;
            }
            id = R.id.btn_open_second;
            Button btnOpenSecond = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenSecond == null) {
                break missingId;
            }
            id = R.id.btn_once_test;
            Button btnOnceTest = ViewBindings.findChildViewById(rootView, id);
            if (btnOnceTest == null) {
                break missingId;
            }
            id = R.id.btn_priority_test;
            Button btnPriorityTest = ViewBindings.findChildViewById(rootView, id);
            if (btnPriorityTest == null) {
                break missingId;
            }
            id = R.id.btn_clear_log;
            Button btnClearLog = ViewBindings.findChildViewById(rootView, id);
            if (btnClearLog == null) {
                break missingId;
            }
            id = R.id.btn_debug_info;
            Button btnDebugInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnDebugInfo == null) {
                break missingId;
            }
            id = R.id.tv_log;
            TextView tvLog = ViewBindings.findChildViewById(rootView, id);
            if (tvLog == null) {
                break missingId;
            }
            id = R.id.tv_counter;
            TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvCounter == null) {
                break missingId;
            }
            id = R.id.tv_user_status;
            TextView tvUserStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvUserStatus == null) {
                break missingId;
            }
            id = R.id.tv_network_status;
            TextView tvNetworkStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvNetworkStatus == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            return new EventBusDemoBinding((LinearLayout) rootView, toolbar, btnPostEvent, btnIncrement, btnPostComplex, btnPostLogin, btnPostSticky, btnPostNetwork, btnBackgroundPost, btnOpenSecond, btnOnceTest, btnPriorityTest, btnClearLog, btnDebugInfo, tvLog, tvCounter, tvUserStatus, tvNetworkStatus, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
