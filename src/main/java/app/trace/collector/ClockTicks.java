package app.trace.collector;

import android.system.Os;
import android.system.OsConstants;

/**
 * Converts the system clock tick rate into milliseconds per tick.
 */
public class ClockTicks {
    /**
     * The number of clock ticks per second.
     */
    public static long clockTicks = -1;
    public static long jiffyMillis = -1;

    /**
     * Computed once and cached; e.g. 100 ticks per second gives 1000 / 100 = 10 ms per tick.
     */
    public static long getJiffyMillis() {
        if (jiffyMillis == -1) {
            jiffyMillis = 1000 / getClockTicks(100);
        }
        return jiffyMillis;
    }

    /**
     * The clock ticks per second, asked of sysconf once; fallback when it gives no usable value.
     */
    public static long getClockTicks(long fallback) {
        if (clockTicks > 0) {
            return clockTicks;
        }
        // A non-positive sysconf result falls back (to 100 ticks per second for getJiffyMillis), so
        // the later division never divides by zero.
        long ret = Os.sysconf(OsConstants._SC_CLK_TCK);
        if (ret > 0) {
            clockTicks = ret;
        } else {
            clockTicks = fallback;
        }
        return clockTicks;
    }
}
