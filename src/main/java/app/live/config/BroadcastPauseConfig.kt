/*
 * Two broadcast pause limits read from JSON: a duration defaulting to 5 and a count defaulting to
 * 3.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class BroadcastPauseConfig {

    @SerializedName("live_broadcast_pause_duration")
    var pauseDuration: Int = 5

    @SerializedName("live_broadcast_pause_times")
    var pauseTimes: Int = 3
}
