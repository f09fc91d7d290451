/*
 * Measures list-load and download durations for subclasses: the start methods record the uptime
 * clock, the stop methods return the elapsed milliseconds and clear the start, and the four result
 * hooks do nothing here, so subclasses decide what to report.
 */
package app.loadstats;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.monitor.JsonPutUtils;

public class BaseLoadStats extends JsonPutUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zero means no list timing is running; stopListTimer sets it back to zero.
     */
    public long listStartTime = 0L;
    public long downloadStartTime = 0L;

    /** Starts the list timer (stopListTimer reads it). */
    public void startList() {
        this.listStartTime = SystemClock.uptimeMillis();
    }

    /** Starts the download timer (stopDownloadTimer reads it). */
    public void startDownload() {
        this.downloadStartTime = SystemClock.uptimeMillis();
    }

    public void onListSuccess() {
    }

    public void onListError(int error, String msg) {
    }

    public void onDownloadSuccess() {
    }

    public void onDownloadError(int error, String msg) {
    }

    public long stopListTimer() {
        // When an installed hot patch handles this call, its result replaces the local timing.
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11658);
        if (patch.isSupported) {
            return (Long) patch.result;
        }
        long j = this.listStartTime;
        // A start of 1000 stopped at 1250 gives 250; with no start the cost is 0, and clearing the
        // field makes a second stop also return 0.
        long cost = j > 0L ? SystemClock.uptimeMillis() - j : 0L;
        this.listStartTime = 0L;
        return cost;
    }

    public long stopDownloadTimer() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11659);
        if (patch.isSupported) {
            return (Long) patch.result;
        }
        long j = this.downloadStartTime;
        long cost = j > 0L ? SystemClock.uptimeMillis() - j : 0L;
        this.downloadStartTime = 0L;
        return cost;
    }
}
