/*
 * Routes clicks to one of two static handlers on AddDoNotDisturbOrPlaceWifiActivity, passing the
 * stored activity and the clicked view. Kind 0 goes to the close handler and any other value to
 * the save handler.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import app.evririo.ai.activity.AddDoNotDisturbOrPlaceWifiActivity;

/**
 * OnClickListener for AddDoNotDisturbOrPlaceWifiActivity.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Lets one listener class serve both buttons; the kind is chosen when the listener is
     * attached.
     */
    public final int kind;
    public final AddDoNotDisturbOrPlaceWifiActivity activity;

    public ActivityClickListener(AddDoNotDisturbOrPlaceWifiActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: AddDoNotDisturbOrPlaceWifiActivity.onCloseClick(activity, view);
                break;
            default: AddDoNotDisturbOrPlaceWifiActivity.onSaveClick(activity, view);
                break;
        }
    }
}
