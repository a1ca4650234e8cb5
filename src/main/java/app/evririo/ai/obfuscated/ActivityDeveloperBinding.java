package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.evririo.ai.R;

public final class ActivityDeveloperBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final RecyclerView rvDeveloperMenu;

    private ActivityDeveloperBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBack, @NonNull RecyclerView rvDeveloperMenu) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvDeveloperMenu = rvDeveloperMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_developer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeveloperBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_back;
            TextView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.rv_developer_menu;
            RecyclerView rvDeveloperMenu = ViewBindings.findChildViewById(rootView, id);
            if (rvDeveloperMenu == null) {
                break missingId;
            }
            return new ActivityDeveloperBinding((LinearLayout) rootView, ivBack, rvDeveloperMenu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
