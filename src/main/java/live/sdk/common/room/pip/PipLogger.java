/*
 * Builds one info log line per picture-in-picture step from the action, adding the reason, the
 * extra map and the error only when they are present.
 */
package live.sdk.common.room.pip;

import java.util.Map;

import app.logging.LogUtils;

/**
 * Logs the picture-in-picture steps of the room ("in", "out", ...), with a reason and optional
 * extra values.
 */
public final class PipLogger {
    private static final PipLogger INSTANCE = new PipLogger();

    private PipLogger() {
    }

    public static PipLogger getInstance() {
        return INSTANCE;
    }

    /**
     * A null value and an empty one are both left out. For example, action "in", reason "user", an
     * empty map and no error give "pip in, reason=user".
     */
    public void log(String action, String reason, Map<String, String> extra, Throwable error) {
        StringBuilder line = new StringBuilder("pip ").append(action);
        if (reason != null && !reason.isEmpty()) {
            line.append(", reason=").append(reason);
        }
        if (extra != null && !extra.isEmpty()) {
            line.append(", extra=").append(extra);
        }
        if (error != null) {
            line.append(", error=").append(error);
        }
        LogUtils.info("PipLogger", line.toString());
    }
}
