/*
 * Measures a one-shot duration in uptime milliseconds: a caller sets startTimeMillis, and
 * takeElapsedMillis returns the time since then and resets the mark.
 */
package app.live.room;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.monitor.JsonPutUtils;

public class DurationTimer extends JsonPutUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 means no start is set; a positive value is an uptimeMillis reading.
     */
    public long startTimeMillis = 0L;

    // Returns the time since the start mark (0 if unset) and clears the mark
    public long takeElapsedMillis() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35885);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // uptimeMillis stops during deep sleep. Example: start 5000, now 5750, result 750. A start
        // of 0 or less gives 0.
        long duration = startTimeMillis > 0L ? SystemClock.uptimeMillis() - startTimeMillis : 0L;
        startTimeMillis = 0L;
        return duration;
    }
}
