/*
 * One click listener type serves many screens. The constructor fixes an integer kind and a target,
 * and onClick casts the target to the type that kind expects and forwards the click, mostly to a
 * static method on that type together with the clicked view. Kind and target must be paired
 * correctly at creation, since a mismatch only shows up as a ClassCastException when the view is
 * clicked.
 */
package app.evririo.ai.obfuscated;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.evririo.ai.activity.ContactListActivity;
import app.evririo.ai.activity.DeveloperActivity;
import app.evririo.ai.dialog.AccessAudioSettingsDialog;
import app.evririo.ai.dialog.BlueToothHelpDialog;
import app.evririo.ai.dialog.CyTsDialog;
import app.evririo.ai.wegiht.AutoSpeechView;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.feature.editmessage.EditMessageFailedDialog;
import io.rong.imkit.usermanage.friend.add.AddFriendListFragment;
import io.rong.imkit.usermanage.friend.apply.ApplyFriendListFragment;
import io.rong.imkit.usermanage.friend.search.FriendSearchFragment;
import io.rong.imkit.usermanage.friend.select.FriendSelectFragment;
import io.rong.imkit.usermanage.group.add.AddGroupMembersFragment;
import io.rong.imkit.usermanage.group.create.GroupCreateFragment;
import io.rong.imkit.usermanage.group.follows.GroupFollowsFragment;
import io.rong.imkit.usermanage.group.groupsearch.GroupSearchFragment;
import io.rong.imkit.usermanage.group.manage.GroupManagementFragment;
import io.rong.imkit.usermanage.group.managerlist.GroupManagerListFragment;
import io.rong.imkit.usermanage.group.memberlist.GroupMemberListFragment;
import io.rong.imkit.usermanage.group.memberselect.GroupMemberSelectionFragment;
import io.rong.imkit.usermanage.group.name.GroupNameFragment;
import io.rong.imkit.usermanage.group.nickname.GroupNicknameFragment;
import io.rong.imkit.usermanage.group.notice.GroupNoticeFragment;
import io.rong.imkit.usermanage.group.profile.GroupProfileFragment;
import io.rong.imkit.usermanage.group.remark.GroupRemarkFragment;
import io.rong.imkit.widget.CustomInputView;
import io.rong.imlib.model.Message;
import io.rong.sight.player.EasyVideoPlayer;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * Receiver of the click; its required type depends on kind, and it is cast again on every
     * click.
     */
    public final Object target;
    /**
     * Chooses the branch in onClick; values 0 to 28 have explicit cases and any other value takes
     * the default.
     */
    public final int kind;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Both the dialog and the clicked view are passed on, so the static handler can
                // tell which view fired.
                AccessAudioSettingsDialog.dismissOnClick((AccessAudioSettingsDialog) target, view);
                return;

            case 1:
                AddFriendListFragment.c((AddFriendListFragment) target, view);
                return;

            case 2:
                AddGroupMembersFragment.i((AddGroupMembersFragment) target, view);
                return;

            case 3:
                ApplyFriendListFragment.c((ApplyFriendListFragment) target, view);
                return;

            case 4:
                AutoSpeechView.handleClick((AutoSpeechView) target, view);
                return;

            case 5:
                // Here the target is a Message rather than a provider instance, and it goes to the
                // static method with the view.
                BaseMessageItemProvider.a((Message) target, view);
                return;

            case 6:
                BlueToothHelpDialog.onDismissClick((BlueToothHelpDialog) target, view);
                return;

            case 7: {
                // The only branch handled inline: it empties the holder's edit text and then
                // refreshes the holder.
                final InputHolder holder = (InputHolder) target;
                final EditText editText = holder.editText;
                // A holder without an edit text ignores the click entirely, refresh included.
                if (editText != null) {
                    final Editable text = editText.getText();
                    // A null Editable skips the clear, but refresh still runs.
                    if (text != null) {
                        text.clear();
                    }

                    holder.refresh();
                }
                return;
            }

            case 8:
                ContactListActivity.onBackClick((ContactListActivity) target, view);
                return;

            case 9:
                // The target may be any Fragment; it is passed to a static method of
                // CustomInputView.
                CustomInputView.e((Fragment) target, view);
                return;

            case 10:
                CyTsDialog.onCloseClick((CyTsDialog) target, view);
                return;

            case 11:
                DeveloperActivity.onBackClicked((DeveloperActivity) target, view);
                return;

            // Reaches through the holder's host to its authHelper, so a null host or helper fails
            // with NullPointerException.
            case 12:
                ((LoginPageHolder) target).host.authHelper.quitLoginPage();
                return;

            // onActionClick takes no view, so the clicked view is dropped for this kind.
            case 13:
                ((ClickActionHost) target).onActionClick();
                return;

            case 14:
                EasyVideoPlayer.b((EasyVideoPlayer) target, view);
                return;

            case 15:
                EditMessageFailedDialog.a((EditMessageFailedDialog) target, view);
                return;

            case 16:
                FriendSearchFragment.d((FriendSearchFragment) target, view);
                return;

            case 17:
                FriendSelectFragment.g((FriendSelectFragment) target, view);
                return;

            case 18:
                GroupCreateFragment.c((GroupCreateFragment) target, view);
                return;

            case 19:
                GroupFollowsFragment.i((GroupFollowsFragment) target, view);
                return;

            case 20:
                // For this kind the target is a Dialog, handed to a static method of
                // GroupManagementFragment.
                GroupManagementFragment.j((Dialog) target, view);
                return;

            case 21:
                GroupManagerListFragment.i((GroupManagerListFragment) target, view);
                return;

            case 22:
                GroupMemberListFragment.d((GroupMemberListFragment) target, view);
                return;

            case 23:
                GroupMemberSelectionFragment.h((GroupMemberSelectionFragment) target, view);
                return;

            case 24:
                GroupNameFragment.d((GroupNameFragment) target, view);
                return;

            case 25:
                GroupNicknameFragment.c((GroupNicknameFragment) target, view);
                return;

            case 26:
                GroupNoticeFragment.c((GroupNoticeFragment) target, view);
                return;

            case 27:
                GroupProfileFragment.v((GroupProfileFragment) target, view);
                return;

            case 28:
                GroupRemarkFragment.d((GroupRemarkFragment) target, view);
                return;

            default:
                // Catches every unlisted kind, so a mistyped kind lands here and fails the cast
                // unless the target is a GroupSearchFragment.
                GroupSearchFragment.f((GroupSearchFragment) target, view);
                return;
        }
    }
}
