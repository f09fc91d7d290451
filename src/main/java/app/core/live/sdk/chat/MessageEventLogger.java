package app.core.live.sdk.chat;

import app.logging.LogUtils;

/** Logs the message events of a fetch: a message that failed to decode, and the first messages received. */
public final class MessageEventLogger {
    private static final String TAG = "MessageEvent";

    private MessageEventLogger() {
    }

    public static void logDecodeError(Throwable error, String method) {
        LogUtils.info(TAG, "decode " + method + " failed: " + error);
    }

    public static void logEvent(String event, String method, long messageId) {
        LogUtils.info(TAG, event + ", method: " + method + ", message id: " + messageId);
    }
}
