/*
 * Copies six numeric VideoMeta fields into the report map under battery_ keys, as one of the
 * BatteryCallback fillers that each write their own keys into the shared out map.
 */
package app.live.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.BatteryCallback;
import app.battery.VideoMeta;

import java.util.Map;

public class BatteryFiller implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> out, VideoMeta model) {
        // When PatchProxy reports the call as supported, a patch has handled it and the body is
        // skipped.
        if (PatchProxy.proxy(new Object[]{out, model}, this, changeQuickRedirect, false, 82605).isSupported) {
            return;
        }
        // A null model leaves out unchanged, and values are written as their String.valueOf text.
        if (model != null) {
            out.put("battery_level", String.valueOf(model.quality));
            out.put("battery_state_android", String.valueOf(model.level));
            out.put("battery_current", String.valueOf(model.score));
            out.put("battery_voltage", String.valueOf(model.errorCode));
            out.put("battery_health", String.valueOf(model.priority));
            out.put("battery_scale", String.valueOf(model.retryCount));
        }
    }
}
