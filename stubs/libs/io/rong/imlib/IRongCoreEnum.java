// Stand-in for RongCloud IMLib 5.x io.rong.imlib.IRongCoreEnum (not served by any registry): core error codes
// (same numeric values as RongIMClient.ErrorCode, matched by `value`).
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode {
        UNKNOWN(-1, "unknown"),
        SUCCESS(0, "success"),
        RC_NET_CHANNEL_INVALID(30001, "connection unavailable"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        RC_MSG_RESP_TIMEOUT(30003, "response timeout"),
        RC_CONN_TOKEN_INCORRECT(31004, "token incorrect"),
        RC_CLIENT_NOT_INIT(33001, "client not initialised"),
        RC_DATABASE_ERROR(33002, "database error"),
        PARAMETER_ERROR(33003, "parameter error"),
        RC_MSG_BLOCKED_SENSITIVE_WORD(21501, "blocked sensitive word");

        public final int value;
        public final String msg;

        CoreErrorCode(int value, String msg) {
            this.value = value;
            this.msg = msg;
        }

        public String getMessage() { return msg; }

        public static CoreErrorCode valueOf(int code) {
            for (CoreErrorCode c : values()) if (c.value == code) return c;
            return UNKNOWN;
        }
    }
}
