/*
 * Callback interface that receives a string-to-string result map together with a VideoMeta value.
 */
package app.battery;

import java.util.Map;

public interface BatteryCallback {
    void onResult(Map<String, String> result, VideoMeta lastTrace);
}
