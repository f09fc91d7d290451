/*
 * Writes VideoMeta.fps as text under gpu_usage in the report map, and a null model writes nothing.
 */
package app.live.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.BatteryCallback;
import app.battery.VideoMeta;

import java.util.Map;

public class GpuFiller implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> out, VideoMeta model) {
        // Returns early when a PatchProxy redirect has handled the call.
        if (PatchProxy.proxy(new Object[]{out, model}, this, changeQuickRedirect, false, 82608).isSupported) {
            return;
        }
        if (model != null) {
            out.put("gpu_usage", String.valueOf(model.fps));
        }
    }
}
