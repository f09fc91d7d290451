/*
 * Times nested trace sections on a fixed stack of twenty start timestamps, counting deeper begins
 * instead of timing them, and logs each distinct warning message once. beginSection and endSection
 * must be called in matching pairs: begin records System.nanoTime at the current depth, and end
 * pops it and returns the elapsed milliseconds. Each method first passes its arguments to
 * PatchProxy and skips its own body when the result is marked supported.
 */
package app.lottie;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;

public class LottieTrace {

    /**
     * Messages already logged by warnOnce, checked before each log call.
     */
    public static final Set<String> loggedWarnings = new HashSet<>();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean traceEnabled = false;

    public static int sectionDepth = 0;
    /**
     * Number of begins made past depth 20, which endSection unwinds before any timed section.
     */
    public static int overflowDepth = 0;

    /**
     * Start time of each open section, indexed by its depth.
     */
    private static final long[] startTimeNs = new long[20];

    public static void debugTrace(String section) {
        if (PatchProxy.proxy(new Object[]{section}, null, changeQuickRedirect, true, 113303).isSupported) {return;}
    }

    public static void beginSection(String section) {
        if (PatchProxy.proxy(new Object[]{section}, null, changeQuickRedirect, true, 113305).isSupported) {return;}

        if (!traceEnabled) return;

        // Beyond the maximum depth of 20 only the overflow is counted
        if (sectionDepth == 20) {
            overflowDepth++;

            return;
        }
        startTimeNs[sectionDepth] = System.nanoTime();
        sectionDepth++;
    }

    public static float endSection(String section) {
        PatchProxyResult proxy = PatchProxy
                .proxy(new Object[]{section}, null, changeQuickRedirect, true, 113304);
        if (proxy.isSupported) {
            return (float) proxy.result;
        }

        // Overflowed sections close first and return 0 without touching the timestamp stack; this
        // check runs even when tracing is disabled.
        if (overflowDepth > 0) {
            overflowDepth--;
            return 0;
        }

        if (!traceEnabled) return 0;

        sectionDepth--;
        if (sectionDepth == -1) {
            throw new IllegalStateException("Can't end trace section. There are none.");
        }
        // Converts nanoseconds to milliseconds, so a section begun at 5,000,000 ns and ended at
        // 7,500,000 ns returns 2.5.
        return (System.nanoTime() - startTimeNs[sectionDepth]) / 1000000f;
    }

    public static void warnOnce(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 113302).isSupported) {return;}

        if (loggedWarnings.contains(message)) {
            return;
        }
        Log.w("LOTTIE", message);
        loggedWarnings.add(message);
    }

    public static boolean verbose;
}
