/*
 * Reports link-mic state snapshots to the room parameter reporter under the garvinia_interact key
 * and mirrors the event name to logcat. Each call builds a fresh map from the current
 * LinkInRoomDataHolder and PlayStateHolder values, so a report reflects the state at the moment of
 * the call.
 */
package app.link.event

import android.util.Log
import live.base.robust.LinkInRoomDataHolder
import app.live.stats.RoomParamsReporter
import app.live.player.state2.PlayStateHolder
import java.util.HashMap

/**
 * 通用连麦日志记录
 */
object InRoomEventLogger {

    /**
     * Snapshots the current link and play state into one garvinia_interact event. The name is also
     * written to logcat.
     */
    @JvmStatic
    fun logEvent(eventName: String?) {
        // A new map per call keeps each report independent of earlier ones.
        val param = HashMap<String, Any?>()
        param["event_name"] = eventName
        param["opened"] = LinkInRoomDataHolder.inst().data
        param["link_mic_id"] = LinkInRoomDataHolder.inst().selfInteractId
        param["state"] = PlayStateHolder.getInstance().value
        param["mode"] = PlayStateHolder.getInstance().position
        RoomParamsReporter.getInstance().reportInfoMap("garvinia_interact", param)
        Log.i("garvinia_interact", eventName)
    }

    /**
     * Like logEvent, but adds the extra string and sends no mode entry.
     */
    @JvmStatic
    fun logEventWithExtra(event: String, extra: String?) {
        val param = HashMap<String, Any?>()
        param["event_name"] = event
        param["extra"] = extra
        param["opened"] = LinkInRoomDataHolder.inst().data
        param["link_mic_id"] = LinkInRoomDataHolder.inst().selfInteractId
        param["state"] = PlayStateHolder.getInstance().value
        RoomParamsReporter.getInstance().reportInfoMap("garvinia_interact", param)
        Log.i("garvinia_interact", event)
    }
}
