/*
 * Converts the kernel clock-tick rate into milliseconds per tick and caches the result in static
 * fields. getMsPerTick reads the rate from sysconf and stores it in TickHolder. It then stores the
 * quotient in ProcClock.msPerTick, and later calls return that value directly. A supported
 * PatchProxy redirect at any of the three ids replaces the corresponding step.
 */
package app.debuglog;

import android.system.Os;
import android.system.OsConstants;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ProcClock {
    /**
     * -1 marks that the value has not been computed yet; the first unredirected getMsPerTick call
     * overwrites it.
     */
    public static long msPerTick = -1;

    public static class TickHolder {
        /**
         * Cached ticks per second. Any value of zero or below, including the initial -1, makes
         * getMsPerTick query sysconf again.
         */
        public static long clockTicksPerSecond = -1;

        public static long getMsPerTick() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, TickHolder.changeQuickRedirect, true, 100224);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
            if (ProcClock.msPerTick == -1) {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], null, TickHolder.changeQuickRedirect, true, 100227);
                long ticksPerSecond;
                if (proxy2.isSupported) {
                    ticksPerSecond = ((Long) proxy2.result).longValue();
                } else {
                    PatchProxyResult proxy3 = PatchProxy.proxy(new Object[]{new Long(100)}, null, changeQuickRedirect, true, 100226);
                    if (proxy3.isSupported) {
                        ticksPerSecond = ((Long) proxy3.result).longValue();
                    } else {
                        ticksPerSecond = clockTicksPerSecond;
                        if (ticksPerSecond <= 0) {
                            // Fall back to 100 ticks per second when sysconf gives no usable value
                            ticksPerSecond = Os.sysconf(OsConstants._SC_CLK_TCK);
                            if (ticksPerSecond <= 0) {
                                ticksPerSecond = 100;
                            }
                            clockTicksPerSecond = ticksPerSecond;
                        }
                    }
                }
                // This is integer division. At 100 ticks per second it gives 1000 / 100 = 10 ms
                // per tick, and any rate above 1000 would give 0.
                ProcClock.msPerTick = 1000 / ticksPerSecond;
            }
            return ProcClock.msPerTick;
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
