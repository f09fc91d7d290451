/*
 * A single Int? read from the "showCount" key; it is null when the key is absent.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class ShowCountParams {

    @SerializedName("showCount")
    var showCount: Int? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
