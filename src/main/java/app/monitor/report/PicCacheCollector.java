/*
 * Copies image cache statistics from VideoMeta.extras into a JSON string stored under "pic_cache"
 * in the report map; a null VideoMeta adds nothing.
 */
package app.monitor.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.BatteryCallback;
import app.battery.VideoMeta;

import java.util.Map;

import org.json.JSONObject;

public class PicCacheCollector implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> map, VideoMeta videoMeta) {
        if (PatchProxy.proxy(new Object[]{map, videoMeta}, this, changeQuickRedirect, false, 82562).isSupported) {
            return;
        }
        if (videoMeta != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                Map<String, String> cacheStats = videoMeta.extras;
                // Without extras, the key is still written and holds an empty JSON object.
                if (cacheStats != null) {
                    // org.json's put removes the key when given a null value, so statistics
                    // missing from extras are simply omitted.
                    jSONObject.put("cache_hit_ratio", cacheStats.get("cache_hit_ratio"));
                    jSONObject.put("cache_count", cacheStats.get("cache_count"));
                    jSONObject.put("cache_size", cacheStats.get("cache_size"));
                    jSONObject.put("encoded_cache_hit_ratio", cacheStats.get("encoded_cache_hit_ratio"));
                    jSONObject.put("encoded_cache_count", cacheStats.get("encoded_cache_count"));
                    jSONObject.put("encoded_cache_size", cacheStats.get("encoded_cache_size"));
                    jSONObject.put("disk_cache_hit_ratio", cacheStats.get("disk_cache_hit_ratio"));
                }
            } catch (Exception unused) {
            }
            map.put("pic_cache", jSONObject.toString());
        }
    }
}
