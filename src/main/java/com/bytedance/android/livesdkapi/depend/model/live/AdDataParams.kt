/*
 * Holds three JSON-mapped ad fields. Equals compares aid, cid and log_extra by value, and the
 * generated data-class hashCode covers the same three fields, so equal instances hash alike.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AdDataParams(
  @SerializedName("aid") var aid: Long = 0L,
  @SerializedName("cid") var cid: Long = 0L,
  @SerializedName("log_extra") var log_extra: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other is AdDataParams) {
                aid == other.aid && cid == other.cid && log_extra == other.log_extra
            } else false
        } else true
    }
}
