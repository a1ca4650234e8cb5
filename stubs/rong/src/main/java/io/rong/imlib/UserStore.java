// Stand-in for RongCloud IMLib's local database (not served by any registry): one user's conversations,
// messages, do-not-disturb settings, relay cursor and friend snapshot, kept in memory.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.FriendApplicationInfo;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UserStore {
    final String userId;
    /** Highest relay seq pulled; seq <= replayCursor was already seen by an earlier process. */
    volatile long since;
    long replayCursor;
    /** Friend snapshot for event detection; null until the first sync. */
    Map<String, FriendApplicationInfo> applications;
    Set<String> friends;

    private int nextId = 1;
    private final Map<String, Conversation> conversations = new HashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notification = new HashMap<>();
    private final Set<String> uids = new HashSet<>();

    UserStore(String userId) { this.userId = userId; }

    static String key(Conversation.ConversationType type, String targetId) { return type + ":" + targetId; }

    synchronized void assignId(Message m) {
        if (m.getMessageId() == 0) m.setMessageId(nextId++);
    }

    synchronized boolean knows(String uid) { return uid != null && uids.contains(uid); }

    synchronized void rememberUid(String uid) {
        if (uid != null && !uid.isEmpty()) uids.add(uid);
    }

    synchronized void add(Message m, boolean countUnread) {
        assignId(m);
        rememberUid(m.getUId());
        String k = key(m.getConversationType(), m.getTargetId());
        List<Message> list = messages.get(k);
        if (list == null) messages.put(k, list = new ArrayList<>());
        list.add(m);
        Conversation c = conversations.get(k);
        if (c == null) conversations.put(k, c = new Conversation(m.getConversationType(), m.getTargetId()));
        if (m.getSentTime() >= c.getSentTime()) c.setLatest(m);
        if (countUnread) c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
    }

    /** Refreshes the conversation after a stored message changed status. */
    synchronized void touch(Message m) {
        Conversation c = conversations.get(key(m.getConversationType(), m.getTargetId()));
        if (c != null && c.getLatestMessageId() == m.getMessageId()) c.setLatest(m);
    }

    synchronized Conversation conversation(Conversation.ConversationType type, String targetId) {
        Conversation c = conversations.get(key(type, targetId));
        return c == null ? null : c.copy();
    }

    synchronized List<Conversation> conversations() {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversations.values()) list.add(c.copy());
        list.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    synchronized List<Message> messages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    synchronized boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return conversations.remove(key(type, targetId)) != null;
    }

    synchronized void deleteMessages(Conversation.ConversationType type, String targetId) {
        messages.remove(key(type, targetId));
        Conversation c = conversations.get(key(type, targetId));
        if (c != null) {
            c.setLatest(null);
            c.setUnreadMessageCount(0);
        }
    }

    synchronized void clearUnread(Conversation.ConversationType type, String targetId) {
        Conversation c = conversations.get(key(type, targetId));
        if (c != null) c.setUnreadMessageCount(0);
        List<Message> list = messages.get(key(type, targetId));
        if (list != null) for (Message m : list) m.getReceivedStatus().setRead();
    }

    /** Marks own sent messages up to time as read by the other side. */
    synchronized void markReadUpTo(Conversation.ConversationType type, String targetId, long time) {
        List<Message> list = messages.get(key(type, targetId));
        if (list == null) return;
        for (Message m : list) {
            if (m.getMessageDirection() == Message.MessageDirection.SEND && m.getSentTime() <= time
                    && m.getSentStatus() == Message.SentStatus.SENT) {
                m.setSentStatus(Message.SentStatus.READ);
                touch(m);
            }
        }
    }

    synchronized Message findByUid(String uid) {
        if (uid == null) return null;
        for (List<Message> list : messages.values()) for (Message m : list) if (uid.equals(m.getUId())) return m;
        return null;
    }

    synchronized Conversation.ConversationNotificationStatus notificationStatus(Conversation.ConversationType type,
            String targetId) {
        Conversation.ConversationNotificationStatus s = notification.get(key(type, targetId));
        return s == null ? Conversation.ConversationNotificationStatus.NOTIFY : s;
    }

    synchronized void setNotificationStatus(Conversation.ConversationType type, String targetId,
            Conversation.ConversationNotificationStatus status) {
        notification.put(key(type, targetId), status);
    }
}
