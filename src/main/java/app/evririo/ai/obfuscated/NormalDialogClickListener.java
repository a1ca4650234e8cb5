/*
 * Routes a click on one of a NormalDialog's two buttons to a static handler, passing along the
 * dialog and the caller's listener; mode 0 means the left button and any other value the right.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import app.evririo.ai.dialog.NormalDialog;

public final class NormalDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final NormalDialog dialog;
    public final View.OnClickListener listener;

    public NormalDialogClickListener(NormalDialog dialog, View.OnClickListener listener, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is singled out, so modes 1, 2 or -1 all reach the right-button handler.
        switch (mode) {
            case  0: NormalDialog.onLeftButtonClick(dialog, listener, view); break;
            default: NormalDialog.onRightButtonClick(dialog, listener, view); break;
        }
    }
}
