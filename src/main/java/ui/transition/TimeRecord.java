/*
 * Immutable record holding a timestamp. The constructor sets lastUpdate and retryCount to 0, and
 * nothing here changes them afterwards.
 */
package ui.transition;

import com.meituan.robust.ChangeQuickRedirect;

public class TimeRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final long lastUpdate;
    public final int retryCount;
    public final long timestamp;

    public TimeRecord(long timestamp) {
        this.timestamp = timestamp;
        this.lastUpdate = 0;
        this.retryCount = 0;
    }
}
