package app.evririo.ai.obfuscated;

import androidx.lifecycle.Observer;

import io.rong.imkit.usermanage.group.memberlist.GroupMemberListFragment;
import io.rong.imlib.model.GroupInfo;

import java.util.List;

// Generic LiveData observer: mode 0 forwards a GroupInfo to the fragment,
// any other mode forwards a group member list.
public final class GroupMemberObserver implements Observer {

    public final int mode;
    public final GroupMemberListFragment fragment;

    public GroupMemberObserver(GroupMemberListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0:
                GroupMemberListFragment.g(fragment, (GroupInfo) value);
                break;
            default:
                GroupMemberListFragment.f(fragment, (List) value);
                break;
        }
    }
}
