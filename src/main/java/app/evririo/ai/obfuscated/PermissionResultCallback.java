/*
 * Routes a permission result's granted and denied lists to one of three static MainActivity
 * handlers, chosen by the mode fixed at construction.
 */
package app.evririo.ai.obfuscated;

import app.evririo.ai.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionResultCallback implements GenericCallback {

    public final int mode;
    public final MainActivity activity;

    public PermissionResultCallback(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(List granted, List denied) {
        // Mode 0 goes to the overlay handler and mode 1 to the notification handler. Any other
        // value shows the denied dialog. Both lists must be ArrayList instances or the casts
        // throw.
        switch (mode) {
            case 0:
                MainActivity.onOverlayPermissionResult(this.activity, (ArrayList) granted, (ArrayList) denied);
                break;
            case 1:
                MainActivity.onNotificationPermissionResult(this.activity, (ArrayList) granted, (ArrayList) denied);
                break;
            default:
                MainActivity.showPermissionDeniedDialog(this.activity, (ArrayList) granted, (ArrayList) denied);
                break;
        }
    }
}
