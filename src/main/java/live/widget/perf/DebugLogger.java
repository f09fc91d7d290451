/*
 * Logs the watchdog's messages only while enabled is set; startWatchDog copies that flag from the
 * config's enable_log. Local test builds write to android.util.Log, and all other builds go
 * through LogUtils. A patch redirect can take over either call.
 */
package live.widget.perf;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.LocalTestUtils;
import app.logging.LogUtils;

public class DebugLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false, so nothing is logged until a config turns logging on.
     */
    public boolean enabled;

    public void error(String tag, String log) {
        if (!PatchProxy.proxy(new Object[]{tag, log}, this, changeQuickRedirect, false, 8072).isSupported && this.enabled) {
            if (LocalTestUtils.isLocalTest2()) {
                Log.e(tag, log);
            } else {
                LogUtils.error(tag, log);
            }
        }
    }

    public void debug(String tag, String log) {
        if (!PatchProxy.proxy(new Object[]{tag, log}, this, changeQuickRedirect, false, 8073).isSupported && this.enabled) {
            if (LocalTestUtils.isLocalTest2()) {
                Log.d(tag, log);
            } else {
                LogUtils.debug(tag, log);
            }
        }
    }
}
