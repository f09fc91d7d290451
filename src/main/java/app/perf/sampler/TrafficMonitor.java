/*
 * Samples the received and sent byte counters from a traffic stats provider on each enabled event
 * and records how much they grew since the previous sample. `accumulate` adds each recorded amount
 * to the foreground or background traffic total of a usage record, based on its flag.
 */
package app.perf.sampler;

import app.core.common.model.SampleEvent;
import app.perf.core.metrics.record.UsageRecord;
import app.perf.core.network.stats.TrafficStatsProvider;

public class TrafficMonitor extends SessionTimer {
  public long lastRxBytes = -1;
  public long lastTxBytes = -1;

  public volatile boolean initialized;

  public TrafficStatsProvider trafficStats = TrafficStatsProvider.getInstance();

  public TrafficMonitor() {
    super("traffic");
  }

  @Override public void accumulate(UsageRecord record, SampleEvent sampleClientEvent) {
    if (sampleClientEvent.isForeground) {
      long trafficBytes = sampleClientEvent.amount;
      record.trafficForeground += trafficBytes;
    } else {
      long trafficBytes = sampleClientEvent.amount;
      record.trafficBackground += trafficBytes;
    }
  }

  @Override public void onEvent(boolean foreground) {
    if (enabled) {
      try {
        // Any exception from sampling is dropped, and the previous baselines stay in place because
        // they are assigned last.
        sampleTraffic();
      } catch (Exception e) {
      }
    }
  }

  public final void sampleTraffic() {
    if (!initialized) {
      initialized = true;
    }

    long rxBytes = trafficStats.getRxBytes();
    long txBytes = trafficStats.getTxBytes();

    // While both baselines are still -1, a sample only stores the counters, so recording starts
    // from the second call.
    if (lastTxBytes > -1 && lastRxBytes > -1) {
      recordUsage(true, rxBytes - lastRxBytes);
      recordUsage(false, txBytes - lastTxBytes);
    }

    lastRxBytes = rxBytes;
    lastTxBytes = txBytes;
  }
}
