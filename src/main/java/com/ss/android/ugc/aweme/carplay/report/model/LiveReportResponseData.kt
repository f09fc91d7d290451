/*
 * Text that comes back after a live report: message and prompts, both plain strings and null when
 * absent.
 */
package com.ss.android.ugc.aweme.carplay.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LiveReportResponseData {
    @SerializedName("message")
    val message: String? = null

    @SerializedName("prompts")
    val prompts: String? = null
}
