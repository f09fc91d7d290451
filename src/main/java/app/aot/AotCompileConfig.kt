/*
 * Gson-mapped settings for AOT compilation: an on/off switch plus a first delay and a regular
 * delay.
 */
package app.aot

import com.google.gson.annotations.SerializedName

data class AotCompileConfig(

    /**
     * Aot编译开关
     */
    @SerializedName("enable")
    val enabled: Boolean,

    /**
     * 首次编译延时时间
     */
    @SerializedName("init_delay")
    val initDelay: Int,

    /**
     * 正常编译延迟时间
     */
    @SerializedName("common_delay")
    val commonDelay: Int
) {
    /**
     * The label uses the JSON key enable rather than the property name.
     */
    override fun toString(): String {
        return "AOTCompileConfig(enable=$enabled, initDelay=$initDelay, commonDelay=$commonDelay)"
    }
}
