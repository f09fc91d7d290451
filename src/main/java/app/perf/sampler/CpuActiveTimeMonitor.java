/*
 * Splits this process's CPU time into foreground and background. Each resume or pause passes the
 * state that just ended, reads cumulative user plus system ticks, and records the growth since the
 * last reading. accumulate then converts those ticks to milliseconds per state.
 */
package app.perf.sampler;

import app.core.common.model.SampleEvent;
import app.perf.core.metrics.record.UsageRecord;
import core.process.ProcessTimeUtils;
import app.io2.IoUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class CpuActiveTimeMonitor extends SessionTimer {
  /**
   * Starts at 0, so the first reading records every tick since process start.
   */
  public long lastTotalTicks = 0;

  public CpuActiveTimeMonitor() {
    super("cpu_active_time");
  }

  @Override public void onResume() {
    // Dispatch before flipping, so the elapsed ticks carry the previous state.
    dispatchEvent(foreground);
    foreground = true;
  }

  @Override public void onPause() {
    dispatchEvent(foreground);
    foreground = false;
  }

  @Override public void accumulate(UsageRecord record, SampleEvent sampleClientEvent) {
    if (sampleClientEvent.isForeground) {
      long cpuTicks = sampleClientEvent.amount;
      // Example: 250 ticks at 100 ticks per second gives 2500 ms.
      long cpuMiliseconds = (long) ((double) cpuTicks / clockTicksPerSecond() * 1000.0);
      record.cpuForeground += cpuMiliseconds;
    } else {
      long cpuTicks = sampleClientEvent.amount;
      long cpuMiliseconds = (long) ((double) cpuTicks / clockTicksPerSecond() * 1000.0);
      record.cpuBackground += cpuMiliseconds;
    }
  }

  @Override public void onEvent(boolean foreground) {
    long totalTicks;
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(
          new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/stat")), 1000);
      String line = reader.readLine();
      reader.close();
      // User and system CPU ticks of this process, read from /proc/<pid>/stat
      String[] fields = line.split(" ");
      // In the stat format, zero-based fields 13 and 14 are user and system ticks.
      long userTicks = Long.parseLong(fields[13]);
      long systemTicks = Long.parseLong(fields[14]);
      totalTicks = userTicks + systemTicks;
    } catch (Exception e) {
      // A failed read makes the delta negative, so nothing is recorded and lastTotalTicks stays
      // unchanged.
      totalTicks = -1;
    } finally {
      IoUtils.closeQuietly(reader);
    }
    long deltaTicks = totalTicks - lastTotalTicks;
    if (deltaTicks > 0) {
      recordUsage(foreground, deltaTicks);
      lastTotalTicks = totalTicks;
    }
  }

  public final long clockTicksPerSecond() {
    return ProcessTimeUtils.getClockTicksPerSecond(100L);
  }
}
