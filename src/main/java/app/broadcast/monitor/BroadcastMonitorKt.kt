package app.broadcast.monitor

import app.monitor.EventReporter
import app.monitor.MonitorEvent.MonitorEventBuilder
import app.live.model3.LiveMode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Stays null unless a patch is installed; while null, the proxy calls below fall through to the
 * normal body.
 */
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Broadcast monitor builder.
 * <p>
 * Build monitor parameters for broadcast component
 *
 * @param broadcastMonitor Name of the monitor tag
 * @param page Tag that specifies which page this is in
 * @param mode Tag that specifies which mode this is
 * @param roomId: Tag that specify which room this is
 *
 */
fun buildBroadcastMonitor(
    broadcastMonitor: String,
    page: String? = null,
    mode: LiveMode? = null,
    roomId: String? = null
): MonitorEventBuilder {
    // When a patch is installed and claims this call, its result replaces the whole body, so the
    // builder below is skipped.
    val result: PatchProxyResult = PatchProxy.proxy(
        arrayOf(broadcastMonitor, page, mode, roomId),
        null,
        changeQuickRedirect,
        true,
        3596
    )
    if (result.isSupported) {
        return result.result as MonitorEventBuilder
    }
    val monitor: MonitorEventBuilder =
        MonitorEventBuilder(
            "garvinia_broadcast_monitor",
            EventReporter.EventChannel.OPEN_LIVE
        )
            .addParam("broadcast_monitor", broadcastMonitor)
    // Null page, mode or roomId adds no key at all rather than an empty value.
    page?.let { monitor.addParam("page", it)
    }
    mode?.let {
        // The mode is recorded by its enum constant name.
        monitor.addParam("live_mode", it.name)
    }
    // roomId goes into extras, not params, unlike page and mode.
    roomId?.let{ monitor.addExtra("room_id", roomId) }
    return monitor
}

fun reportRoomTag(
    broadcastMonitor: String,
    tag : String
) {
    if (PatchProxy.proxy(
            arrayOf(broadcastMonitor, tag),
            null,
            changeQuickRedirect,
            true,
            3595
        ).isSupported
    ) {
        return
    }
    // Builds the same event name and channel as buildBroadcastMonitor, with page fixed to "room",
    // and reports it at once instead of returning the builder.
    val monitor = MonitorEventBuilder("garvinia_broadcast_monitor", EventReporter.EventChannel.OPEN_LIVE)
        .addParam("broadcast_monitor", broadcastMonitor)
        .addParam("page", "room")
        .addExtra("tag", tag)
    monitor.build().report()
    return
}
