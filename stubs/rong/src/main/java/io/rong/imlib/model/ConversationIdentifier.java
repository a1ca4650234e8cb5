// Stand-in for RongCloud IMLib's ConversationIdentifier (not served by any registry): type + target id.
package io.rong.imlib.model;

public class ConversationIdentifier {
    private final Conversation.ConversationType type;
    private final String targetId;
    private final String channelId;

    private ConversationIdentifier(Conversation.ConversationType type, String targetId, String channelId) {
        this.type = type;
        this.targetId = targetId;
        this.channelId = channelId;
    }

    public static ConversationIdentifier obtain(Conversation.ConversationType type, String targetId, String channelId) {
        return new ConversationIdentifier(type, targetId, channelId == null ? "" : channelId);
    }

    public Conversation.ConversationType getType() { return type; }

    public String getTargetId() { return targetId; }

    public String getChannelId() { return channelId; }
}
