/*
 * One click listener class serves many screens: each instance holds a case number and a target
 * object, and onClick forwards the clicked view to the static handler picked by that number,
 * casting the target to the class that handler expects. Case 4 is handled inline and switches a
 * text field between masked and plain display. The number and target given to the constructor must
 * agree, since a target of the wrong class only fails its cast when the view is clicked.
 */
package app.evririo.ai.obfuscated;

public final class ActivityClickListener7 implements android.view.View.OnClickListener {
    /**
     * Chooses the branch in onClick; any value outside 0 to 16 falls to the default branch, which
     * treats the target as a WebViewActivity.
     */
    public final int kind;
    /**
     * Object the chosen handler acts on; its runtime class must be the one that kind's branch
     * casts to.
     */
    public final java.lang.Object target;

    public ActivityClickListener7(int kind, java.lang.Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0:
                io.rong.imkit.usermanage.group.transfer.GroupTransferFragment.c((io.rong.imkit.usermanage.group.transfer.GroupTransferFragment) this.target, view);
                return;
            case 1:
                app.evririo.ai.activity.GuideActivity.onNextClick((app.evririo.ai.activity.GuideActivity) this.target, view);
                return;
            case 2:
                ((app.evririo.ai.obfuscated.ServiceHolder) this.target).release();
                throw null;
            case 3:
                io.rong.imkit.usermanage.friend.my.profile.MyProfileFragment.c((io.rong.imkit.usermanage.friend.my.profile.MyProfileFragment) this.target, view);
                return;
            case 4:
                app.evririo.ai.obfuscated.PasswordVisibilityHolder passwordVisibilityHolder = (app.evririo.ai.obfuscated.PasswordVisibilityHolder) this.target;
                android.widget.TextView textView = passwordVisibilityHolder.textView;
                if (textView != null) {
                    // The caret position is read before the transformation method is replaced,
                    // because replacing it can move the cursor; it is put back afterwards so
                    // typing continues where the user left off.
                    int selectionEnd = textView.getSelectionEnd();
                    android.widget.TextView textView2 = passwordVisibilityHolder.textView;
                    // A field that is not masked, whether it has another transformation or none,
                    // becomes masked; a masked field has its transformation removed so the text
                    // shows plainly.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod)) {
                        passwordVisibilityHolder.textView.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
                    } else {
                        passwordVisibilityHolder.textView.setTransformationMethod(null);
                    }
                    // getSelectionEnd gives -1 when there is no selection, so only a real position
                    // is restored; a caret at 5 before the toggle is set back to 5.
                    if (selectionEnd >= 0) {
                        passwordVisibilityHolder.textView.setSelection(selectionEnd);
                    }
                    // Runs only after the toggle and the caret restore, so the holder sees the new
                    // display mode.
                    passwordVisibilityHolder.refresh();
                    return;
                }
                // A holder without a text view makes the click do nothing.
                return;
            case 5:
                app.evririo.ai.activity.PermissionListActivity.closeOnClick((app.evririo.ai.activity.PermissionListActivity) this.target, view);
                return;
            case 6:
                app.evririo.ai.sos.ReceiveSosView.handleClick((app.evririo.ai.sos.ReceiveSosView) this.target, view);
                return;
            case 7:
                io.rong.imkit.usermanage.group.remove.RemoveGroupMembersFragment.c((io.rong.imkit.usermanage.group.remove.RemoveGroupMembersFragment) this.target, view);
                return;
            case 8:
                app.evririo.ai.activity.SettingsActivity.onBackClick((app.evririo.ai.activity.SettingsActivity) this.target, view);
                return;
            case 9:
                app.evririo.ai.adapter.SettingsAdapter.LogoutViewHolder.handleClick((app.evririo.ai.adapter.SettingsAdapter) this.target, view);
                return;
            case 10:
                app.evririo.ai.activity.SimpleImageGridAdapter.onAddClicked((app.evririo.ai.activity.SimpleImageGridAdapter) this.target, view);
                return;
            case 11:
                app.evririo.ai.sos.SosReceiveConfirmDialog.onConfirmClick((app.evririo.ai.sos.SosReceiveConfirmDialog) this.target, view);
                return;
            case 12:
                app.evririo.ai.sos.SosSendConfirmDialog.dismissClick((app.evririo.ai.sos.SosSendConfirmDialog) this.target, view);
                return;
            case 13:
                app.evririo.ai.sos.SosSendDialog.cancelClick((app.evririo.ai.sos.SosSendDialog) this.target, view);
                return;
            case 14:
                io.rong.imkit.usermanage.friend.my.nikename.UpdateNickNameFragment.c((io.rong.imkit.usermanage.friend.my.nikename.UpdateNickNameFragment) this.target, view);
                return;
            case 15:
                app.evririo.ai.activity.VibrationTestActivity.onBackClicked((app.evririo.ai.activity.VibrationTestActivity) this.target, view);
                return;
            case 16:
                app.evririo.ai.activity.VideoPlayerActivity.onBackClicked((app.evririo.ai.activity.VideoPlayerActivity) this.target, view);
                return;
            default:
                app.evririo.ai.activity.WebViewActivity.onNavigateClick((app.evririo.ai.activity.WebViewActivity) this.target, view);
                return;
        }
    }
}
