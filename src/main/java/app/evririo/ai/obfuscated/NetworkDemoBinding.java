package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.evririo.ai.R;

public final class NetworkDemoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Button btnGetSync;
    @NonNull
    public final Button btnPostForm;
    @NonNull
    public final Button btnPostJson;
    @NonNull
    public final Button btnPut;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final Button btnFileUpload;
    @NonNull
    public final Button btnFileDownload;
    @NonNull
    public final Button btnErrorHandling;
    @NonNull
    public final Button btnSyncRequest;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvResult;

    private NetworkDemoBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull Button btnGetSync, @NonNull Button btnPostForm, @NonNull Button btnPostJson, @NonNull Button btnPut, @NonNull Button btnDelete, @NonNull Button btnFileUpload, @NonNull Button btnFileDownload, @NonNull Button btnErrorHandling, @NonNull Button btnSyncRequest, @NonNull Button btnCancel, @NonNull ProgressBar progressBar, @NonNull TextView tvProgress, @NonNull TextView tvResult) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.btnGetSync = btnGetSync;
        this.btnPostForm = btnPostForm;
        this.btnPostJson = btnPostJson;
        this.btnPut = btnPut;
        this.btnDelete = btnDelete;
        this.btnFileUpload = btnFileUpload;
        this.btnFileDownload = btnFileDownload;
        this.btnErrorHandling = btnErrorHandling;
        this.btnSyncRequest = btnSyncRequest;
        this.btnCancel = btnCancel;
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetworkDemoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetworkDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_network_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetworkDemoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.btn_get_sync;
            Button btnGetSync = ViewBindings.findChildViewById(rootView, id);
            if (btnGetSync == null) {
                break missingId;
            }
            id = R.id.btn_post_form;
            Button btnPostForm = ViewBindings.findChildViewById(rootView, id);
            if (btnPostForm == null) {
                break missingId;
            }
            id = R.id.btn_post_json;
            Button btnPostJson = ViewBindings.findChildViewById(rootView, id);
            if (btnPostJson == null) {
                break missingId;
            }
            id = R.id.btn_put;
            Button btnPut = ViewBindings.findChildViewById(rootView, id);
            if (btnPut == null) {
                break missingId;
            }
            id = R.id.btn_delete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }
            id = R.id.btn_file_upload;
            Button btnFileUpload = ViewBindings.findChildViewById(rootView, id);
            if (btnFileUpload == null) {
                break missingId;
            }
            id = R.id.btn_file_download;
            Button btnFileDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnFileDownload == null) {
                break missingId;
            }
            id = R.id.btn_error_handling;
            Button btnErrorHandling = ViewBindings.findChildViewById(rootView, id);
            if (btnErrorHandling == null) {
                break missingId;
            }
            id = R.id.btn_sync_request;
            Button btnSyncRequest = ViewBindings.findChildViewById(rootView, id);
            if (btnSyncRequest == null) {
                break missingId;
            }
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }
            id = R.id.tv_result;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }
            return new NetworkDemoBinding((LinearLayout) rootView, toolbar, btnGetSync, btnPostForm, btnPostJson, btnPut, btnDelete, btnFileUpload, btnFileDownload, btnErrorHandling, btnSyncRequest, btnCancel, progressBar, tvProgress, tvResult);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
