// View binding for res/layout/activity_set_talk_code.xml, in the shape of the generated ones.
package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

public final class ActivitySetTalkCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final View viewStatusBar;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final EditText etTalkCode;
    @NonNull
    public final ImageView ivClearInput;
    @NonNull
    public final TextView tvValid;

    private ActivitySetTalkCodeBinding(@NonNull LinearLayout mRoot, @NonNull View viewStatusBar, @NonNull TextView tvCancel, @NonNull TextView tvTitle, @NonNull TextView tvSave, @NonNull EditText etTalkCode, @NonNull ImageView ivClearInput, @NonNull TextView tvValid) {
        this.mRoot = mRoot;
        this.viewStatusBar = viewStatusBar;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
        this.tvSave = tvSave;
        this.etTalkCode = etTalkCode;
        this.ivClearInput = ivClearInput;
        this.tvValid = tvValid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static ActivitySetTalkCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetTalkCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_set_talk_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetTalkCodeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.view_status_bar;
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }
            id = R.id.et_talk_code;
            EditText etTalkCode = ViewBindings.findChildViewById(rootView, id);
            if (etTalkCode == null) {
                break missingId;
            }
            id = R.id.iv_clear_input;
            ImageView ivClearInput = ViewBindings.findChildViewById(rootView, id);
            if (ivClearInput == null) {
                break missingId;
            }
            id = R.id.tv_valid;
            TextView tvValid = ViewBindings.findChildViewById(rootView, id);
            if (tvValid == null) {
                break missingId;
            }
            return new ActivitySetTalkCodeBinding((LinearLayout) rootView, viewStatusBar, tvCancel, tvTitle, tvSave, etTalkCode, ivClearInput, tvValid);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
