/*
 * Builds shake detection parameters as a new map on each call.
 */
package app.live.config

import com.bytedance.android.livesdk.config.LiveSettingKeys

import java.util.HashMap

object ShakeMatchConfig {
    fun getShakeParams(): Map<String, Double> {
        val params = HashMap<String, Double>()
        // Read from the live setting at call time, so a changed setting applies on the next call.
        params["speed_shake_millisecond"] =
            LiveSettingKeys.LIVE_SHAKE_MATCH_CONFIG.value.minShakeSpeed.toDouble()
        params["min_shake_interval"] = 1024.0
        params["shake_interval_millisecond"] = 55.0
        return params
    }
}
