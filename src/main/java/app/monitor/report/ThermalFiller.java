/*
 * Wraps VideoMeta.speed in a JSON object under value and stores its text under thermal in the
 * report map. A null model writes nothing.
 */
package app.monitor.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.BatteryCallback;
import app.battery.VideoMeta;

import java.util.Map;

import org.json.JSONObject;

public class ThermalFiller implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> out, VideoMeta model) {
        if (PatchProxy.proxy(new Object[]{out, model}, this, changeQuickRedirect, false, 82581).isSupported) {
            return;
        }
        if (model != null) {
            JSONObject json = new JSONObject();
            try {
                //设备过热状态
                json.put("value", model.speed);
            } catch (Exception ignored) {
            }
            // If the put throws, thermal is still written, as "{}".
            out.put("thermal", json.toString());
        }
    }
}
