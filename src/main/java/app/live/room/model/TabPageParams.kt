/*
 * Paged tab request; page and pageSize start at 0 and tabId at an empty string unless callers set
 * them.
 */
package app.live.room.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class TabPageParams {
    @SerializedName("type")
    var type: Long = 0
    @SerializedName("page")
    var page = 0
    @SerializedName("page_size")
    var pageSize = 0
    @SerializedName("tab_id")
    var tabId: String? = ""

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
