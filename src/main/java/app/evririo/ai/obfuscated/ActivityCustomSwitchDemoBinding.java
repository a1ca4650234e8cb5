package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.evririo.ai.wegiht.CustomSwitchView;

public final class ActivityCustomSwitchDemoBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final Button btnAllOn;
    @NonNull
    public final Button btnAllOff;
    @NonNull
    public final CustomSwitchView switchBasic1;
    @NonNull
    public final CustomSwitchView switchBasic2;
    @NonNull
    public final CustomSwitchView switchPlay;
    @NonNull
    public final CustomSwitchView switchRemind;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvStatus;

    public ActivityCustomSwitchDemoBinding(@NonNull ScrollView rootView, @NonNull Button btnAllOn, @NonNull Button btnAllOff, @NonNull CustomSwitchView switchBasic1, @NonNull CustomSwitchView switchBasic2, @NonNull CustomSwitchView switchPlay, @NonNull CustomSwitchView switchRemind, @NonNull ImageView ivBack, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.btnAllOn = btnAllOn;
        this.btnAllOff = btnAllOff;
        this.switchBasic1 = switchBasic1;
        this.switchBasic2 = switchBasic2;
        this.switchPlay = switchPlay;
        this.switchRemind = switchRemind;
        this.ivBack = ivBack;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
