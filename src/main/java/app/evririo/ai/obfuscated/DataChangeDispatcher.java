/*
 * Adapts one change-listener interface to many screens and view models. kind picks which static
 * handler of the target receives the change, and the incoming value is cast to List, Boolean,
 * UiMessage or CoreErrorCode to match that handler. The creator must pair each kind with a target
 * of the matching class, because a mismatch surfaces as ClassCastException only when a change
 * arrives.
 */
package app.evririo.ai.obfuscated;

import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel;
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.usermanage.friend.apply.ApplyFriendListFragment;
import io.rong.imkit.usermanage.friend.my.profile.MyProfileViewModel;
import io.rong.imkit.usermanage.friend.select.FriendSelectViewModel;
import io.rong.imkit.usermanage.friend.user.profile.UserProfileFragment;
import io.rong.imkit.usermanage.group.add.AddGroupMembersViewModel;
import io.rong.imkit.usermanage.group.follows.GroupFollowsFragment;
import io.rong.imkit.usermanage.group.follows.GroupFollowsViewModel;
import io.rong.imkit.usermanage.group.memberlist.GroupMemberListViewModel;
import io.rong.imkit.usermanage.group.memberselect.impl.GroupAddFollowsFragment;
import io.rong.imkit.usermanage.group.remove.RemoveGroupMembersFragment;
import io.rong.imkit.usermanage.interfaces.OnDataChangeListener;
import io.rong.imlib.IRongCoreEnum;

import java.util.List;

public final class DataChangeDispatcher implements OnDataChangeListener {
    public final int kind;
    public final Object target;

    /**
     * kind and target are fixed at construction; no check ties them together.
     */
    public DataChangeDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // io.rong.imkit.usermanage.interfaces.OnDataChangeListener
    public final void onDataChange(Object obj) {
        int i = this.kind;
        Object owner = this.target;
        // Kinds 0 to 10 each map to one target class. The same change value goes to the handler
        // unchanged apart from the cast, with the target passed as the first argument.
        switch (i) {
            case 0:
                AddGroupMembersViewModel.a((AddGroupMembersViewModel) owner, (List) obj);
                return;
            case 1:
                ApplyFriendListFragment.d((ApplyFriendListFragment) owner, (Boolean) obj);
                return;
            case 2:
                ConversationListViewModel.c((ConversationListViewModel) owner, (List) obj);
                return;
            case 3:
                FriendSelectViewModel.a((FriendSelectViewModel) owner, (List) obj);
                return;
            case 4:
                GroupAddFollowsFragment.i((GroupAddFollowsFragment) owner, (Boolean) obj);
                return;
            case 5:
                GroupFollowsFragment.f((GroupFollowsFragment) owner, (Boolean) obj);
                return;
            case 6:
                GroupFollowsViewModel.a((GroupFollowsViewModel) owner, (List) obj);
                return;
            case 7:
                GroupMemberListViewModel.a((GroupMemberListViewModel) owner, (List) obj);
                return;
            case 8:
                MessageViewModel.c((MessageViewModel) owner, (UiMessage) obj);
                return;
            case 9:
                MyProfileViewModel.a((MyProfileViewModel) owner, (Boolean) obj);
                return;
            case 10:
                RemoveGroupMembersFragment.f((RemoveGroupMembersFragment) owner, (Boolean) obj);
                return;
            // Catches every kind outside 0 to 10, so any unknown kind treats the target as a
            // UserProfileFragment and the value as a CoreErrorCode.
            default:
                UserProfileFragment.j((UserProfileFragment) owner, (IRongCoreEnum.CoreErrorCode) obj);
                return;
        }
    }
}
