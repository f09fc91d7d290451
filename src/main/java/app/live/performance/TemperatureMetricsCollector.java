/*
 * Adds the sample's speed field to the log map as temperature_android, skipping a null sample.
 */
package app.live.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.VideoMeta;
import app.battery.BatteryCallback;

import java.util.Map;

public class TemperatureMetricsCollector implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> extraLogData, VideoMeta metrics) {
        if (PatchProxy.proxy(new Object[]{extraLogData, metrics}, this, changeQuickRedirect, false, 82627).isSupported) {
            return;
        }
        if (metrics != null) {
            // The value is stored in String.valueOf's text form and replaces any earlier value
            // under the same key.
            extraLogData.put("temperature_android", String.valueOf(metrics.speed));
        }
    }
}
