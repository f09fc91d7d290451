/*
 * Serialises eleven battery-related VideoMeta fields into one JSON string stored under the
 * "battery" key of the report map; a null VideoMeta adds nothing.
 */
package app.monitor.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.BatteryCallback;
import app.battery.VideoMeta;

import java.util.Map;

import org.json.JSONObject;

public class BatteryCollector implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> map, VideoMeta videoMeta) {
        if (PatchProxy.proxy(new Object[]{map, videoMeta}, this, changeQuickRedirect, false, 82560).isSupported) {
            return;
        }
        if (videoMeta != null) {
            JSONObject jSONObject = new JSONObject();
            // A failing put is swallowed, so the fields added before it remain and the partial
            // JSON is still stored.
            try {
                jSONObject.put("battery_level", videoMeta.quality);
                jSONObject.put("voltage", videoMeta.errorCode);
                jSONObject.put("battery_scale", videoMeta.retryCount);
                jSONObject.put("health", videoMeta.priority);
                jSONObject.put("present", videoMeta.isLive);
                jSONObject.put("charge_status", videoMeta.level);
                jSONObject.put("charge_plugged", videoMeta.chargePlugged);
                jSONObject.put("battery_current", videoMeta.score);
                jSONObject.put("battery_average", videoMeta.weight);
                jSONObject.put("battery_energy", videoMeta.rate);
                jSONObject.put("temperature", videoMeta.speed);
            } catch (Exception unused) {
            }
            // Stored as text because the report map holds only string values.
            map.put("battery", jSONObject.toString());
        }
    }
}
