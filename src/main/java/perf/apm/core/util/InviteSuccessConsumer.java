package perf.apm.core.util;

/**
 * The display's frame timing that the frame-drop reports count against: refreshRate frames per
 * second, frameInterval milliseconds per frame (60 Hz until a monitor sets the display's rate).
 */
public final class InviteSuccessConsumer {
    public static volatile int refreshRate = 60;
    public static volatile float frameInterval = 1000f / 60;

    private InviteSuccessConsumer() {
    }

    /** Takes the display's refresh rate (rates below 1 Hz are ignored). */
    public static void setRefreshRate(float rate) {
        if (rate < 1f) {
            return;
        }
        refreshRate = Math.round(rate);
        frameInterval = 1000f / rate;
    }
}
