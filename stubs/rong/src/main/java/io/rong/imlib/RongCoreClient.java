// Stand-in for RongCloud IMLib's RongCoreClient (not served by any registry). connect(token) signs in at the
// app backend's IM relay (see Relay); while connected a background poller pulls /im/pull every 300 ms,
// decodes each message by object name through the registered MessageContent classes, stores it in the
// user's in-memory UserStore and hands it to the kit layer on the main Looper. Sends go through /im/send.
// Every 3 s the relay's friend and friend-application lists are compared with the last snapshot to raise
// FriendEventListener events. All callbacks run on the main Looper.
package io.rong.imlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import io.rong.common.rlog.RLog;
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.listener.FriendEventListener;
import io.rong.imlib.listener.GroupEventListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.DirectionType;
import io.rong.imlib.model.FriendApplicationInfo;
import io.rong.imlib.model.FriendApplicationStatus;
import io.rong.imlib.model.FriendApplicationType;
import io.rong.imlib.model.InitOption;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PagingQueryOption;
import io.rong.imlib.model.PagingQueryResult;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.ReadReceiptMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class RongCoreClient {
    private static final String TAG = "RongCoreClient";
    private static final long POLL_MS = 300;
    private static final int FRIEND_SYNC_EVERY = 10;
    private static final ThreadFactory DAEMON = r -> {
        Thread t = new Thread(r, "rc-relay");
        t.setDaemon(true);
        return t;
    };
    private static final RongCoreClient INSTANCE = new RongCoreClient();

    /** What the kit layer (IMCenter) plugs in to decide storage and to see received messages. */
    public interface KitHook {
        /** False keeps an incoming message out of the store. */
        boolean keepIncoming(Message message);

        /** False keeps an outgoing message out of the store. */
        boolean keepOutgoing(Message message);

        /** A new (not replayed) received message, after storing; main thread. */
        void onReceived(Message message, int left, boolean offline);
    }

    private final List<IRongCoreListener.ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final List<FriendEventListener> friendListeners = new CopyOnWriteArrayList<>();
    private final List<GroupEventListener> groupListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Class<? extends MessageContent>> types = new ConcurrentHashMap<>();
    private final Map<String, UserStore> stores = new HashMap<>();
    private final ExecutorService io = Executors.newCachedThreadPool(DAEMON);

    private volatile Context context;
    private volatile String token;
    private volatile String userId;
    private volatile UserStore store;
    private volatile ConnectionStatus status = ConnectionStatus.UNCONNECTED;
    private volatile KitHook hook;
    private ScheduledExecutorService poller;
    private int generation;

    private RongCoreClient() {
        for (Class<? extends MessageContent> c : Arrays.asList(TextMessage.class, ImageMessage.class,
                VoiceMessage.class, HQVoiceMessage.class, SightMessage.class, FileMessage.class,
                RichContentMessage.class, InformationNotificationMessage.class, ReadReceiptMessage.class,
                RecallNotificationMessage.class)) {
            registerMessageType(c);
        }
    }

    public static RongCoreClient getInstance() { return INSTANCE; }

    public static void init(Context context, String appKey, InitOption option) {
        INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void connect(String token, IRongCoreCallback.ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
    }

    public static void addConnectionStatusListener(IRongCoreListener.ConnectionStatusListener listener) {
        if (listener != null && !INSTANCE.statusListeners.contains(listener)) INSTANCE.statusListeners.add(listener);
    }

    public static void removeConnectionStatusListener(IRongCoreListener.ConnectionStatusListener listener) {
        INSTANCE.statusListeners.remove(listener);
    }

    public Context getContext() { return context; }

    /** The client always runs in the app's own process, so there is nothing to switch. */
    public void enableSingleProcess(boolean single) {}

    public void setKitHook(KitHook hook) { this.hook = hook; }

    public ConnectionStatus getCurrentConnectionStatus() { return status; }

    public String getCurrentUserId() { return userId; }

    // ---- message types -------------------------------------------------------------------------------

    void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            RLog.e(TAG, "registerMessageType: no @MessageTag on " + type.getName());
            return;
        }
        types.put(tag.value(), type);
    }

    static String objectNameOf(MessageContent content) {
        if (content instanceof UnknownContent) return ((UnknownContent) content).objectName;
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? "" : tag.value();
    }

    static int flagOf(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISPERSISTED : tag.flag();
    }

    private MessageContent decodeContent(String objectName, String json) {
        byte[] bytes = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        Class<? extends MessageContent> type = types.get(objectName);
        if (type != null) {
            try {
                return type.getConstructor(byte[].class).newInstance((Object) bytes);
            } catch (ReflectiveOperationException | RuntimeException e) {
                RLog.e(TAG, "decode " + objectName, e);
            }
        }
        return new UnknownContent(objectName, bytes);
    }

    /** Content of an object name nobody registered; kept as its raw JSON. */
    static final class UnknownContent extends MessageContent {
        final String objectName;
        final byte[] raw;

        UnknownContent(String objectName, byte[] raw) {
            this.objectName = objectName;
            this.raw = raw;
        }

        @Override
        public byte[] encode() { return raw; }
    }

    // ---- connection ----------------------------------------------------------------------------------

    private void doConnect(String tok, IRongCoreCallback.ConnectCallback cb) {
        if (context == null) {
            post(() -> { if (cb != null) cb.onError(IRongCoreEnum.ConnectionErrorCode.RC_CLIENT_NOT_INIT); });
            return;
        }
        if (tok == null || tok.isEmpty()) {
            post(() -> { if (cb != null) cb.onError(IRongCoreEnum.ConnectionErrorCode.RC_INVALID_PARAMETER); });
            return;
        }
        final int gen = stop();
        setStatus(ConnectionStatus.CONNECTING);
        io.execute(() -> {
            try {
                JSONObject env = Relay.post("/im/connect", tok, new JSONObject());
                if (gen != generation()) return;
                JSONObject data = env.optJSONObject("data");
                if (!Relay.ok(env) || data == null || data.optString("userId").isEmpty()) {
                    IRongCoreEnum.ConnectionErrorCode e = Relay.ok(env)
                            ? IRongCoreEnum.ConnectionErrorCode.UNKNOWN
                            : IRongCoreEnum.ConnectionErrorCode.valueOf(env.optInt("code", -1));
                    setStatus(ConnectionStatus.UNCONNECTED);
                    post(() -> { if (cb != null) cb.onError(e); });
                    return;
                }
                String uid = data.optString("userId");
                synchronized (this) {
                    UserStore s = stores.get(uid);
                    if (s == null) {
                        stores.put(uid, s = new UserStore(uid));
                        s.replayCursor = prefs().getLong("cursor_" + uid, 0);
                    }
                    token = tok;
                    userId = uid;
                    store = s;
                }
                setStatus(ConnectionStatus.CONNECTED);
                post(() -> {
                    if (cb == null) return;
                    cb.onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                    cb.onSuccess(uid);
                });
                startPolling(gen);
            } catch (IOException e) {
                if (gen != generation()) return;
                setStatus(ConnectionStatus.NETWORK_UNAVAILABLE);
                post(() -> { if (cb != null) cb.onError(IRongCoreEnum.ConnectionErrorCode.RC_NET_UNAVAILABLE); });
            }
        });
    }

    /** Ends the current session (poller included); returns the new generation number. */
    private synchronized int stop() {
        if (poller != null) poller.shutdownNow();
        poller = null;
        return ++generation;
    }

    private synchronized int generation() { return generation; }

    /** Logs out: stops pulling and reports status (SIGN_OUT on logout). */
    void disconnect(ConnectionStatus reason) {
        stop();
        token = null;
        setStatus(reason);
    }

    private synchronized void startPolling(int gen) {
        if (gen != generation) return;
        poller = Executors.newSingleThreadScheduledExecutor(DAEMON);
        int[] tick = {0};
        boolean[] first = {true};
        poller.scheduleWithFixedDelay(() -> {
            try {
                pullOnce(gen, first[0]);
                first[0] = false;
                if (++tick[0] % FRIEND_SYNC_EVERY == 1) syncFriends(gen);
            } catch (RuntimeException e) {
                RLog.e(TAG, "poll", e);
            }
        }, 0, POLL_MS, TimeUnit.MILLISECONDS);
    }

    private void pullOnce(int gen, boolean offline) {
        UserStore s = store;
        String tok = token;
        if (s == null || tok == null) return;
        JSONObject env;
        try {
            env = Relay.post("/im/pull", tok, new JSONObject().put("since", s.since));
        } catch (IOException | JSONException e) {
            if (gen == generation()) setStatus(ConnectionStatus.NETWORK_UNAVAILABLE);
            return;
        }
        if (gen != generation()) return;
        if (env.optInt("code") == Relay.TOKEN_INCORRECT) {
            disconnect(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
            return;
        }
        if (!Relay.ok(env)) return;
        if (status != ConnectionStatus.CONNECTED) setStatus(ConnectionStatus.CONNECTED);
        JSONObject data = env.optJSONObject("data");
        JSONArray arr = data == null ? null : data.optJSONArray("messages");
        if (arr == null || arr.length() == 0) return;
        List<Message> batch = new ArrayList<>();
        List<Boolean> replayed = new ArrayList<>();
        long last = s.since;
        for (int i = 0; i < arr.length(); i++) {
            JSONObject o = arr.optJSONObject(i);
            if (o == null) continue;
            long seq = o.optLong("seq");
            if (seq <= s.since) continue;
            last = Math.max(last, seq);
            batch.add(decode(o, s, seq));
            replayed.add(seq <= s.replayCursor);
        }
        s.since = Math.max(last, data.optLong("last", last));
        long cursor = s.since;
        if (!batch.isEmpty()) post(() -> deliver(s, batch, replayed, offline, cursor));
    }

    private Message decode(JSONObject o, UserStore s, long seq) {
        String objectName = o.optString("objectName");
        MessageContent content = decodeContent(objectName, o.optString("content", "{}"));
        Conversation.ConversationType type;
        try {
            type = Conversation.ConversationType.valueOf(o.optString("conversationType", "PRIVATE"));
        } catch (IllegalArgumentException e) {
            type = Conversation.ConversationType.PRIVATE;
        }
        Message m = Message.obtain(o.optString("targetId"), type, content);
        String sender = o.optString("senderUserId");
        boolean mine = sender.equals(s.userId);
        m.setObjectName(objectName);
        m.setUId(o.optString("uid"));
        m.setSenderUserId(sender);
        m.setSentTime(o.optLong("sentTime", System.currentTimeMillis()));
        m.setMessageDirection(mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        m.setSentStatus(mine ? Message.SentStatus.SENT : Message.SentStatus.RECEIVED);
        if (content.getUserInfo() == null) content.setUserInfo(new UserInfo(sender, null, null));
        Context ctx = context;
        if (content instanceof MediaMessageContent && ctx != null) {
            ((MediaMessageContent) content).saveMedia(new File(ctx.getCacheDir(), "rc_media/" + s.userId), "m" + seq);
        }
        return m;
    }

    /** Main thread: stores a pulled batch and hands new messages to the kit layer. */
    private void deliver(UserStore s, List<Message> batch, List<Boolean> replayed, boolean offline, long cursor) {
        KitHook h = hook;
        int left = batch.size();
        for (int i = 0; i < batch.size(); i++) {
            Message m = batch.get(i);
            left--;
            if (m.getMessageDirection() == Message.MessageDirection.SEND && s.knows(m.getUId())) continue;
            boolean old = replayed.get(i);
            MessageContent content = m.getContent();
            if (old) m.getReceivedStatus().setRead();
            if (content instanceof ReadReceiptMessage) {
                s.markReadUpTo(m.getConversationType(), m.getTargetId(),
                        ((ReadReceiptMessage) content).getLastMessageSendTime());
            }
            if (content instanceof RecallNotificationMessage) {
                Message original = s.findByUid(((RecallNotificationMessage) content).getOriginalMessageUId());
                if (original != null) {
                    original.setContent(content);
                    s.touch(original);
                }
            }
            s.assignId(m);
            int flag = flagOf(content);
            if ((flag & MessageTag.ISPERSISTED) != 0 && (h == null || h.keepIncoming(m))) {
                s.add(m, !old && (flag & 2) != 0 && m.getMessageDirection() == Message.MessageDirection.RECEIVE);
            }
            if (!old && h != null && s == store) h.onReceived(m, left, offline);
        }
        prefs().edit().putLong("cursor_" + s.userId, Math.max(cursor, s.replayCursor)).apply();
    }

    private SharedPreferences prefs() { return context.getSharedPreferences("rc_relay_cursor", Context.MODE_PRIVATE); }

    private void setStatus(ConnectionStatus s) {
        if (status == s) return;
        status = s;
        post(() -> {
            for (IRongCoreListener.ConnectionStatusListener l : statusListeners) l.onChanged(s);
        });
    }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    // ---- conversations & messages ---------------------------------------------------------------------

    public void getConversation(Conversation.ConversationType type, String targetId,
            IRongCoreCallback.ResultCallback<Conversation> callback) {
        UserStore s = store;
        post(() -> {
            if (s == null) callback.onError(IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID);
            else callback.onSuccess(s.conversation(type, targetId));
        });
    }

    public void getConversationList(IRongCoreCallback.ResultCallback<List<Conversation>> callback) {
        UserStore s = store;
        post(() -> {
            if (s == null) callback.onError(IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID);
            else callback.onSuccess(s.conversations());
        });
    }

    /** Messages of one conversation, oldest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId,
            IRongCoreCallback.ResultCallback<List<Message>> callback) {
        UserStore s = store;
        post(() -> {
            if (s == null) callback.onError(IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID);
            else callback.onSuccess(s.messages(type, targetId));
        });
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
            IRongCoreCallback.ResultCallback<Boolean> callback) {
        UserStore s = store;
        if (s != null) s.removeConversation(type, targetId);
        post(() -> {
            if (callback == null) return;
            if (s == null) callback.onError(IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID);
            else callback.onSuccess(true);
        });
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId,
            IRongCoreCallback.ResultCallback<Boolean> callback) {
        UserStore s = store;
        if (s != null) s.deleteMessages(type, targetId);
        post(() -> {
            if (callback == null) return;
            if (s == null) callback.onError(IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID);
            else callback.onSuccess(true);
        });
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
            IRongCoreCallback.ResultCallback<Boolean> callback) {
        UserStore s = store;
        if (s != null) s.clearUnread(type, targetId);
        post(() -> { if (callback != null) callback.onSuccess(s != null); });
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            IRongCoreCallback.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        UserStore s = store;
        post(() -> {
            if (s == null) callback.onError(IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID);
            else callback.onSuccess(s.notificationStatus(type, targetId));
        });
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            Conversation.ConversationNotificationStatus status,
            IRongCoreCallback.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        UserStore s = store;
        if (s != null && status != null) s.setNotificationStatus(type, targetId, status);
        post(() -> {
            if (callback == null) return;
            if (s == null) callback.onError(IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID);
            else callback.onSuccess(s.notificationStatus(type, targetId));
        });
    }

    /** Do-not-disturb state for the kit's notification decision (NOTIFY when unknown). */
    public Conversation.ConversationNotificationStatus notificationStatusOf(Conversation.ConversationType type,
            String targetId) {
        UserStore s = store;
        return s == null ? Conversation.ConversationNotificationStatus.NOTIFY : s.notificationStatus(type, targetId);
    }

    public void sendMessage(Message message, String pushContent, String pushData,
            IRongCoreCallback.ISendMessageCallback callback) {
        UserStore s = store;
        String tok = token;
        if (message == null || message.getContent() == null || message.getTargetId() == null
                || message.getTargetId().isEmpty() || message.getConversationType() == null) {
            post(() -> { if (callback != null) callback.onError(message, IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR); });
            return;
        }
        MessageContent content = message.getContent();
        message.setObjectName(objectNameOf(content));
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(userId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        if (content.getUserInfo() == null && userId != null) content.setUserInfo(new UserInfo(userId, null, null));
        if (s == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            post(() -> { if (callback != null) callback.onError(message, IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID); });
            return;
        }
        s.assignId(message);
        KitHook h = hook;
        if ((flagOf(content) & MessageTag.ISPERSISTED) != 0 && (h == null || h.keepOutgoing(message))) s.add(message, false);
        post(() -> { if (callback != null) callback.onAttached(message); });
        if (status != ConnectionStatus.CONNECTED || tok == null) {
            fail(s, message, IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID, callback);
            return;
        }
        io.execute(() -> {
            try {
                JSONObject body = new JSONObject()
                        .put("conversationType", message.getConversationType().name())
                        .put("targetId", message.getTargetId())
                        .put("objectName", message.getObjectName())
                        .put("content", new String(content.encode(), StandardCharsets.UTF_8));
                JSONObject env = Relay.post("/im/send", tok, body);
                if (!Relay.ok(env)) {
                    fail(s, message, IRongCoreEnum.CoreErrorCode.valueOf(env.optInt("code", -1)), callback);
                    return;
                }
                JSONObject data = env.optJSONObject("data");
                if (data != null) {
                    message.setUId(data.optString("uid"));
                    message.setSentTime(data.optLong("sentTime", message.getSentTime()));
                }
                s.rememberUid(message.getUId());
                message.setSentStatus(Message.SentStatus.SENT);
                s.touch(message);
                post(() -> { if (callback != null) callback.onSuccess(message); });
            } catch (IOException | JSONException e) {
                fail(s, message, IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE, callback);
            }
        });
    }

    private void fail(UserStore s, Message m, IRongCoreEnum.CoreErrorCode code,
            IRongCoreCallback.ISendMessageCallback callback) {
        m.setSentStatus(Message.SentStatus.FAILED);
        s.touch(m);
        post(() -> { if (callback != null) callback.onError(m, code); });
    }

    // ---- relay calls (friends, blacklist) ----------------------------------------------------------

    interface Parser<T> {
        T parse(Object data) throws JSONException;
    }

    interface Result<T> {
        void done(T value, IRongCoreEnum.CoreErrorCode error);
    }

    /** POSTs to the relay off the main thread; result (or error) is delivered on the main Looper. */
    <T> void call(String path, JSONObject body, Parser<T> parser, Result<T> result) {
        String tok = token;
        if (tok == null) {
            post(() -> result.done(null, IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID));
            return;
        }
        io.execute(() -> {
            try {
                JSONObject env = Relay.post(path, tok, body);
                if (!Relay.ok(env)) {
                    IRongCoreEnum.CoreErrorCode e = IRongCoreEnum.CoreErrorCode.valueOf(env.optInt("code", -1));
                    post(() -> result.done(null, e));
                    return;
                }
                T value = parser.parse(env.opt("data"));
                post(() -> result.done(value, null));
            } catch (IOException e) {
                post(() -> result.done(null, IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE));
            } catch (JSONException e) {
                post(() -> result.done(null, IRongCoreEnum.CoreErrorCode.UNKNOWN));
            }
        });
    }

    static JSONObject userBody(String userId) {
        try {
            return new JSONObject().put("userId", userId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<String> strings(Object data) {
        List<String> list = new ArrayList<>();
        if (data instanceof JSONArray) {
            JSONArray a = (JSONArray) data;
            for (int i = 0; i < a.length(); i++) list.add(a.optString(i));
        }
        return list;
    }

    private static List<FriendApplicationInfo> applications(Object data) {
        List<FriendApplicationInfo> list = new ArrayList<>();
        if (!(data instanceof JSONArray)) return list;
        JSONArray a = (JSONArray) data;
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o == null) continue;
            String uid = o.optString("userId");
            FriendApplicationType type = "SENT".equals(o.optString("applicationType"))
                    ? FriendApplicationType.Sent : FriendApplicationType.Received;
            String st = o.optString("applicationStatus");
            FriendApplicationStatus status = "ACCEPTED".equals(st) ? FriendApplicationStatus.Accepted
                    : "REFUSED".equals(st) ? FriendApplicationStatus.Refused : FriendApplicationStatus.UnHandled;
            list.add(new FriendApplicationInfo(uid, o.optString("name", uid), o.optString("portraitUri", null),
                    type, status, o.optLong("operationTime"), o.optString("extra", null)));
        }
        return list;
    }

    public void getFriendApplications(PagingQueryOption option, FriendApplicationType[] types,
            FriendApplicationStatus[] statuses, IRongCoreCallback.PageResultCallback<FriendApplicationInfo> callback) {
        PagingQueryOption opt = option == null ? new PagingQueryOption() : option;
        call("/im/friendApplications", new JSONObject(), RongCoreClient::applications, (all, error) -> {
            if (error != null) {
                callback.onError(error);
                return;
            }
            List<FriendApplicationInfo> match = new ArrayList<>();
            for (FriendApplicationInfo f : all) {
                if ((types == null || Arrays.asList(types).contains(f.getApplicationType()))
                        && (statuses == null || Arrays.asList(statuses).contains(f.getApplicationStatus()))) {
                    match.add(f);
                }
            }
            match.sort((a, b) -> opt.getOrder() ? Long.compare(a.getOperationTime(), b.getOperationTime())
                    : Long.compare(b.getOperationTime(), a.getOperationTime()));
            int start = 0;
            try {
                if (opt.getPageToken() != null && !opt.getPageToken().isEmpty()) start = Integer.parseInt(opt.getPageToken());
            } catch (NumberFormatException ignored) {
            }
            int from = Math.min(Math.max(start, 0), match.size());
            int to = Math.min(from + Math.max(opt.getCount(), 1), match.size());
            callback.onSuccess(new PagingQueryResult<>(new ArrayList<>(match.subList(from, to)),
                    to < match.size() ? String.valueOf(to) : ""));
        });
    }

    public void acceptFriendApplication(String userId, IRongCoreCallback.OperationCallback callback) {
        handleApplication("/im/acceptFriendApplication", userId, FriendApplicationStatus.Accepted, callback);
    }

    public void refuseFriendApplication(String userId, IRongCoreCallback.OperationCallback callback) {
        handleApplication("/im/refuseFriendApplication", userId, FriendApplicationStatus.Refused, callback);
    }

    private void handleApplication(String path, String uid, FriendApplicationStatus newStatus,
            IRongCoreCallback.OperationCallback callback) {
        call(path, userBody(uid), data -> Boolean.TRUE, (ok, error) -> {
            if (error != null) {
                if (callback != null) callback.onError(error);
                return;
            }
            long now = System.currentTimeMillis();
            UserStore s = store;
            if (s != null) {
                synchronized (s) {
                    if (s.applications != null) {
                        FriendApplicationInfo old = s.applications.get(uid + "|" + FriendApplicationType.Received);
                        s.applications.put(uid + "|" + FriendApplicationType.Received, new FriendApplicationInfo(uid,
                                old == null ? uid : old.getName(), old == null ? null : old.getPortraitUri(),
                                FriendApplicationType.Received, newStatus, now, old == null ? null : old.getExtra()));
                    }
                    if (s.friends != null && newStatus == FriendApplicationStatus.Accepted) s.friends.add(uid);
                }
            }
            if (callback != null) callback.onSuccess();
            for (FriendEventListener l : friendListeners) {
                l.onFriendApplicationStatusChanged(uid, FriendApplicationType.Received, newStatus,
                        DirectionType.InitiativeDirection, now, null);
                if (newStatus == FriendApplicationStatus.Accepted) {
                    l.onFriendAdd(DirectionType.InitiativeDirection, uid, null, null, now);
                }
            }
        });
    }

    /** Poller thread: compares the relay's friend lists with the snapshot and raises friend events. */
    private void syncFriends(int gen) {
        UserStore s = store;
        String tok = token;
        if (s == null || tok == null) return;
        List<FriendApplicationInfo> apps;
        Set<String> friends;
        try {
            JSONObject a = Relay.post("/im/friendApplications", tok, new JSONObject());
            JSONObject f = Relay.post("/im/friends", tok, new JSONObject());
            if (!Relay.ok(a) || !Relay.ok(f) || gen != generation()) return;
            apps = applications(a.opt("data"));
            friends = new HashSet<>(strings(f.opt("data")));
        } catch (IOException e) {
            return;
        }
        List<Runnable> events = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (s) {
            Map<String, FriendApplicationInfo> byKey = new HashMap<>();
            for (FriendApplicationInfo i : apps) byKey.put(i.getUserId() + "|" + i.getApplicationType(), i);
            if (s.applications != null) {
                for (FriendApplicationInfo i : apps) {
                    FriendApplicationInfo old = s.applications.get(i.getUserId() + "|" + i.getApplicationType());
                    if (old != null && old.getApplicationStatus() == i.getApplicationStatus()) continue;
                    DirectionType dir = i.getApplicationType() == FriendApplicationType.Sent
                            ? DirectionType.InitiativeDirection : DirectionType.PassiveDirection;
                    events.add(() -> {
                        for (FriendEventListener l : friendListeners) {
                            l.onFriendApplicationStatusChanged(i.getUserId(), i.getApplicationType(),
                                    i.getApplicationStatus(), dir, i.getOperationTime(), i.getExtra());
                        }
                    });
                }
                for (String uid : friends) {
                    if (s.friends.contains(uid)) continue;
                    events.add(() -> {
                        for (FriendEventListener l : friendListeners) {
                            l.onFriendAdd(DirectionType.PassiveDirection, uid, null, null, now);
                        }
                    });
                }
                List<String> gone = new ArrayList<>(s.friends);
                gone.removeAll(friends);
                if (!gone.isEmpty()) {
                    events.add(() -> {
                        for (FriendEventListener l : friendListeners) l.onFriendDelete(DirectionType.PassiveDirection, gone, now);
                    });
                }
            }
            s.applications = byKey;
            s.friends = friends;
        }
        for (Runnable r : events) post(r);
    }

    public void addFriendEventListener(FriendEventListener listener) {
        if (listener != null && !friendListeners.contains(listener)) friendListeners.add(listener);
    }

    public void removeFriendEventListener(FriendEventListener listener) { friendListeners.remove(listener); }

    public void addGroupEventListener(GroupEventListener listener) {
        if (listener != null && !groupListeners.contains(listener)) groupListeners.add(listener);
    }

    public void removeGroupEventListener(GroupEventListener listener) { groupListeners.remove(listener); }
}
