/*
 * Turns clicks on QRCodeActivity controls into calls on its static handlers with the activity
 * instance. The stored action selects save, invite, refresh, back, share to contacts or share to
 * moments.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import app.evririo.ai.activity.QRCodeActivity;

public final class ActivityClickListener8 implements View.OnClickListener {
    public final int action;
    public final QRCodeActivity activity;

    public ActivityClickListener8(QRCodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 4 are matched explicitly; every other value, such as 5 or 99, shares to
        // moments.
        switch (action) {
            case  0: QRCodeActivity.onSaveClicked(activity, view); break;
            case  1: QRCodeActivity.onInviteClicked(activity, view); break;
            case  2: QRCodeActivity.onRefreshClicked(activity, view); break;
            case  3: QRCodeActivity.onBackClicked(activity, view); break;
            case  4: QRCodeActivity.onShareContactsClicked(activity, view); break;
            default: QRCodeActivity.onShareMomentsClicked(activity, view); break;
        }
    }
}
