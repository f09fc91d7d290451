/*
 * Keeps process-wide bit flags in static fields: setFlag sets or clears the given bits in flags,
 * and isFlagSet tests the given bits against mask.
 */
package app.prefs2;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds a set of static bit flags.
 */
public class MonitorFlags {
    public static SharedPreferences prefs;
    public static int flags;
    public static int mask;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static long version = 16408L;

    public static volatile boolean initialized;

    public static boolean isFlagSet(int bitmask) {
        return (mask & bitmask) != 0;
    }

    /**
     * Clearing ANDs with the complement, so only bits in bitmask change; e.g. flags 0b1011,
     * bitmask 0b0010, enabled false gives 0b1001.
     */
    public static void setFlag(int bitmask, boolean enabled) {
        if (enabled) {
            flags |= bitmask;
        } else {
            flags &= (~bitmask);
        }
    }
}
