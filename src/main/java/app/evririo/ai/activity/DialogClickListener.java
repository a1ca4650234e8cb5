package app.evririo.ai.activity;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int variant;

    public DialogClickListener(int i) {
        this.variant = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                AddFriendActivity$handleScanResult$1$onSuccess$1.onDialogOkClick(dialogInterface, i);
                return;
            case 1:
                MainActivity$handleScanResult$1$onSuccess$1.ignoreDialogClick(dialogInterface, i);
                return;
            default:
                SearchUserActivity$handleAddFriend$1$onSuccess$1.ignoreDialogButton(dialogInterface, i);
                return;
        }
    }
}
