/*
 * Sends clicks on the entries of an AddMenuPopupWindow to that window's static handlers, passing
 * the window and the clicked view. The action code fixed at construction chooses the entry.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import app.evririo.ai.wegiht.AddMenuPopupWindow;

public final class MenuClickListener2 implements View.OnClickListener {
    public final int action;
    public final AddMenuPopupWindow window;

    public MenuClickListener2(AddMenuPopupWindow window, int action) {
        this.action = action;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 4 mean close, start group chat, add friend, scan and connect device. Every
        // other code, such as 5 or -1, reaches the code handler.
        switch (action) {
            case 0: AddMenuPopupWindow.onCloseClicked(window, view); break;
            case 1: AddMenuPopupWindow.onStartGroupChatClicked(window, view); break;
            case 2: AddMenuPopupWindow.onAddFriendClicked(window, view); break;
            case 3: AddMenuPopupWindow.onScanClicked(window, view); break;
            case 4: AddMenuPopupWindow.onConnectDeviceClicked(window, view); break;
            default: AddMenuPopupWindow.onCodeClicked(window, view); break;
        }
    }
}
