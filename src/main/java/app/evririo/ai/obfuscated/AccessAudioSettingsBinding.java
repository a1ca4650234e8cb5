package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding; its owner looks the views up (ViewBindings.findChildViewById) and calls the constructor. */
public final class AccessAudioSettingsBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView tvSpeakerTip;
    public final TextView tvBluetoothTip;
    public final TextView tvTitle;
    public final TextView tvConfirm;

    public AccessAudioSettingsBinding(LinearLayout rootLayout, TextView tvSpeakerTip, TextView tvBluetoothTip, TextView tvTitle, TextView tvConfirm) {
        this.rootLayout = rootLayout;
        this.tvSpeakerTip = tvSpeakerTip;
        this.tvBluetoothTip = tvBluetoothTip;
        this.tvTitle = tvTitle;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
