/*
 * Reports one analytics event for a click on a gift send alert. Gift id, money and alert type go
 * into a string map, and the tracker call receives page_from and click_type alongside it.
 */
package live.gift

import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.search.params.EventParams
import live.util2.LiveUtils

object GiftAlertTracker {
    fun reportAlertClick(giftId: Long, money: Int, alertType: String, pageFrom: String, clickType: String) {
        val extraMap = HashMap<String, String>()
        // Numbers are stored as decimal strings because the map holds only string values.
        extraMap["gift_id"] = giftId.toString()
        extraMap["money"] = money.toString()
        extraMap["alert_click"] = alertType
        LiveUtils.putTwoAndGetTracker(extraMap, "page_from", pageFrom, "click_type", clickType)
            .sendLog("livesdk_gift_send_alert_click", extraMap, Room::class.java, EventParams::class.java)
    }
}
