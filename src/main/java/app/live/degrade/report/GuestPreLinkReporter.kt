/*
 * Singleton for the guest pre-link panel. It checks whether the room's current sub-scene lists
 * play mode 4, and it logs the panel show event with the live type, function mode and seat-fit
 * state.
 */
package app.live.degrade.report

import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.interact.scene.SceneProvider
import live.search.params.EventParams

object GuestPreLinkReporter {
    fun hasSeatType(): Boolean {
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            25475
        )
        // A null anywhere along the chain (view model, sub-scene value, scene or play modes)
        // yields false.
        return if (proxyResult.isSupported) proxyResult.result as Boolean else (LiveRoomViewModel.getOrCreate()
            ?.evroNexRoomSubScene
            ?.value as SceneProvider?)?.currentScene?.playModes
            ?.contains(4) ?: false
    }

    fun reportShow(room: Room, isPartyMode: Boolean, isSeatFitOn: Boolean) {
        // The booleans go into the proxy's argument array as the bytes 1 or 0.
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(room, (if (isPartyMode) 1 else 0).toByte(), (if (isSeatFitOn) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            25476
        )
        if (proxyResult.isSupported) {
            return
        }
        val hashMap = HashMap<String, String>()
        hashMap["live_type"] = "voice_live"
        // isPartyMode chooses "party" over "radio" and isSeatFitOn chooses "on" over "off";
        // live_type is always "voice_live".
        hashMap["function_type"] = if (isPartyMode) "party" else "radio"
        hashMap["seat_fit_status"] = if (isSeatFitOn) "on" else "off"
        // The room is sent alongside the map, with EventParams as the event's class.
        EventTracker.getInstance().sendLog(
            "livesdk_guest_connection_pre_link_show",
            hashMap,
            EventParams::class.java,
            room
        )
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
