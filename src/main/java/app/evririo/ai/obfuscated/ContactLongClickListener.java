/*
 * Acts as one long-click listener for three lists, picked by the type fixed at construction. Type
 * 0 goes to the contact list adapter with a friend entry, 1 goes to the group list adapter with a
 * group, and any other value goes to a recent-speech view holder with its adapter.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import app.evririo.ai.adapter.ContactListAdapter;
import app.evririo.ai.adapter.RecentSpeechAdapter;
import app.evririo.ai.model.FriendPageUserInfo;

import io.rong.imkit.usermanage.adapter.GroupListAdapter;
import io.rong.imlib.model.GroupInfo;

public final class ContactLongClickListener implements View.OnLongClickListener {

    public final Object owner;
    public final Object item;
    public final int type;

    public ContactLongClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.owner = obj;
        this.item = obj2;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // The casts of owner and item depend on type, so a type paired with objects of the wrong
        // classes fails with ClassCastException only when the view is long-pressed. The handler's
        // return value reports whether the long click was consumed.
        switch (this.type) {
            case 0:
                return ContactListAdapter.handleContactLongClick((ContactListAdapter) this.owner, (FriendPageUserInfo) this.item, view);
            case 1:
                return GroupListAdapter.b((GroupListAdapter) this.owner, (GroupInfo) this.item, view);
            default:
                return RecentSpeechAdapter.ViewHolder.handleLongClick((RecentSpeechAdapter.ViewHolder) this.owner, (RecentSpeechAdapter) this.item, view);
        }
    }
}
