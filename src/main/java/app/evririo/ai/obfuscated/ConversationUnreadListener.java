/*
 * Forwards two conversation events to the UnreadMessageRegistry. Clearing a conversation's unread
 * status and removing a conversation both call refreshUnread with the event's string id. The
 * conversation type is ignored.
 */
package app.evririo.ai.obfuscated;

import io.rong.imkit.BaseConversationEventListener;
import io.rong.imlib.model.Conversation;

public final class ConversationUnreadListener extends BaseConversationEventListener {
    public final UnreadMessageRegistry registry;

    public ConversationUnreadListener(UnreadMessageRegistry unreadMessageRegistry) {
        this.registry = unreadMessageRegistry;
    }

    @Override
    public final void onClearedUnreadStatus(Conversation.ConversationType conversationType, String str) {
        this.registry.refreshUnread(str);
    }

    @Override
    public final void onConversationRemoved(Conversation.ConversationType conversationType, String str) {
        this.registry.refreshUnread(str);
    }
}
