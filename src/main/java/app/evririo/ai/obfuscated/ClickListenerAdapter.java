/*
 * Click listener for LocationSettingsActivity: kind 0 toggles the switch and any other value
 * handles the back button, both through the activity's static handlers.
 */
package app.evririo.ai.obfuscated;

public final class ClickListenerAdapter implements android.view.View.OnClickListener {
    public final int kind;
    public final app.evririo.ai.activity.LocationSettingsActivity activity;

    public ClickListenerAdapter(app.evririo.ai.activity.LocationSettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Only 0 is tested, so any non-zero kind acts as back.
        switch (this.kind) {
            case 0:
                app.evririo.ai.activity.LocationSettingsActivity.toggleSwitchOnClick(this.activity, view);
                return;
            default:
                app.evririo.ai.activity.LocationSettingsActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
