/*
 * Gson-mapped resolution prediction settings: three switches that default to off and a prediction
 * interval that defaults to 15 when the JSON omits it.
 */
package app.live.predict.config

import com.google.gson.annotations.SerializedName

class ResolutionPredictConfig {
    /**
     * 预测模式
     */
    @SerializedName("resolution_predict_mode")
    var resolutionPredictMode = false

    /**
     * 房间设置分辨率后再预测
     */
    @SerializedName("resolution_predict_after_set_by_room")
    var resolutionPredictAfterSetByRoom = false

    /**
     * 记录直播间
     */
    @SerializedName("record_room_enable")
    var recordRoomEnable = false

    /**
     * 预测间隔
     */
    @SerializedName("resolution_predict_interval")
    var resolutionPredictInterval: Int = 15
}
