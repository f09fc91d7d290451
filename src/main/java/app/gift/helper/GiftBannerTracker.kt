/*
 * Reports gift banner clicks and shows through three channels each: a monitor report that carries
 * the uri and gift id, a debug log line and a tracker event. Both methods build the same two-key
 * map and differ only in their event names.
 */
package app.gift.helper

import app.live.stats.EventTracker
import app.logging.LogUtils
import app.monitor.MonitorReporter
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.search.params.EventParams

object GiftBannerTracker {
    fun trackGiftBannerClick(uri: String?, giftId: Long?) {
        // Kotlin's toString on a null uri or id yields the text "null", so the map never holds
        // null values.
        val map = mapOf(
            "uri" to uri.toString(),
            "gift_id" to giftId.toString()
        )
        MonitorReporter.report("garvinia_lynx_gift_banner_click", 0, map)
        LogUtils.debug("garvinia_gift_lynx_banner", "garvinia_lynx_gift_banner_click $map")
        // The second argument is null and the map is not passed here, so the uri and gift id reach
        // only the monitor report and the log.
        EventTracker.getInstance().sendLog("livesdk_lynx_gift_banner_click", null, Room::class.java, EventParams::class.java)
    }

    fun trackShow(uri: String?, giftId: Long?) {
        val map = mapOf(
            "uri" to uri.toString(),
            "gift_id" to giftId.toString()
        )
        MonitorReporter.report("garvinia_lynx_gift_banner_show", 0, map)
        LogUtils.debug("garvinia_gift_lynx_banner", "garvinia_lynx_gift_banner_show $map")
        EventTracker.getInstance().sendLog("livesdk_lynx_gift_banner_show", null, Room::class.java, EventParams::class.java)
    }
}
