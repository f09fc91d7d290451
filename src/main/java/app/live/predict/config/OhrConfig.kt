/*
 * Gson-mapped OHR prediction settings: three switches that default to off, a limit time that
 * defaults to 1, and a check time that defaults to 15 when their keys are absent.
 */
package app.live.predict.config

import com.google.gson.annotations.SerializedName

class OhrConfig {
    /**
     * ohr预测开关
     */
    @SerializedName("ohr_predict_enable")
    var ohrPredictEnable = false

    /**
     * 按限定时间获取ohr结果
     */
    @SerializedName("get_ohr_result_by_limit_time")
    var getOhrResultByLimitTime = false

    @SerializedName("gift_panel_ohr_enable")
    var giftPanelOhrEnable = false

    @SerializedName("ohr_limit_time")
    var ohrLimitTime: Int = 1

    @SerializedName("ohr_check_time")
    var ohrCheckTime: Int = 15
}
