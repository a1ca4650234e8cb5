/*
 * Forwards an item action from a group search list to GroupSearchFragment: kind 0 is handled as a
 * tap and any other kind as a long press. The action payload is cast to GroupInfo, so it must be
 * one.
 */
package app.evririo.ai.obfuscated;

import io.rong.imkit.usermanage.group.groupsearch.GroupSearchFragment;
import io.rong.imkit.usermanage.interfaces.OnActionClickListener;
import io.rong.imlib.model.GroupInfo;

public final class GroupSearchItemListener implements OnActionClickListener {
    public final GroupSearchFragment fragment;
    public final int kind;

    @Override // io.rong.imkit.usermanage.interfaces.OnActionClickListener
    public final void onActionClick(Object obj) {
        switch (this.kind) {
            case 0:
                this.fragment.onGroupItemClick((GroupInfo) obj);
                return;
            default:
                this.fragment.onGroupItemLongClick((GroupInfo) obj);
                return;
        }
    }

    /**
     * The fragment comes first and kind second, and one instance is made for each of the two item
     * handlers.
     */
    public GroupSearchItemListener(GroupSearchFragment groupSearchFragment, int i) {
        this.kind = i;
        this.fragment = groupSearchFragment;
    }
}
