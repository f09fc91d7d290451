/*
 * Builds string parameter maps for gift alert and guide events and sends them by name through
 * EventTracker, always passing the Room and EventParams classes along with each event. Every
 * function returns early when PatchProxy reports the call as supported.
 */
package live.gift.fastgift

import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GiftAlertStats {
    private var changeQuickRedirect: ChangeQuickRedirect? = null

    fun reportEnterBubbleClick() {
        // The null target and true flag mark this as a static-style call with no instance.
        if (PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 61532).isSupported) {
            return
        }
        EventTracker.getInstance().sendLog("shortcut_popup_show", null, Room::class.java, EventParams::class.java)
    }

    fun reportSendAlertClick(giftId: Long, money: Int, alertType: String, pageFrom: String, clickType: String) {
        if (PatchProxy.proxy(arrayOf<Any>(giftId, money, alertType, pageFrom, clickType), null, changeQuickRedirect, true, 61538).isSupported) {
            return
        }
        // Numeric values are converted to strings because the event map holds only strings, so a
        // money value of 50 is sent as "50".
        val map = HashMap<String, String>()
        map["gift_id"] = giftId.toString()
        map["money"] = money.toString()
        map["alert_click"] = alertType
        map["page_from"] = pageFrom
        map["click_type"] = clickType
        EventTracker.getInstance().sendLog("livesdk_gift_send_alert_click", map, Room::class.java, EventParams::class.java)
    }

    fun reportSendAlertShow(giftId: Long, money: Int, alertType: String, pageFrom: String) {
        if (PatchProxy.proxy(arrayOf<Any>(giftId, money, alertType, pageFrom), null, changeQuickRedirect, true, 61529).isSupported) {
            return
        }
        val map = HashMap<String, String>()
        map["gift_id"] = giftId.toString()
        map["money"] = money.toString()
        map["alert_click"] = alertType
        map["page_from"] = pageFrom
        // The show event carries the same keys as the click event, except that it has no
        // click_type.
        EventTracker.getInstance().sendLog("livesdk_gift_send_alert_show", map, Room::class.java, EventParams::class.java)
    }

    fun reportExclusiveGiftGuideClick(giftId: Long, clickSource: String, isCharged: Boolean) {
        // The boolean is handed to the proxy as a byte, 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any?>(giftId, clickSource, (if (isCharged) 1 else 0).toByte()), null, changeQuickRedirect, true, 61527).isSupported) {
            return
        }
        val map = HashMap<String, String>()
        map["gift_id"] = giftId.toString()
        map["click_source"] = clickSource
        // Encoded as "1" or "0" rather than as true or false.
        map["is_charged"] = if (isCharged) "1" else "0"
        EventTracker.getInstance().sendLog("livesdk_norecharge_gift_guide_click", map, Room::class.java, EventParams::class.java)
    }
}
