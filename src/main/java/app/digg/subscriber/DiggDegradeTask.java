/*
 * Switches the like (digg) widget between normal and throttled behaviour in response to degrade
 * callbacks. Each trigger method pauses digg, disables haptics and sets the shared static delay on
 * DiggWidget from a per-level interval in the digg degrade config. The recover method unpauses
 * digg, re-enables haptics and puts the delay back to 200. Unless a patch handles the call, every
 * handler sends a notify update to the monitor before changing DiggWidget and a degrade update
 * after, both with a map holding scene=digg, and then returns false.
 */
package app.digg.subscriber;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.interactivity.like.DiggWidget;
import com.bytedance.android.livesdkapi.degrade.BaseDegradeTask;
import com.bytedance.android.livesdkapi.degrade.IDegradeMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

import java.util.HashMap;
import java.util.Map;

public class DiggDegradeTask extends BaseDegradeTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onRecoverAllFeatures(Map<String, String> extras, IDegradeMonitor monitor) {
        // When a patch is installed for this method, its boxed Boolean result is returned and the
        // body below is skipped.
        PatchProxyResult aResult = PatchProxy.proxy(new Object[]{extras, monitor}, this, changeQuickRedirect, false, 69478);
        if (aResult.isSupported) {
            return (Boolean) aResult.result;
        }
        HashMap map = LiveUtils.singletonMap("scene", "digg");
        // Level -1 and the true third argument set this call apart from the trigger methods, which
        // pass the given level and false.
        monitor.updateNotifyMonitor(map, -1, true, false);
        // These statics are shared by every DiggWidget, so recovery resets them globally; 200 is
        // the delay restored here.
        DiggWidget.isDiggPaused = false;
        DiggWidget.hapticDisabled = false;
        DiggWidget.diggDelay = 200L;
        monitor.updateDegradeMonitor(map, -1, true, false);
        return false;
    }

    @Override
    public boolean onTriggerDegradeOne(int level, Map<String, String> extras, IDegradeMonitor monitor) {
        PatchProxyResult aResult = PatchProxy.proxy(new Object[] {level, extras, monitor}, this, changeQuickRedirect, false, 69477);
        if (aResult.isSupported) {
            return (Boolean) aResult.result;
        }
        HashMap map = LiveUtils.singletonMap("scene", "digg");
        monitor.updateNotifyMonitor(map, level, false, false);
        DiggWidget.isDiggPaused = true;
        DiggWidget.hapticDisabled = true;
        // The config is read on each trigger, so a changed degradeOneInterval takes effect the
        // next time this level fires.
        DiggWidget.diggDelay = LiveConfigSettingKeys.LIVE_SOCIAL_DIGG_DEGRADE_CONFIG.getValue().degradeOneInterval;
        monitor.updateDegradeMonitor(map, level, false, false);
        return false;
    }

    @Override
    public boolean onTriggerDegradeTwo(int level, Map<String, String> extras, IDegradeMonitor monitor) {
        PatchProxyResult aResult = PatchProxy.proxy(new Object[] {level, extras, monitor}, this, changeQuickRedirect, false, 69475);
        if (aResult.isSupported) {
            return (Boolean) aResult.result;
        }
        HashMap map = LiveUtils.singletonMap("scene", "digg");
        monitor.updateNotifyMonitor(map, level, false, false);
        DiggWidget.isDiggPaused = true;
        DiggWidget.hapticDisabled = true;
        // Same steps as level one, but the delay comes from degradeTwoInterval.
        DiggWidget.diggDelay = LiveConfigSettingKeys.LIVE_SOCIAL_DIGG_DEGRADE_CONFIG.getValue().degradeTwoInterval;
        monitor.updateDegradeMonitor(map, level, false, false);
        return false;
    }

    @Override
    public boolean onTriggerLowPowerMode(int level, Map<String, String> extras, IDegradeMonitor monitor) {
        PatchProxyResult aResult = PatchProxy.proxy(new Object[]{level, extras, monitor}, this, changeQuickRedirect, false, 69476);
        if (aResult.isSupported) {
            return (Boolean) aResult.result;
        }
        HashMap map = LiveUtils.singletonMap("scene", "digg");
        // Low-power mode differs from the level triggers in passing true as the last argument of
        // both monitor calls and in reading lowPowerModeInterval.
        monitor.updateNotifyMonitor(map, level, false, true);
        DiggWidget.isDiggPaused = true;
        DiggWidget.hapticDisabled = true;
        DiggWidget.diggDelay = LiveConfigSettingKeys.LIVE_SOCIAL_DIGG_DEGRADE_CONFIG.getValue().lowPowerModeInterval;
        monitor.updateDegradeMonitor(map, level, false, true);
        return false;
    }
}
