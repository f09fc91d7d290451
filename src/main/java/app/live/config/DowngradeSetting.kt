/*
 * Holds downgrade show count and delay parsed by Gson; a missing key keeps 1 for the count and 300
 * for the delay.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class DowngradeSetting {
    @SerializedName("downgrade_show_times")
    var downgradeShowTimes = 1
    @SerializedName("downgrade_show_delay")
    var downgradeShowDelay = 300
}
