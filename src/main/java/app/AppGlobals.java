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

    private static final java.util.Map<String, Object> VALUES = new java.util.concurrent.ConcurrentHashMap<>();

    /** Keeps a process-wide value under the key (a null value removes it). */
    public static void set(String key, Object value) {
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, value);
        }
    }

    public static Object get(String key) {
        return VALUES.get(key);
    }
}
