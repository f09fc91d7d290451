/*
 * Records SystemClock.elapsedRealtime under a name at construction and reports the milliseconds
 * passed since then. elapsedRealtime keeps counting through deep sleep and does not change when
 * the wall clock is set.
 */
package app.live.timer;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ElapsedTimer {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final String name;
  public final long startTime;

  public ElapsedTimer(String name) {
    this.name = name;
    startTime = SystemClock.elapsedRealtime();
  }

  public long getElapsedMillis() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79742);
    if (result.isSupported) {
      return (Long) result.result;
    }
    // For example, a timer created at 10000 and queried at 12500 returns 2500.
    return SystemClock.elapsedRealtime() - startTime;
  }
}
