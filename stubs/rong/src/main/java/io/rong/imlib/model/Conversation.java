// Stand-in for RongCloud IMLib's Conversation (not served by any registry): one chat as kept in
// RongCoreClient's per-user memory store.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType { NONE, PRIVATE, GROUP, SYSTEM }

    public enum ConversationNotificationStatus { DO_NOT_DISTURB, NOTIFY }

    private final ConversationType conversationType;
    private final String targetId;
    private String conversationTitle;
    private String portraitUrl;
    private MessageContent latestMessage;
    private int latestMessageId;
    private long sentTime;
    private int unreadMessageCount;
    private int mentionedCount;
    private int mentionedMeCount;
    private Message.SentStatus sentStatus;
    private String senderUserId;

    public Conversation(ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
    }

    /** A detached copy, so callers can change it without touching the store. */
    public Conversation copy() {
        Conversation c = new Conversation(conversationType, targetId);
        c.conversationTitle = conversationTitle;
        c.portraitUrl = portraitUrl;
        c.latestMessage = latestMessage;
        c.latestMessageId = latestMessageId;
        c.sentTime = sentTime;
        c.unreadMessageCount = unreadMessageCount;
        c.mentionedCount = mentionedCount;
        c.mentionedMeCount = mentionedMeCount;
        c.sentStatus = sentStatus;
        c.senderUserId = senderUserId;
        return c;
    }

    public ConversationType getConversationType() { return conversationType; }

    public String getTargetId() { return targetId; }

    public String getConversationTitle() { return conversationTitle; }

    public void setConversationTitle(String title) { this.conversationTitle = title; }

    public String getPortraitUrl() { return portraitUrl; }

    public void setPortraitUrl(String portraitUrl) { this.portraitUrl = portraitUrl; }

    public MessageContent getLatestMessage() { return latestMessage; }

    public int getLatestMessageId() { return latestMessageId; }

    public long getSentTime() { return sentTime; }

    public int getUnreadMessageCount() { return unreadMessageCount; }

    public void setUnreadMessageCount(int count) { this.unreadMessageCount = count; }

    public void setMentionedCount(int count) { this.mentionedCount = count; }

    public void setMentionedMeCount(int count) { this.mentionedMeCount = count; }

    public Message.SentStatus getSentStatus() { return sentStatus; }

    public void setSentStatus(Message.SentStatus status) { this.sentStatus = status; }

    public String getSenderUserId() { return senderUserId; }

    /** Makes message the latest one of this conversation (null clears it). */
    public void setLatest(Message message) {
        latestMessage = message == null ? null : message.getContent();
        latestMessageId = message == null ? 0 : message.getMessageId();
        if (message != null) {
            sentTime = message.getSentTime();
            sentStatus = message.getSentStatus();
            senderUserId = message.getSenderUserId();
        }
    }
}
