package app.util;

/**
 * The kinds of background thread ThreadPools keeps: LIGHT_WEIGHT for short checks and timers.
 */
public enum ThreadType {
    LIGHT_WEIGHT
}
