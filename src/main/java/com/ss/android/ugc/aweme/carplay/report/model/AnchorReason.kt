/*
 * One anchor report reason as read by Gson: a numeric code that stays -1 when the JSON omits it,
 * plus its text.
 */
package com.ss.android.ugc.aweme.carplay.report.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AnchorReason {
    @SerializedName("reason")
    val reason = -1
    @SerializedName("reason_str")
    val reasonStr: String? = null
}
