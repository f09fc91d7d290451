/*
 * Implements a battery callback that copies frame-rate and stall figures from a non-null metrics
 * object into the caller's log map as string values.
 */
package app.live.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.VideoMeta;
import app.battery.BatteryCallback;

import java.util.Map;

/**
 * Copies stall and frame-rate figures into the log map.
 */
public class StallMetricsCollector implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> extraLogData, VideoMeta metrics) {
        // When the Robust patch proxy reports the call as supported, the patched code has handled
        // it and this body is skipped.
        if (PatchProxy.proxy(new Object[]{extraLogData, metrics}, this, changeQuickRedirect, false, 82625).isSupported) {
            return;
        }
        // Null metrics leave the map unchanged.
        if (metrics != null) {
            extraLogData.put("fps", String.valueOf(metrics.angle));
            extraLogData.put("stall_video_ui_rate", String.valueOf(metrics.offsetX));
            extraLogData.put("stall_ui_rate", String.valueOf(metrics.offsetY));
            extraLogData.put("stall_video_rate", String.valueOf(metrics.scaleX));
            extraLogData.put("stall_ui_slight_rate", String.valueOf(metrics.scaleY));
            extraLogData.put("stall_ui_moderate_rate", String.valueOf(metrics.rotation));
            extraLogData.put("stall_ui_serious_rate", String.valueOf(metrics.pivotX));
            // Either counter being positive sets "1", e.g. updatedAt 0 and createdAt 3; both zero
            // or negative sets "0".
            extraLogData.put("has_stall", (metrics.updatedAt > 0 || metrics.createdAt > 0) ? "1" : "0");
            // The tag is stored without string conversion.
            extraLogData.put("stall_drop_frame", metrics.tag);
            extraLogData.put("stall_monitor_duration", String.valueOf(metrics.timestamp));
        }
    }
}
