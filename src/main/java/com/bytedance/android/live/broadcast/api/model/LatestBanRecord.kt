/*
 * Gson model carrying one ban_status value that defaults to zero.
 */
package com.bytedance.android.live.broadcast.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LatestBanRecord {
    @SerializedName("ban_status")
    var banStatus: Long = 0
}
