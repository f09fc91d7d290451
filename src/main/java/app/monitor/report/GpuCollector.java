/*
 * Adds GPU usage, taken from VideoMeta.fps, to the report map, nested as JSON under "gpu" and flat
 * under "gpu_usage". A null VideoMeta adds nothing.
 */
package app.monitor.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.BatteryCallback;
import app.battery.VideoMeta;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GpuCollector implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> map, VideoMeta videoMeta) {
        if (PatchProxy.proxy(new Object[]{map, videoMeta}, this, changeQuickRedirect, false, 82564).isSupported) {
            return;
        }
        if (videoMeta != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("usage", videoMeta.fps);
            } catch (JSONException unused) {
            }
            map.put("gpu", jSONObject.toString());
            // LogSampler compares this flat gpu_usage value against its gpuUsage threshold.
            map.put("gpu_usage", String.valueOf(videoMeta.fps));
        }
    }
}
