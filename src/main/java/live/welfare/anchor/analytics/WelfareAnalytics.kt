/*
 * Sends anchor welfare show and click events through EventTracker. Each report runs a parameter
 * block on a fresh string map; here the block sets event_page to the detail or entrance page.
 * track then sends that map with a new EventParams and the Room class.
 */
package live.welfare.anchor.analytics

import live.search.params.EventParams
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.live.model3.LiveMode

object WelfareAnalytics {

    @JvmStatic
    fun reportShow(isDetailPage: Boolean) {
        track(
            "livesdk_anchor_welfare_show"
        ) {
            it["event_page"] = if (isDetailPage) {
                "live_take_detail"
            } else {
                "live_take_entrance"
            }
        }
    }

    @JvmStatic
    fun reportClick(isDetailPage: Boolean) {
        track(
            "livesdk_anchor_welfare_click"
        ) {
            it["event_page"] = if (isDetailPage) {
                "live_take_detail"
            } else {
                "live_take_entrance"
            }
        }
    }

    @JvmStatic
    fun getLiveType(mode: LiveMode?): String = mode?.name?.lowercase() ?: ""

    fun track(eventName: String, block: (HashMap<String, String>) -> Unit = EmptyParams) {
        // Exceptions from building the map or sending the log are caught and dropped, so callers
        // do not see them.
        try {
            val map = hashMapOf<String, String>().apply(block)
            EventTracker.getInstance().sendLog(eventName, map, EventParams(), Room::class.java)
        } catch (e: Exception) {
        }
    }
}
