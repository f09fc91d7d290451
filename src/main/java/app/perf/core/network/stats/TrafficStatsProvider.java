package app.perf.core.network.stats;

import android.net.TrafficStats;
import android.os.Process;

/**
 * This app's received and sent bytes since boot (TrafficStats by uid), which TrafficMonitor samples.
 */
public final class TrafficStatsProvider {
    private static final TrafficStatsProvider INSTANCE = new TrafficStatsProvider();

    private TrafficStatsProvider() {
    }

    public static TrafficStatsProvider getInstance() {
        return INSTANCE;
    }

    public long getRxBytes() {
        return TrafficStats.getUidRxBytes(Process.myUid());
    }

    public long getTxBytes() {
        return TrafficStats.getUidTxBytes(Process.myUid());
    }
}
