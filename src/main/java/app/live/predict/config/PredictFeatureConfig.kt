/*
 * Gson-mapped switches for prediction features, all defaulting to off, plus a list of log event
 * names used for HAR prediction.
 */
package app.live.predict.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class PredictFeatureConfig {
    @SerializedName("enable")
    var enable = false

    @SerializedName("feature_collect_enable")
    var featureCollectEnable = false

    @SerializedName("recharge_select_enable")
    var rechargeSelectEnable = false

    @SerializedName("har_report_enable")
    var harReportEnable = false

    @SerializedName("benchmark_enable")
    var benchmarkEnable = false

    /**
     * An absent key leaves this list empty rather than null.
     */
    @SerializedName("har_predict_by_log_event_list")
    var harPredictByLogEventList = emptyList<String?>()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
