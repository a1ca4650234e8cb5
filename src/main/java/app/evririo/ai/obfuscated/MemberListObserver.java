/*
 * Forwards an observed member list to one of three group-member fragments, chosen by the mode
 * given at construction. Each change casts the value to a List and passes it to that fragment's
 * static handler together with the head component.
 */
package app.evririo.ai.obfuscated;

import androidx.lifecycle.Observer;

import io.rong.imkit.usermanage.component.HeadComponent;
import io.rong.imkit.usermanage.group.add.AddGroupMembersFragment;
import io.rong.imkit.usermanage.group.memberselect.GroupMemberSelectionFragment;
import io.rong.imkit.usermanage.group.remove.RemoveGroupMembersFragment;

import java.util.List;

public final class MemberListObserver implements Observer {
    public final int mode;
    public final HeadComponent headComponent;

    public MemberListObserver(HeadComponent headComponent, int i) {
        this.mode = i;
        this.headComponent = headComponent;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Mode 0 is for adding members and mode 1 for selecting them. Any other value, including
        // negative numbers, goes to the remove handler.
        switch (this.mode) {
            case 0:
                AddGroupMembersFragment.h(this.headComponent, (List) obj);
                return;
            case 1:
                GroupMemberSelectionFragment.d(this.headComponent, (List) obj);
                return;
            default:
                RemoveGroupMembersFragment.d(this.headComponent, (List) obj);
                return;
        }
    }
}
