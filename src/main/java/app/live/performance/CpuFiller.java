/*
 * Adds cpu_rate from VideoMeta.volume and cpu_speed from VideoMeta.bitrate to the shared report
 * map, and writes nothing when the model is null.
 */
package app.live.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.BatteryCallback;
import app.battery.VideoMeta;

import java.util.Map;

public class CpuFiller implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> out, VideoMeta model) {
        // The body is skipped entirely when a PatchProxy redirect supports this method.
        if (PatchProxy.proxy(new Object[]{out, model}, this, changeQuickRedirect, false, 82606).isSupported) {
            return;
        }
        if (model != null) {
            out.put("cpu_rate", String.valueOf(model.volume));
            out.put("cpu_speed", String.valueOf(model.bitrate));
        }
    }
}
