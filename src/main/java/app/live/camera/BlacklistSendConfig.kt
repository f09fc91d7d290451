/*
 * Gson-mapped settings for blacklist-based sending. It has a switch that defaults to off, a list
 * of entries, and a threshold that defaults to 1 when the JSON omits it.
 */
package app.live.camera

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class BlacklistSendConfig {
    @SerializedName("enable")
    var enable = false

    @SerializedName("black_list")
    var blackList = ArrayList<String?>()

    @SerializedName("threshold")
    var threshold = 1

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
