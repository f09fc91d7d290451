/*
 * Reacts to the live SDK's degrade levels for the public message screen by flipping the static
 * TextMessageWidget.isDegraded flag. Level-two degrade and low-power mode set the flag, recovery
 * clears it, and level-one degrade does nothing. The three handlers that act report to the given
 * monitor with a map whose scene is public_screen. They call updateNotifyMonitor before the flag
 * changes and updateDegradeMonitor after, and each returns false unless a PatchProxy result
 * replaces it.
 */
package live.message.degrade;

import com.bytedance.android.livesdk.interactivity.torlarex.widget.TextMessageWidget;
import com.bytedance.android.livesdkapi.degrade.BaseDegradeTask;
import com.bytedance.android.livesdkapi.degrade.IDegradeMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util2.LiveUtils;

import java.util.HashMap;
import java.util.Map;

public class TorlaRexDegradeTask extends BaseDegradeTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TorlaRexDegradeTask() {
    }

    @Override
    public boolean onTriggerDegradeOne(int level, Map<String, String> params, IDegradeMonitor monitor) {
        // Level-one degrade neither touches the widget flag nor reports to the monitor, and it
        // skips the PatchProxy check.
        return false;
    }

    @Override
    public boolean onTriggerDegradeTwo(int level, Map<String, String> params, IDegradeMonitor monitor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{level, params, monitor}, this, changeQuickRedirect, false, 70291);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            HashMap<String, String> sceneParams = LiveUtils.singletonMap("scene", "public_screen");
            // The monitor must be non-null here. The last two flags differ per handler: false,
            // false here, false, true for low power, and true, false for recovery.
            monitor.updateNotifyMonitor(sceneParams, level, false, false);
            // The field is static, so this degrades every TextMessageWidget in the process, not a
            // single instance.
            TextMessageWidget.isDegraded = true;
            monitor.updateDegradeMonitor(sceneParams, level, false, false);
            return false;
        }
    }

    @Override
    public boolean onTriggerLowPowerMode(int level, Map<String, String> params, IDegradeMonitor monitor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{level, params, monitor}, this, changeQuickRedirect, false, 70292);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            HashMap<String, String> sceneParams = LiveUtils.singletonMap("scene", "public_screen");
            monitor.updateNotifyMonitor(sceneParams, level, false, true);
            TextMessageWidget.isDegraded = true;
            monitor.updateDegradeMonitor(sceneParams, level, false, true);
            return false;
        }
    }

    @Override
    public boolean onRecoverAllFeatures(Map<String, String> params, IDegradeMonitor monitor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, monitor}, this, changeQuickRedirect, false, 70293);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            HashMap<String, String> sceneParams = LiveUtils.singletonMap("scene", "public_screen");
            // Recovery receives no level parameter, so -1 is reported in its place.
            monitor.updateNotifyMonitor(sceneParams, -1, true, false);
            TextMessageWidget.isDegraded = false;
            monitor.updateDegradeMonitor(sceneParams, -1, true, false);
            return false;
        }
    }
}
