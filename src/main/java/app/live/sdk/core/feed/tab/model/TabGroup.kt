package app.live.sdk.core.feed.tab.model

import app.live.sdk.core.feed.room.DrawerItem
import com.google.gson.annotations.SerializedName

/**
 * The tabs of one entrance of the live feed (e.g. "drawer" or "square"), as the tab api sends
 * them for all entrances at once.
 */
class TabGroup {
    @SerializedName("entrance")
    @JvmField
    var entrance: String? = null

    @SerializedName("tabs")
    @JvmField
    var tabs: List<Tab>? = null

    /** One tab as the server sends it. */
    class Tab {
        @SerializedName("id")
        @JvmField
        var id: Long = 0

        @SerializedName("title")
        @JvmField
        var title: String? = null

        @SerializedName("type")
        @JvmField
        var type: Int = 0

        @SerializedName("url")
        @JvmField
        var url: String? = null

        @SerializedName("need_login")
        @JvmField
        var needLogin: Boolean = false

        @SerializedName("tab_description")
        @JvmField
        var tabDescription: String? = null

        /** The drawer's item for this tab. */
        fun transform(): DrawerItem = DrawerItem().also {
            it.id = id
            it.title = title
            it.type = type
            it.url = url
            it.needLogin = needLogin
            it.tabDescription = tabDescription
        }
    }
}
