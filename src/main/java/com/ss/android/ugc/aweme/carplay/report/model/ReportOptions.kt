/*
 * Holds the inner data list of AnchorReason items inside LiveAnchorReportOption. The list is null
 * when absent.
 */
package com.ss.android.ugc.aweme.carplay.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ReportOptions {
    @SerializedName("data")
    val data: List<AnchorReason>? = null
}
