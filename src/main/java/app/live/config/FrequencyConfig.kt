/*
 * Gson-bound frequency settings: an integer enable flag that defaults to 0, and three Long levels,
 * including a low-battery one, each defaulting to 200.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * 频率配置
 *
 */
class FrequencyConfig {

    /**
     * 是否开启
     */
    @SerializedName("enable")
    var enabled = 0

    @SerializedName("other_frq_level1")
    var otherFrqLevel1 = 200L

    @SerializedName("other_frq_level2")
    var otherFrqLevel2 = 200L

    @SerializedName("other_frq_low_battery")
    var otherFrqLowBattery = 200L
}
