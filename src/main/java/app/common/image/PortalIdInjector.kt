/*
 * Event sink that adds a portal_id argument to four event names. The value is the time of the room
 * view model's portalEnterRoomData, and each injection is logged.
 */
package app.common.image

import app.live.analytics2.EventSink
import app.live.chatroom.proto.TimedFlag
import app.live.room.LiveRoomViewModel
import app.live.stats.TaggedLogger

object PortalIdInjector : EventSink {
    @JvmField
    val logger = TaggedLogger("PortalIdLogInjector", null)

    override fun onEvent(event: String, args: MutableMap<String, String>) {
        when (event) {
            "livesdk_live_duration",
            "livesdk_follow",
            "livesdk_audience_live_message",
            "livesdk_send_gift" -> {
                val portalData: TimedFlag? = LiveRoomViewModel.getOrCreate()?.portalEnterRoomData?.value
                // A portal_id the caller already set is kept, and nothing is added when there is
                // no portal data.
                if (portalData != null && !args.containsKey("portal_id")) {
                    args["portal_id"] = portalData.time.toString()
                    logger.info("injected portal id " + portalData.time)
                }
            }
        }
    }

    override fun flush(token: Any?) {
        logger.info("added")
    }
}
