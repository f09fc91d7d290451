/*
 * One chat report reason: its text and a serial_id, which stays -1 if absent and is what
 * LiveCommentReportApi.submit takes as serialId.
 */
package com.ss.android.ugc.aweme.carplay.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CommentReason {
    @SerializedName("reason")
    val reason: String? = null
    @SerializedName("serial_id")
    val serialID = -1
}
