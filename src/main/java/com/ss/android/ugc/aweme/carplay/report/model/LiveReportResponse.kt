/*
 * Returned by the anchor, audience and chat submit calls: a status_code that stays -1 when absent,
 * plus optional message data.
 */
package com.ss.android.ugc.aweme.carplay.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LiveReportResponse {
    @SerializedName("status_code")
    val statusCode = -1

    @SerializedName("data")
    val data: LiveReportResponseData? = null
}
