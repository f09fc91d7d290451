/*
 * Sends analytics events about guest head decorations through EventTracker, each tagged with the
 * Room class. reportDecorateShow first lets PatchProxy take over the call, and only when it does
 * not does it build user_type, to_user_id and decorate_type parameters. The two icon methods send
 * empty parameter maps.
 */
package app.live.degrade.report

import app.live.player.state2.PlayStateHolder
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GuestHeadDecorateReporter {
    fun reportDecorateShow(guestUserId: Long) {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(java.lang.Long.valueOf(guestUserId)),
            this,
            changeQuickRedirect,
            false,
            25472
        )
        // A supported proxy result means the call was handled elsewhere, so nothing is logged.
        if (proxyResult.isSupported) {
            return
        }
        val hashMap = HashMap<String, String>()
        // Only play state 2 separates anchor from guest: state 2 with isAnchor2 false or null
        // gives "guest", and any other state gives "user".
        if ((PlayStateHolder.getInstance().value as Int?) == 2) {
            val label = LiveRoomViewModel.getOrCreate()?.isAnchor2
            hashMap["user_type"] = if (label != null && (label.value as Boolean?) == true) {
                "anchor"
            } else {
                "guest"
            }
        } else {
            hashMap["user_type"] = "user"
        }
        // The id is logged as a decimal string, so 123 becomes "123".
        hashMap["to_user_id"] = guestUserId.toString()
        hashMap["decorate_type"] = "voice_wave"
        EventTracker.getInstance()
            .sendLog("livesdk_guest_head_decorate_show", hashMap, Room::class.java)
    }

    /** The head-decorate (radio effect) entry of the link interact panel was clicked. */
    /** The head-decorate (dress) icon was shown in the interact panel. */
    fun onHeadDecorateIconShow() {
        EventTracker.getInstance()
            .sendLog("livesdk_link_interact_panel_head_decorate_icon_show", HashMap<String, String>(), Room::class.java)
    }

    fun logHeadDecorateIconClick() {
        EventTracker.getInstance()
            .sendLog("livesdk_link_interact_panel_head_decorate_icon_click", HashMap<String, String>(), Room::class.java)
    }

    /**
     * Starts null and is handed to PatchProxy on every reportDecorateShow call.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
