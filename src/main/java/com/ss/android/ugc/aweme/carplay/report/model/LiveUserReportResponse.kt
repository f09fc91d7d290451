/*
 * Reply of LiveUserReportApi.submit: a status message, status_code and report_id. Both numbers
 * keep -1 when the JSON leaves them out.
 */
package com.ss.android.ugc.aweme.carplay.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LiveUserReportResponse {
    @SerializedName("status_msg")
    val statusMsg: String? = null

    @SerializedName("status_code")
    val statusCode = -1

    /**
     * 举报id
     */
    @SerializedName("report_id")
    val reportID: Long = -1
}
