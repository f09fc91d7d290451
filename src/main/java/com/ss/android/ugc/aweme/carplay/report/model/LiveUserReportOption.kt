/*
 * Reply of LiveUserReportApi.getReportOption: the BaseResponse fields plus records, which this
 * type keeps as one raw String.
 */
package com.ss.android.ugc.aweme.carplay.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

@Keep
class LiveUserReportOption : BaseResponse() {
    @SerializedName("records")
    val records: String? = null
}
