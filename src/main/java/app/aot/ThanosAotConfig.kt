/*
 * Gson-mapped Thanos settings: the global and hot-method AOT switches, the two hot-method delays,
 * and the OREO image flag. Each @SerializedName ties a property to its JSON key, including the
 * mixed-case delay keys.
 */
package app.aot

import com.google.gson.annotations.SerializedName

data class ThanosAotConfig(

    /**
     * 是否开启Thanos
     */
    @SerializedName("thanos_enable")
    val thanosEnable: Boolean,

    /**
     * 是否开启Thanos hot method aot
     */
    @SerializedName("hot_method_aot_enable")
    val hotMethodAotEnable: Boolean,

    /**
     * 启动后多长时间开始
     */
    @SerializedName("hot_method_aot_initDelay")
    val hotMethodAotInitDelay: Int,

    /**
     * 触屏后多长时间开始
     */
    @SerializedName("hot_method_aot_commonDelay")
    val hotMethodAotCommonDelay: Int,

    /**
     * Thanos是否使用对OREO镜像
     */
    @SerializedName("enable_oreo_image")
    val enableOreoImage: Boolean
) {
    /**
     * Prints each field under its JSON key rather than its property name, so log lines match the
     * raw config.
     */
    override fun toString(): String {
        return "ThanosAotConfig(thanos_enable=$thanosEnable, hot_method_aot_enable=$hotMethodAotEnable, " +
            "hot_method_aot_initDelay=$hotMethodAotInitDelay, hot_method_aot_commonDelay=$hotMethodAotCommonDelay, " +
            "enable_oreo_image=$enableOreoImage)"
    }
}
