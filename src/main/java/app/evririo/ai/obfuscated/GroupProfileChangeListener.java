/*
 * Routes data-change callbacks to static GroupProfileFragment methods chosen by the kind fixed at
 * construction. The payload is cast to Boolean for kinds 0 and 1 and to a conversation
 * notification status for any other kind.
 */
package app.evririo.ai.obfuscated;

import io.rong.imkit.usermanage.group.profile.GroupProfileFragment;
import io.rong.imkit.usermanage.interfaces.OnDataChangeListener;
import io.rong.imlib.model.Conversation;

public final class GroupProfileChangeListener implements OnDataChangeListener {
    public final GroupProfileFragment fragment;
    public final int kind;

    public GroupProfileChangeListener(GroupProfileFragment groupProfileFragment, int i) {
        this.kind = i;
        this.fragment = groupProfileFragment;
    }

    @Override // io.rong.imkit.usermanage.interfaces.OnDataChangeListener
    public final void onDataChange(Object obj) {
        switch (this.kind) {
            case 0:
                GroupProfileFragment.m(this.fragment, (Boolean) obj);
                return;
            case 1:
                GroupProfileFragment.x(this.fragment, (Boolean) obj);
                return;
            // The casts are unchecked: a payload of the wrong type for the chosen kind throws
            // ClassCastException at the call.
            default:
                GroupProfileFragment.p(this.fragment, (Conversation.ConversationNotificationStatus) obj);
                return;
        }
    }
}
