/*
 * Reply of LiveCommentReportApi.getReportOption: the BaseResponse fields plus data, the
 * CommentReasonList of chat reasons.
 */
package com.ss.android.ugc.aweme.carplay.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

@Keep
class LiveCommentReportOption : BaseResponse() {
    @SerializedName("data")
    val data: CommentReasonList? = null
}
