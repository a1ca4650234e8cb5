// View binding for res/layout/activity_video_player.xml; the screen builds it by hand (ViewBindings.findChildViewById) and passes the views in this order.
package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout mRoot;
    @NonNull
    public final FrameLayout backButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View statusBarPlaceholder;
    @NonNull
    public final VideoView videoView;

    public VideoPlayerBinding(@NonNull FrameLayout mRoot, @NonNull FrameLayout backButton, @NonNull ProgressBar progressBar, @NonNull View statusBarPlaceholder, @NonNull VideoView videoView) {
        this.mRoot = mRoot;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return mRoot;
    }
}
