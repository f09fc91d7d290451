/*
 * Keeps running statistics in one four-slot array and reports whether the first-record uptime
 * exceeds the smallest recorded value by more than 100.
 */
package app.lifecycle.monitor;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LatencyTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    // [0] first record time, [1] record count, [2] minimum value, [3] maximum value
    public long[] samples = new long[4];

    public void record(long j) {
        // When the patch proxy reports the call as handled, the sample array is left unchanged.
        if (PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 93568).isSupported) {
            return;
        }
        if (this.samples[0] == 0) {
            this.samples[0] = SystemClock.uptimeMillis();
        }
        long[] jArr = this.samples;
        jArr[1] = jArr[1] + 1;
        // The minimum slot starts at 0, so the first sample always sets it; after record(40) then
        // record(10), it holds 10.
        if (this.samples[1] == 1 || j < this.samples[2]) {
            this.samples[2] = j;
        }
        if (j > this.samples[3]) {
            this.samples[3] = j;
        }
    }

    public boolean isOverThreshold() {
        return this.samples[0] - this.samples[2] > 100;
    }
}
