/*
 * Routes taps on an AvatarMenuDialog's options to its static handlers, passing the dialog and the
 * view. The action fixed at construction selects take photo, pick from gallery, third-party
 * avatar, save image or dismiss.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import app.evririo.ai.dialog.AvatarMenuDialog;

public final class AvatarMenuClickListener implements View.OnClickListener {
    public final int action;
    public final AvatarMenuDialog dialog;

    public AvatarMenuClickListener(AvatarMenuDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Any code above 3 or below 0 reaches the dismiss handler.
        switch (action) {
            case  0: AvatarMenuDialog.onTakePhotoClick(dialog, view); break;
            case  1: AvatarMenuDialog.onPickFromGalleryClick(dialog, view); break;
            case  2: AvatarMenuDialog.onUseWechatAvatarClick(dialog, view); break;
            case  3: AvatarMenuDialog.onSaveImageClick(dialog, view); break;
            default: AvatarMenuDialog.onDismissClick(dialog, view); break;
        }
    }
}
