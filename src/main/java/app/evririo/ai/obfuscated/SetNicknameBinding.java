// View binding for res/layout/activity_set_nickname.xml, in the shape of the generated ones.
package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

public final class SetNicknameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final View statusBarSpacer;
    @NonNull
    public final TextView closeButton;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final EditText nicknameEditText;
    @NonNull
    public final TextView clearButton;
    @NonNull
    public final TextView tipsTextView;

    private SetNicknameBinding(@NonNull LinearLayout mRoot, @NonNull View statusBarSpacer, @NonNull TextView closeButton, @NonNull TextView titleTextView, @NonNull TextView saveButton, @NonNull EditText nicknameEditText, @NonNull TextView clearButton, @NonNull TextView tipsTextView) {
        this.mRoot = mRoot;
        this.statusBarSpacer = statusBarSpacer;
        this.closeButton = closeButton;
        this.titleTextView = titleTextView;
        this.saveButton = saveButton;
        this.nicknameEditText = nicknameEditText;
        this.clearButton = clearButton;
        this.tipsTextView = tipsTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static SetNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_set_nickname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetNicknameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.status_bar_spacer;
            View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarSpacer == null) {
                break missingId;
            }
            id = R.id.close_button;
            TextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            id = R.id.save_button;
            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.nickname_edit_text;
            EditText nicknameEditText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameEditText == null) {
                break missingId;
            }
            id = R.id.clear_button;
            TextView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }
            id = R.id.tips_text_view;
            TextView tipsTextView = ViewBindings.findChildViewById(rootView, id);
            if (tipsTextView == null) {
                break missingId;
            }
            return new SetNicknameBinding((LinearLayout) rootView, statusBarSpacer, closeButton, titleTextView, saveButton, nicknameEditText, clearButton, tipsTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
