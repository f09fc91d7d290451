package app;

/**
 * Process-wide state of the performance monitor: whether it was set up, and whether it is
 * active and ready to record.
 */
public class AppGlobals {
    public static volatile boolean initialized;
    public static volatile boolean active;
    public static volatile boolean ready;

    /** Marks the monitor as set up, so its log executor may be used. */
    public static void init() {
        initialized = true;
    }

    public static void setActive(boolean value) {
        active = value;
    }
}
