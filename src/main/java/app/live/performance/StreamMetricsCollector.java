/*
 * Writes a sample's stream frame rate fields into the log map, with a key set chosen by isVisible;
 * a null sample adds nothing.
 */
package app.live.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.VideoMeta;
import app.battery.BatteryCallback;

import java.util.Map;

public class StreamMetricsCollector implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> extraLogData, VideoMeta metrics) {
        if (PatchProxy.proxy(new Object[]{extraLogData, metrics}, this, changeQuickRedirect, false, 82626).isSupported) {
            return;
        }
        if (metrics != null) {
            // Both branches write preview and real fps from scale and ratio; this branch adds the
            // capture rate from longitude.
            if (metrics.isVisible) {
                extraLogData.put("stream_preview_fps", String.valueOf(metrics.scale));
                extraLogData.put("stream_real_fps", String.valueOf(metrics.ratio));
                extraLogData.put("stream_in_cap_fps", String.valueOf(metrics.longitude));
            } else {
                extraLogData.put("stream_preview_fps", String.valueOf(metrics.scale));
                extraLogData.put("stream_real_fps", String.valueOf(metrics.ratio));
                // This branch adds the host from category, which may be null, and records
                // isFullScreen as 1 or 0.
                extraLogData.put("stream_host", metrics.category);
                extraLogData.put("stream_surface_render", metrics.isFullScreen ? "1" : "0");
            }
        }
    }
}
