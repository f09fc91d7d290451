package app.live.sdk.core.feed.room

import app.live.drawer.DrawerEntranceHelper
import com.google.gson.annotations.SerializedName

/**
 * One tab of the live drawer's feed: its id and title, its type (1 is the recommend tab), the
 * feed url it loads, whether it needs a signed-in user, and its reporting names.
 */
open class DrawerItem {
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

    @SerializedName("req_from")
    @JvmField
    var reqFrom: String? = null

    @SerializedName("event_module")
    @JvmField
    var moduleName: String? = null

    /** Entry sources ("enter_from_merge_enter_method", "*" wildcards) for which the tab is shown. */
    @SerializedName("enable_source")
    @JvmField
    var enableSource: List<String>? = null

    /** Entry sources for which the tab is hidden; checked before [enableSource]. */
    @SerializedName("disable_enable_source")
    @JvmField
    var disableEnableSource: List<String>? = null

    /** Sent as the room's user_from when a room of this tab is opened. */
    @JvmField
    var userFrom: Long = 0

    /** Tabs the app adds itself rather than from the server. */
    @JvmField
    var isStaticTab: Boolean = false

    /** How many items a load of this tab asks for, where the app sets it (the appointment list's 5). */
    @JvmField
    var loadCount: Int = 0

    fun requiresLogin(): Boolean = needLogin

    /** The follow (fans) tab: its req_from is one of the follow channels. */
    fun isFansTab(): Boolean = DrawerEntranceHelper.isFollowChannel(reqFrom, null)

    /** The city and goods tabs: the other preferred channels, which are not counted as hot. */
    fun isSpecialTab(): Boolean =
        DrawerEntranceHelper.isCityChannel(reqFrom, null) || DrawerEntranceHelper.isGoodsChannel(reqFrom, null)

    /** A tab can be shown when it has a title and a feed url to load. */
    fun isValid(): Boolean = !title.isNullOrEmpty() && !url.isNullOrEmpty()
}
