/*
 * A timeout switch that is on by default, paired with a Long duration that defaults to 30.
 */
package app.live.config2

import com.google.gson.annotations.SerializedName

class TimeoutConfig {
    @SerializedName("is_turn_on")
    var isTurnOn = true

    @SerializedName("timeout_duration")
    var timeoutDuration = 30L
}
