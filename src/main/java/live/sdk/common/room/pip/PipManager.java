package live.sdk.common.room.pip;

import java.util.Map;

/**
 * The room's picture-in-picture state: entered (the page went into the system window), started
 * (the room plays there), exited, or closed (picture-in-picture ended for good).
 */
public class PipManager {
    public static final int STATE_NONE = 0;
    public static final int STATE_ENTERED = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_EXITED = 3;
    public static final int STATE_CLOSED = 4;

    private int state = STATE_NONE;

    public void enterPip(String reason, Map<String, String> extra) {
        state = STATE_ENTERED;
        PipLogger.getInstance().log("in", reason, extra, null);
    }

    public void startPip() {
        if (state == STATE_ENTERED) {
            state = STATE_STARTED;
        }
    }

    public void exitPip(String reason, Map<String, String> extra) {
        if (state == STATE_ENTERED || state == STATE_STARTED) {
            state = STATE_EXITED;
        }
    }

    /** Ends picture-in-picture for good; removeTask tells whether the window's task goes too. */
    public void closePip(boolean removeTask, String reason, Map<String, String> extra) {
        state = STATE_CLOSED;
        PipLogger.getInstance().log(removeTask ? "close_remove_task" : "close", reason, extra, null);
    }
}
