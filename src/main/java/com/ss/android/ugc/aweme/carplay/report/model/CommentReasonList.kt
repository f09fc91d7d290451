/*
 * Wraps the report_reasons array of chat reasons. The list is null when the JSON lacks that key.
 */
package com.ss.android.ugc.aweme.carplay.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CommentReasonList {
    @SerializedName("report_reasons")
    val reasonList: List<CommentReason>? = null
}
