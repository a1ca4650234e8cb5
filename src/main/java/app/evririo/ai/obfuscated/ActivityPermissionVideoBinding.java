// View binding for res/layout/activity_permission_video.xml, in the shape of the generated ones.
package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

public final class ActivityPermissionVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final TextView close;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView videoDesc;
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final ImageView play;
    @NonNull
    public final TextView btnOpen;

    private ActivityPermissionVideoBinding(@NonNull LinearLayout mRoot, @NonNull LinearLayout llRoot, @NonNull TextView close, @NonNull TextView title, @NonNull TextView videoDesc, @NonNull VideoView videoView, @NonNull ImageView play, @NonNull TextView btnOpen) {
        this.mRoot = mRoot;
        this.llRoot = llRoot;
        this.close = close;
        this.title = title;
        this.videoDesc = videoDesc;
        this.videoView = videoView;
        this.play = play;
        this.btnOpen = btnOpen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static ActivityPermissionVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPermissionVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_permission_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPermissionVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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
            id = R.id.video_desc;
            TextView videoDesc = ViewBindings.findChildViewById(rootView, id);
            if (videoDesc == null) {
                break missingId;
            }
            id = R.id.video_view;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }
            id = R.id.play;
            ImageView play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }
            id = R.id.btn_open;
            TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }
            return new ActivityPermissionVideoBinding((LinearLayout) rootView, (LinearLayout) rootView, close, title, videoDesc, videoView, play, btnOpen);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
