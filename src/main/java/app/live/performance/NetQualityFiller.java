/*
 * Puts VideoMeta.type, as text, under net_quality in the report map, and a null model adds
 * nothing.
 */
package app.live.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.BatteryCallback;
import app.battery.VideoMeta;

import java.util.Map;

public class NetQualityFiller implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> out, VideoMeta model) {
        // A supported PatchProxy redirect skips the body.
        if (PatchProxy.proxy(new Object[]{out, model}, this, changeQuickRedirect, false, 82611).isSupported) {
            return;
        }
        if (model != null) {
            out.put("net_quality", String.valueOf(model.type));
        }
    }
}
