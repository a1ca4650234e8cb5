// View binding for res/layout/activity_permission_image.xml, in the shape of the generated ones.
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

public final class ActivityPermissionImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final TextView close;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView videoTutorial;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView btnOpen;

    private ActivityPermissionImageBinding(@NonNull LinearLayout mRoot, @NonNull View statusBarView, @NonNull TextView close, @NonNull TextView title, @NonNull TextView videoTutorial, @NonNull RecyclerView recyclerView, @NonNull TextView btnOpen) {
        this.mRoot = mRoot;
        this.statusBarView = statusBarView;
        this.close = close;
        this.title = title;
        this.videoTutorial = videoTutorial;
        this.recyclerView = recyclerView;
        this.btnOpen = btnOpen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static ActivityPermissionImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPermissionImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_permission_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPermissionImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }
            id = R.id.close;
            TextView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.video_tutorial;
            TextView videoTutorial = ViewBindings.findChildViewById(rootView, id);
            if (videoTutorial == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.btn_open;
            TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }
            return new ActivityPermissionImageBinding((LinearLayout) rootView, statusBarView, close, title, videoTutorial, recyclerView, btnOpen);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
