// Stand-in for RongCloud IMKit's MessageInterceptor (not served by any registry): lets the app consume
// received messages and keep messages out of the store. Returning true means "intercepted".
package io.rong.imkit;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public interface MessageInterceptor {
    /** True: the message is not passed to receive listeners and raises no notification. */
    boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline);

    /** True: the message is not sent. */
    boolean interceptOnSendMessage(Message message);

    /** True: no send-success event reaches MessageEventListeners. */
    boolean interceptOnSentMessage(Message message);

    /** True: the outgoing message is not stored in its conversation. */
    boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType type, String targetId,
            Message.SentStatus sentStatus, MessageContent content, long sentTime);

    /** True: the incoming message is not stored in its conversation. */
    boolean interceptOnInsertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
            Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime);
}
