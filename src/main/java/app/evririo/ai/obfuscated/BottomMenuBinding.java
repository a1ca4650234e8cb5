package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.evririo.ai.R;
import app.evririo.ai.wegiht.MessageCountView;
import io.rong.imkit.GradientRectDiffusionView;

/** View binding for R.layout.bottom_menu (ui/BottomMenu). */
public final class BottomMenuBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final LinearLayout speech;
    @NonNull public final ImageView speechIcon;
    @NonNull public final TextView speechText;
    @NonNull public final FrameLayout location;
    @NonNull public final ImageView locationIcon;
    @NonNull public final TextView locationText;
    @NonNull public final MessageCountView messageCountView;
    @NonNull public final LinearLayout accessories;
    @NonNull public final ImageView accessoriesIcon;
    @NonNull public final TextView accessoriesText;
    @NonNull public final LinearLayout mine;
    @NonNull public final ImageView mineIcon;
    @NonNull public final TextView mineText;
    @NonNull public final GradientRectDiffusionView diffusionView;
    @NonNull public final TextView middleSpeechIcon;

    private BottomMenuBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout speech, @NonNull ImageView speechIcon,
                              @NonNull TextView speechText, @NonNull FrameLayout location, @NonNull ImageView locationIcon,
                              @NonNull TextView locationText, @NonNull MessageCountView messageCountView,
                              @NonNull LinearLayout accessories, @NonNull ImageView accessoriesIcon, @NonNull TextView accessoriesText,
                              @NonNull LinearLayout mine, @NonNull ImageView mineIcon, @NonNull TextView mineText,
                              @NonNull GradientRectDiffusionView diffusionView, @NonNull TextView middleSpeechIcon) {
        this.rootView = rootView;
        this.speech = speech;
        this.speechIcon = speechIcon;
        this.speechText = speechText;
        this.location = location;
        this.locationIcon = locationIcon;
        this.locationText = locationText;
        this.messageCountView = messageCountView;
        this.accessories = accessories;
        this.accessoriesIcon = accessoriesIcon;
        this.accessoriesText = accessoriesText;
        this.mine = mine;
        this.mineIcon = mineIcon;
        this.mineText = mineText;
        this.diffusionView = diffusionView;
        this.middleSpeechIcon = middleSpeechIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_menu, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BottomMenuBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.speech, R.id.speech_icon, R.id.speech_text, R.id.location, R.id.location_icon, R.id.location_text,
                R.id.message_count_view, R.id.accessories, R.id.accessories_icon, R.id.accessories_text, R.id.mine,
                R.id.mine_icon, R.id.mine_text, R.id.diffusion_view, R.id.middle_speech_icon};
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (v[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new BottomMenuBinding((FrameLayout) rootView, (LinearLayout) v[0], (ImageView) v[1], (TextView) v[2],
                (FrameLayout) v[3], (ImageView) v[4], (TextView) v[5], (MessageCountView) v[6], (LinearLayout) v[7],
                (ImageView) v[8], (TextView) v[9], (LinearLayout) v[10], (ImageView) v[11], (TextView) v[12],
                (GradientRectDiffusionView) v[13], (TextView) v[14]);
    }
}
