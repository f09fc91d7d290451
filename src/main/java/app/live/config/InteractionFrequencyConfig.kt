/*
 * Frequency-control settings with these defaults: a time window of 180, a cap of 5 times and a
 * toast text.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class InteractionFrequencyConfig {
    companion object {
        @JvmField
        val DEFAULT = InteractionFrequencyConfig()

        @JvmStatic
        fun getDefault(): InteractionFrequencyConfig = DEFAULT
    }
    @SerializedName("fre_ctrl_time_window")
    var freCtrlTimeWindow:Int = 180
    @SerializedName("fre_ctrl_max_times")
    val freCtrlMaxTimes: Int = 5
    @SerializedName("temp_state_area_toast_text")
    val tempStateAreaToastText : String = "主播还未开启新一轮互动"
}
