/*
 * Click listener that sends clicks to one of two static handlers of PhoneLoginActivity. Mode 0
 * goes to the primary handler, and any other value goes to the secondary handler.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import app.evririo.ai.activity.PhoneLoginActivity;

public final class PhoneLoginClickListener implements View.OnClickListener {
    public final int mode;
    public final PhoneLoginActivity activity;

    public PhoneLoginClickListener(PhoneLoginActivity phoneLoginActivity, int i) {
        this.mode = i;
        this.activity = phoneLoginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PhoneLoginActivity.onPrimaryClick(this.activity, view);
                return;
            default:
                PhoneLoginActivity.onSecondaryClick(this.activity, view);
                return;
        }
    }
}
