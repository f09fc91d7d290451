/*
 * Adds CPU figures from VideoMeta to the report map twice: nested as JSON under "cpu" and as flat
 * strings under their own keys. A null VideoMeta adds nothing.
 */
package app.monitor.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.BatteryCallback;
import app.battery.VideoMeta;

import java.util.Map;

import org.json.JSONObject;

public class CpuCollector implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> map, VideoMeta videoMeta) {
        if (PatchProxy.proxy(new Object[]{map, videoMeta}, this, changeQuickRedirect, false, 82561).isSupported) {
            return;
        }
        if (videoMeta != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("cpu_speed", videoMeta.bitrate);
                jSONObject.put("cpu_rate", videoMeta.volume);
            } catch (Exception unused) {
            }
            map.put("cpu", jSONObject.toString());
            // LogSampler.isNeedUploadForBase parses these flat cpu_rate and cpu_speed copies for
            // its CPU threshold.
            map.put("cpu_rate", String.valueOf(videoMeta.volume));
            map.put("cpu_speed", String.valueOf(videoMeta.bitrate));
        }
    }
}
