/*
 * Routes a click on the message-push settings screen to one static handler of
 * MessagePushSettingsActivity. The position fixed at construction picks the handler, which
 * receives the activity and the clicked view.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import app.evririo.ai.activity.MessagePushSettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final int position;
    public final MessagePushSettingsActivity activity;

    public SettingsClickListener(MessagePushSettingsActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Position 0 is back, and positions 1 to 5 are the toggles in order. Any other value,
        // whether 6 and above or negative, falls through to toggleSosSound.
        switch (position) {
            case 0 -> MessagePushSettingsActivity.onBackClick(activity, v);
            case 1 -> MessagePushSettingsActivity.toggleNotificationEnable(activity, v);
            case 2 -> MessagePushSettingsActivity.toggleNotificationGroup(activity, v);
            case 3 -> MessagePushSettingsActivity.toggleNotificationPrivate(activity, v);
            case 4 -> MessagePushSettingsActivity.toggleSos(activity, v);
            case 5 -> MessagePushSettingsActivity.toggleVibrationSos(activity, v);
            default -> MessagePushSettingsActivity.toggleSosSound(activity, v);
        }
    }
}
