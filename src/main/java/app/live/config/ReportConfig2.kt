/*
 * Reporting is off by default, with a 10-second period.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class ReportConfig2 {
    @SerializedName("need_report")
    var needReport = false
        /**
         * Only this class can assign needReport; Gson fills it through reflection.
         */
        private set

    @SerializedName("report_period_seconds")
    var reportPeriodSeconds = 10L
}
