/*
 * Reports a named event together with the current link mic id and channel id through
 * RoomParamsReporter. Both ids are read from LinkCrossRoomDataHolder on every call, so they
 * reflect the holder's state at the moment of reporting.
 */
package app.link.event

import app.live.stats.RoomParamsReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.base.robust.link.LinkCrossRoomDataHolder
import live.util2.LiveUtils

object SytaToEventReporter {
    @JvmStatic
    fun reportEvent(eventName: String?) {
        if (changeQuickRedirect != null){
            val result = PatchProxy.proxy(arrayOf(eventName),null,changeQuickRedirect,true,20185)
            if (result.isSupported) {
                return
            }
        }
        // The map is written to on the following lines, so the one built here by singletonMap must
        // accept additions; event_name is its first entry.
        val map = LiveUtils.singletonMap("event_name", eventName)
        // Both ids come from the same shared holder and are added under link_mic_id and channel_id
        // without any null check.
        val sytaToId = LinkCrossRoomDataHolder.getInstance().sytatoIdStr
        map["link_mic_id"] = sytaToId
        val channelId = LinkCrossRoomDataHolder.getInstance().channelId
        map["channel_id"] = channelId
        // Reported under the garvinia_anchor category.
        RoomParamsReporter.getInstance().reportInfoMap("garvinia_anchor", map as Map<String, *>)
    }

    var changeQuickRedirect: ChangeQuickRedirect? = null
}
