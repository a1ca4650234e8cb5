/*
 * Finishes the host activity held by the ScanSession when the dialog is cancelled, for example by
 * a back press or a touch outside it.
 */
package app.evririo.ai.obfuscated;

import android.content.DialogInterface;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    public final ScanSession activity;

    public FinishOnCancelListener(ScanSession activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.hostActivity.finish();
    }
}
