/*
 * Read-only settings filled by Gson: a master switch that is on by default and two device-model
 * lists. The fold list starts with one entry and the dig-hole list starts empty.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class FoldScreenConfig {
    /** 此功能是否总开关 */
    @SerializedName("enable")
    public val enabled:Boolean = true

    /** 适配分屏设备列表(非挖孔屏适配的机型列表) */
    @SerializedName("fold_screen_device_list")
    public val foldScreenDeviceList: List<String> = arrayOf("PEUM00").toList()

    /** 挖孔屏适配的机型列表 */
    @SerializedName("dig_hole_device_list")
    public val digHoleDeviceList: List<String> = ArrayList()
}
