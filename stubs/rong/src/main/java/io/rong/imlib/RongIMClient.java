// Stand-in for RongCloud IMLib's RongIMClient (not served by any registry): the older client facade. It
// shares the session of RongCoreClient (logout, status), registers the app's message types, and runs the
// blacklist calls against the relay (/im/blacklist/add|remove|list).
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RecallNotificationMessage;

import java.util.HashMap;
import java.util.List;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    /** Largest GIF the picker offers, in KB. */
    private static final int GIF_LIMIT_KB = 2048;
    /** Longest video the picker offers, in seconds. */
    private static final int VIDEO_LIMIT_SECONDS = 120;

    public enum ErrorCode {
        UNKNOWN(-1, "未知错误"),
        REJECTED_BY_BLACKLIST(405, "已被对方加入黑名单"),
        NOT_IN_GROUP(22406, "不在该群组中"),
        RC_NET_CHANNEL_INVALID(30001, "连接不可用"),
        RC_NET_UNAVAILABLE(30002, "网络不可用"),
        RC_MSG_RESP_TIMEOUT(30003, "服务器响应超时"),
        RC_CONN_TOKEN_INCORRECT(31004, "Token 无效"),
        RC_CLIENT_NOT_INIT(33001, "SDK 未初始化"),
        PARAMETER_ERROR(33003, "参数错误");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() { return value; }

        public String getMessage() { return message; }

        public static ErrorCode valueOf(int code) {
            for (ErrorCode c : values()) if (c.value == code) return c;
            return UNKNOWN;
        }

        static ErrorCode of(IRongCoreEnum.CoreErrorCode core) { return core == null ? UNKNOWN : valueOf(core.getValue()); }
    }

    public enum BlacklistStatus { IN_BLACK_LIST, NOT_IN_BLACK_LIST }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, SIGN_OUT,
            USER_ABANDON;

            public static ConnectionStatus of(IRongCoreListener.ConnectionStatusListener.ConnectionStatus core) {
                return valueOf(core.name());
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface ReadReceiptListener {
        void onReadReceiptReceived(Message message);

        void onMessageReceiptRequest(Conversation.ConversationType type, String targetId, String messageUId);

        void onMessageReceiptResponse(Conversation.ConversationType type, String targetId, String messageUId,
                HashMap<String, Long> respondUserIdList);
    }

    public interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    public interface SyncConversationReadStatusListener {
        void onSyncConversationReadStatus(Conversation.ConversationType type, String targetId);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    private RongIMClient() {}

    public static RongIMClient getInstance() { return INSTANCE; }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        if (types == null) return;
        for (Class<? extends MessageContent> t : types) RongCoreClient.getInstance().registerMessageType(t);
    }

    /** Ends the session; status listeners see SIGN_OUT. */
    public void logout() {
        RongCoreClient.getInstance().disconnect(IRongCoreListener.ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return ConnectionStatusListener.ConnectionStatus.of(RongCoreClient.getInstance().getCurrentConnectionStatus());
    }

    public int getGIFLimitSize() { return GIF_LIMIT_KB; }

    public int getVideoLimitTime() { return VIDEO_LIMIT_SECONDS; }

    /** Typing status is not relayed; the call has no effect. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {}

    public void addToBlacklist(String userId, OperationCallback callback) {
        blacklist("/im/blacklist/add", userId, callback);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        blacklist("/im/blacklist/remove", userId, callback);
    }

    private void blacklist(String path, String userId, OperationCallback callback) {
        RongCoreClient.getInstance().call(path, RongCoreClient.userBody(userId), data -> Boolean.TRUE, (ok, error) -> {
            if (callback == null) return;
            if (error != null) callback.onError(ErrorCode.of(error));
            else callback.onSuccess();
        });
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        RongCoreClient.getInstance().call("/im/blacklist/list", new org.json.JSONObject(), RongCoreClient::strings,
                (list, error) -> {
                    if (error != null) callback.onError(ErrorCode.of(error));
                    else callback.onSuccess(list.contains(userId) ? BlacklistStatus.IN_BLACK_LIST
                            : BlacklistStatus.NOT_IN_BLACK_LIST);
                });
    }
}
