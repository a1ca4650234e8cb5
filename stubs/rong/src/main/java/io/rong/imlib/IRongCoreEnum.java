// Stand-in for RongCloud IMLib's IRongCoreEnum (not served by any registry): error codes and statuses the
// relay-backed client reports.
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode {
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

        CoreErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() { return value; }

        public String getMessage() { return message; }

        public static CoreErrorCode valueOf(int code) {
            for (CoreErrorCode c : values()) if (c.value == code) return c;
            return UNKNOWN;
        }
    }

    enum ConnectionErrorCode {
        UNKNOWN(-1),
        RC_NET_UNAVAILABLE(30002),
        RC_CONN_ID_REJECT(31002),
        RC_CONN_TOKEN_INCORRECT(31004),
        RC_CONN_NOT_AUTHRORIZED(31005),
        RC_CONN_PACKAGE_NAME_INVALID(31007),
        RC_CONN_APP_BLOCKED_OR_DELETED(31008),
        RC_CONN_USER_BLOCKED(31009),
        RC_DISCONN_KICK(31010),
        RC_CLIENT_NOT_INIT(33001),
        RC_INVALID_PARAMETER(33003);

        private final int value;

        ConnectionErrorCode(int value) { this.value = value; }

        public int getValue() { return value; }

        public static ConnectionErrorCode valueOf(int code) {
            for (ConnectionErrorCode c : values()) if (c.value == code) return c;
            return UNKNOWN;
        }
    }

    enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR }
}
