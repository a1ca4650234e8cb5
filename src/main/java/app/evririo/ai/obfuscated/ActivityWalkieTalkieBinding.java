package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.evririo.ai.view.RongNameTextView;

import app.evririo.ai.R;

public final class ActivityWalkieTalkieBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final TextView backButton;
    @NonNull
    public final TextView settingsButton;
    @NonNull
    public final TextView tvVoiceState;
    @NonNull
    public final TextView btnTalk;
    @NonNull
    public final TextView cameraButton;
    @NonNull
    public final RongNameTextView titleText;
    @NonNull
    public final ViewPager2 avatarViewPager;
    @NonNull
    public final LinearLayout llIndicators;
    @NonNull
    public final FrameLayout llScrollContainer;

    private ActivityWalkieTalkieBinding(@NonNull FrameLayout rootView, @NonNull View statusBarView, @NonNull TextView backButton, @NonNull TextView settingsButton, @NonNull TextView tvVoiceState, @NonNull TextView btnTalk, @NonNull TextView cameraButton, @NonNull RongNameTextView titleText, @NonNull ViewPager2 avatarViewPager, @NonNull LinearLayout llIndicators, @NonNull FrameLayout llScrollContainer) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.backButton = backButton;
        this.settingsButton = settingsButton;
        this.tvVoiceState = tvVoiceState;
        this.btnTalk = btnTalk;
        this.cameraButton = cameraButton;
        this.titleText = titleText;
        this.avatarViewPager = avatarViewPager;
        this.llIndicators = llIndicators;
        this.llScrollContainer = llScrollContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWalkieTalkieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWalkieTalkieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_walkie_talkie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWalkieTalkieBinding bind(@NonNull View rootView) {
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
            id = R.id.settings_button;
            TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }
            id = R.id.tv_voice_state;
            TextView tvVoiceState = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceState == null) {
                break missingId;
            }
            id = R.id.btn_talk;
            TextView btnTalk = ViewBindings.findChildViewById(rootView, id);
            if (btnTalk == null) {
                break missingId;
            }
            id = R.id.camera_button;
            TextView cameraButton = ViewBindings.findChildViewById(rootView, id);
            if (cameraButton == null) {
                break missingId;
            }
            id = R.id.title_text;
            RongNameTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.avatar_view_pager;
            ViewPager2 avatarViewPager = ViewBindings.findChildViewById(rootView, id);
            if (avatarViewPager == null) {
                break missingId;
            }
            id = R.id.ll_indicators;
            LinearLayout llIndicators = ViewBindings.findChildViewById(rootView, id);
            if (llIndicators == null) {
                break missingId;
            }
            id = R.id.ll_scroll_container;
            FrameLayout llScrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (llScrollContainer == null) {
                break missingId;
            }
            return new ActivityWalkieTalkieBinding((FrameLayout) rootView, statusBarView, backButton, settingsButton, tvVoiceState, btnTalk, cameraButton, titleText, avatarViewPager, llIndicators, llScrollContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
