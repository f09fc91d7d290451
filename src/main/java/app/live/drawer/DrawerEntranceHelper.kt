/*
 * Decides whether a drawer entrance is shown and what text it carries, and keeps a shared, lazily
 * created list of registered drawer entry listeners. The text and the preferred-channel test both
 * classify a request page by membership in three name lists (follow, city, goods). Visibility
 * depends on the room, a config drawer type, a title-style setting and a first-open flag read from
 * the data center.
 */
package app.live.drawer

import app.common.util.ScreenUtils2
import app.drawer.list.model.BaseDrawerEntry
import app.drawer.list.model.DrawerEntryListener
import com.bytedance.android.live.room.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

object DrawerEntranceHelper {
    /**
     * If a page sat in more than one list, this one would win in getEntranceText, since the follow
     * check runs first.
     */
    var followChannels: List<String> = arrayListOf(
        "homepage_follow", "push", "drawer_follow", "moment",
        "homepage_moment", "drawer_moment", "homepage_follow_ecom"
    )
    var cityChannels: List<String> = arrayListOf("homepage_fresh", "drawer_city", "city", "drawer_fresh")
    var goodsChannels: List<String> = arrayListOf("goods", "drawer_goods")

    /**
     * Stays null until the first addDrawerItem, so a removal before any add does nothing; null
     * entries and duplicates are kept as added.
     */
    var drawerItems: MutableList<DrawerEntryListener?>? = null

    @JvmStatic
    fun isAvailable(): Boolean = true

    @JvmStatic
    fun getEntranceText(requestPage: String?, enterFrom: String?, label: String?): String {
        // Order is follow, city, goods, then label, then the string resource; e.g. requestPage
        // "drawer_goods" with label "X" yields the goods text, not "X".
        return when {
            isFollowChannel(requestPage, enterFrom) -> {
                "更多关注"
            }
            isCityChannel(requestPage, enterFrom) -> {
                "更多同城"
            }
            isGoodsChannel(requestPage, enterFrom) -> {
                "卖货直播"
            }
            // A null or empty label falls through to the resource string.
            !label.isNullOrEmpty() -> label
            else -> ScreenUtils2.getString(R.string.garvinia_top_drawer_entrance_text)
        }
    }

    @JvmStatic
    fun shouldShowEntrance(
        dataCenter: DataCenter?,
        room: Room?,
    ): Boolean {
        if (dataCenter == null || room == null) {
            return false
        }
        if (room.isMediaRoom) {
            return false
        }
        // With drawer type 2 the style and first-open checks are skipped, so only the null and
        // media-room checks can hide the entrance.
        if (LiveConfigSettingKeys.LIVE_INTEREST_EXPLORE_CONFIG.value.exploreDrawerType != 2) {
            val value = LiveSettingKeys.DYNAMIC_DRAWER_TITLE_STYLE.value
            // Hides the entrance when the title style is 0 or the first-open flag is false; true
            // is passed as the default for that lookup.
            if (value == 0 || dataCenter.get("DATA_IS_FIRST_TIME_OPEN_DRAWER", true) as Boolean? == false) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun addDrawerItem(drawerItem: DrawerEntryListener?) {
        if (drawerItems == null) {
            drawerItems = mutableListOf()
        }
        drawerItems?.add(drawerItem)
    }

    @JvmStatic
    fun removeDrawerItem(drawerItemList: DrawerEntryListener?) {
        // A null argument is ignored, and removal drops only the first equal entry.
        if (drawerItemList != null) {
            drawerItems?.remove(drawerItemList)
        }
    }

    @JvmStatic
    fun isPreferredChannel(
        requestPage: String?,
        enterFrom: String?,
    ): Boolean {
        // True when any one of the three lists contains requestPage.
        return isFollowChannel(requestPage, enterFrom)
            || (isCityChannel(requestPage, enterFrom)
            || isGoodsChannel(requestPage, enterFrom))
    }

    fun isFollowChannel(
        requestPage: String?,
        enterFrom: String?,
    ): Boolean {
        // A null or empty page never matches.
        return !requestPage.isNullOrEmpty() && followChannels.contains(requestPage)
    }

    fun isCityChannel(
        requestPage: String?,
        enterFrom: String?,
    ): Boolean {
        return !requestPage.isNullOrEmpty() && cityChannels.contains(requestPage)
    }

    fun isGoodsChannel(
        requestPage: String?,
        enterFrom: String?,
    ): Boolean {
        return !requestPage.isNullOrEmpty() && goodsChannels.contains(requestPage)
    }

    /**
     * Adds a title, empty by default, to the base drawer entry.
     */
    open class DrawerItem : BaseDrawerEntry() {
        var title: String = ""
    }
}
