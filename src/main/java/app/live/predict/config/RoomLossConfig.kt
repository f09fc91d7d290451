/*
 * Gson-mapped room-loss prediction settings: integer values for mode, schedule mode and result
 * reporting that default to 0, plus a list of scheduled intervals.
 */
package app.live.predict.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class RoomLossConfig {
    @SerializedName("room_loss_mode")
    var roomLossMode: Int = 0

    @SerializedName("schedule_mode")
    var scheduleMode: Int = 0

    /**
     * 上报预测结果
     */
    @SerializedName("report_predict_result")
    var reportPredictResult: Int = 0

    /**
     * 定时预测时间间隔
     * 默认：1, 3
     */
    @SerializedName("schedule_time_interval")
    val scheduleTimeInterval: ArrayList<Int> = arrayListOf(1, 3)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
