package app.evririo.ai.activity;

import android.content.DialogInterface;

/**
 * Click listener of the "好友请求已发送" dialogs (scan result in AddFriendActivity / MainActivity,
 * add friend in SearchUserActivity): their buttons only close the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int variant;

    public DialogClickListener(int i) {
        this.variant = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                // AddFriendActivity scan result: OK closes the dialog
                dialogInterface.dismiss();
                return;
            case 1:
                // MainActivity scan result: the button does nothing more than the default close
                return;
            default:
                // SearchUserActivity add friend: the button does nothing more than the default close
                return;
        }
    }
}
