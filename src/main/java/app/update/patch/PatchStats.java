/*
 * Holds an immutable record of one patch step: its name, file size, retry count, and start, end
 * and cost times. The constructor stores each value as given, so costTime is not derived from
 * startTime and endTime.
 */
package app.update.patch;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchStats {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class PatchStatsEntry {
        public final long costTime;
        public final long endTime;
        public final long fileSize;
        public final String name;
        public final long retryCount;
        public final long startTime;

        public PatchStatsEntry(String name, long fileSize, long retryCount, long startTime, long endTime, long costTime) {
            this.name = name;
            this.fileSize = fileSize;
            this.retryCount = retryCount;
            this.startTime = startTime;
            this.endTime = endTime;
            this.costTime = costTime;
        }
    }
}
