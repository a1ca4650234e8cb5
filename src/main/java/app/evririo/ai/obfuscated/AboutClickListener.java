/*
 * Routes clicks to one of three static AboutActivity handlers, picked by the index fixed at
 * construction, so one listener class serves several views.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import app.evririo.ai.activity.AboutActivity;

public final class AboutClickListener implements View.OnClickListener {
    public final int index;
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity aboutActivity, int i) {
        this.index = i;
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 goes back and 1 opens the privacy policy; any other index, not only 2, reaches
        // the user agreement handler.
        switch (this.index) {
            case 0:
                AboutActivity.onBackClick(this.activity, view);
                break;
            case 1:
                AboutActivity.onPrivacyPolicyClick(this.activity, view);
                break;
            default:
                AboutActivity.onUserAgreementClick(this.activity, view);
                break;
        }
    }
}
