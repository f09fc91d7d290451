/*
 * Gson-bound overload detection thresholds: refresh, collect and tip frequencies, an encode fps
 * threshold of 13, a Float ANR threshold of 233, a temperature threshold of 50, a thermal state
 * name and a detection mode. The last four are val, so Kotlin code cannot reassign them after
 * construction.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class OverloadConfig {
    /**
     * 采集load刷新频率
     */
    @SerializedName("refresh_frequency")
    var refreshFrequency = 1

    /**
     * load 收集频率
     */
    @SerializedName("collect_frequency")
    var collectFrequency = 5

    /**
     * 过载提示频率
     */
    @SerializedName("overload_tips_frequency")
    var overloadTipsFrequency = 60

    /**
     * 降级编码帧率阈值
     */
    @SerializedName("overload_encode_fps_threshold")
    var overloadEncodeFpsThreshold = 13

    /**
     * 卡顿阈值
     */
    @SerializedName("overload_anr_threshold")
    val overloadAnrThreshold = 233f

    /**
     * 降级温度阈值
     */
    @SerializedName("overload_temperature_threshold")
    val overloadTemperatureThreshold = 50

    /**
     * 热状态阈值
     */
    @SerializedName("overload_thermal_threshold")
    val overloadThermalThreshold = "serious"

    /**
     * 过载检测模式
     */
    @SerializedName("overload_detecting_mode")
    val overloadDetectingMode = 1
}
