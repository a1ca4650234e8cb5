// Stand-in for RongCloud IMKit's ConversationEventListener (not served by any registry): conversation-level
// changes made through the kit (IMCenter raises onClearedUnreadStatus when a conversation is read).
package io.rong.imkit;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public interface ConversationEventListener {
    void onSaveDraft(Conversation.ConversationType type, String targetId, String content);

    void onClearedMessage(Conversation.ConversationType type, String targetId);

    void onClearedUnreadStatus(Conversation.ConversationType type, String targetId);

    void onConversationRemoved(Conversation.ConversationType type, String targetId);

    void onOperationFailed(RongIMClient.ErrorCode code);

    void onClearConversations(Conversation.ConversationType... conversationTypes);

    void onMessageReceivedStatusChange(int messageId, Conversation.ConversationType type, String targetId,
            Message.ReceivedStatus status);
}
