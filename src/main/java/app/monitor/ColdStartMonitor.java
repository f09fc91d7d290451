/*
 * Reports the milliseconds elapsed since coldStartTime as cold_start_cost_time on the
 * garvinia_cold_start_enter_room_all event, then clears the start time. For example, a start time
 * of 1000 and a current time of 3500 report 2500.
 */
package app.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ColdStartMonitor {
  /**
   * Compared against System.currentTimeMillis(), so it holds epoch milliseconds, and a value of
   * zero or less means nothing is pending.
   */
  public static long coldStartTime;
  public static ChangeQuickRedirect changeQuickRedirect;

  public static void report() {
    if (PatchProxy.proxy(new Object[] {}, null, changeQuickRedirect, true, 7609).isSupported) {
      return;
    }
    if (coldStartTime <= 0) {
      return;
    }

    long costTime = System.currentTimeMillis() - coldStartTime;
    JSONObject extra = new JSONObject();
    try {
      extra.put("cold_start_cost_time", costTime);
    } catch (JSONException e) {
      // ignore
    }

    MonitorReporter.report("garvinia_cold_start_enter_room_all", 0, extra);
    // Resetting to zero makes later calls return early until a new start time is stored, so each
    // start is reported at most once.
    coldStartTime = 0;
  }

}
