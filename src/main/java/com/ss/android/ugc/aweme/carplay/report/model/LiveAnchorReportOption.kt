/*
 * Reply of LiveAnchorReportApi.getReportOption: the BaseResponse fields plus data, whose own data
 * list holds AnchorReason items.
 */
package com.ss.android.ugc.aweme.carplay.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

@Keep
class LiveAnchorReportOption : BaseResponse() {
    @SerializedName("data")
    val data: ReportOptions? = null
}
