/*
 * Gson model for scheduled-live info; the list elements stay untyped, as Any.
 */
package app.live.feed.model2

import com.google.gson.annotations.SerializedName

class ScheduledLiveInfo {
    @SerializedName("list")
    var list: List<Any>? = null
}
