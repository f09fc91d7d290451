/*
 * Adds memory figures from VideoMeta to the report map as a JSON string under "pss", plus the flat
 * "pss_app_usage" value that LogSampler compares against its PSS limit. A null VideoMeta adds
 * nothing.
 */
package app.monitor.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.BatteryCallback;
import app.battery.VideoMeta;

import java.util.Map;

import org.json.JSONObject;

public class MemoryCollector implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> map, VideoMeta videoMeta) {
        if (PatchProxy.proxy(new Object[]{map, videoMeta}, this, changeQuickRedirect, false, 82569).isSupported) {
            return;
        }
        if (videoMeta != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("java_total", videoMeta.loadTime);
                jSONObject.put("java_free", videoMeta.firstFrameTime);
                jSONObject.put("java_used", videoMeta.renderTime);
                jSONObject.put("pss_dalvik", videoMeta.stallCount);
                jSONObject.put("pss_native", videoMeta.seekCount);
                jSONObject.put("pss_total", videoMeta.bufferTime);
                jSONObject.put("graphics", videoMeta.width);
                jSONObject.put("vmsize", videoMeta.decodeTime);
                jSONObject.put("java_free_mem", videoMeta.pauseTime);
                jSONObject.put("native_heap_free_mem", videoMeta.resumeTime);
                // The summary fields use putOpt, which leaves the key out when the value is null,
                // so missing summaries are omitted.
                jSONObject.putOpt("summary_java_heap", videoMeta.duration);
                jSONObject.putOpt("summary_native_heap", videoMeta.position);
                jSONObject.putOpt("summary_code", videoMeta.height);
                jSONObject.putOpt("summary_stack", videoMeta.frameCount);
                jSONObject.putOpt("summary_private_other", videoMeta.sizeBytes);
                jSONObject.putOpt("summary_system", videoMeta.dropCount);
            } catch (Exception unused) {
            }
            // Any exception above ends the filling early, but the fields added so far are still
            // stored.
            map.put("pss", jSONObject.toString());
            // pss_app_usage repeats the value stored as pss_total inside the JSON.
            map.put("pss_app_usage", String.valueOf(videoMeta.bufferTime));
        }
    }
}
