/*
 * Gson-mapped settings for dynamic super-resolution prediction. They cover an integer switch,
 * integer mode selectors, an event name for detection, a predict interval that defaults to 30, and
 * a list of scheduled intervals that defaults to 30 and 120. The other int fields default to 0
 * when their keys are absent.
 */
package app.live.predict.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class DynamicSrConfig {
    /** 1 turns dynamic super-resolution on in the live player. */
    @SerializedName("enable")
    var enable: Int = 0

    @SerializedName("dynamic_sr_mode")
    var dynamicSrMode: Int = 0

    @SerializedName("dynamic_sr_predict_mode")
    var dynamicSrPredictMode: Int = 0

    @SerializedName("schedule_mode")
    var scheduleMode: Int = 0

    /**
     * 检测事件名
     */
    @SerializedName("dynamic_sr_predict_event_name")
    var dynamicSrPredictEventName: String = ""

    /**
     * 预测间隔
     */
    @SerializedName("dynamic_sr_predict_interval")
    var dynamicSrPredictInterval: Int = 30

    /**
     * 定时预测时间间隔
     */
    @SerializedName("schedule_time_interval")
    val scheduleTimeInterval: ArrayList<Int> = arrayListOf(30, 120)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
