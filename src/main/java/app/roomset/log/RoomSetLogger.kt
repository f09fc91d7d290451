/*
 * A room-set log service that copies the caller's extra map and adds the message under a key built
 * from tag. It then hands the map and the category to RoomSetLogReporter. logCore and logFull
 * differ only in the suffix of that key.
 */
package app.roomset.log

import app.live.sdk.core.room.log.config.RoomSetLogConfig
import app.live.sdk.core.room.log.report.RoomSetLogReporter
import app.live.sdk.track.api.data.ITrackData
import com.bytedance.android.livesdkapi.roomset.IRoomSetLogService

class RoomSetLogger(
    var tag: String = "",
    var category: String? = "",
) : IRoomSetLogService {

    // Read once when the logger is created
    val enabled: Boolean = RoomSetLogConfig.isEnabled()

    override fun getRealTag(): String = tag

    override fun logCore(
        iTrackData: ITrackData,
        msg: String,
        level: Int,
        throwable: Throwable?,
        extra: Map<String, Any>?,
    ) {
        // Because enabled is fixed at construction, a config change only affects loggers created
        // after it.
        if (!enabled) {
            return
        }
        // A new map leaves the caller's extra map unchanged.
        val params = HashMap<String, Any>()
        if (extra != null) {
            params.putAll(extra)
        }
        // With tag "room", the message is stored under "room_core", and any extra entry with that
        // key is overwritten.
        params[tag + "_core"] = msg
        RoomSetLogReporter.report(iTrackData, params, category)
    }

    override fun logFull(
        iTrackData: ITrackData,
        msg: String,
        level: Int,
        throwable: Throwable?,
        extra: Map<String, Any>?,
    ) {
        if (!enabled) {
            return
        }
        val params = HashMap<String, Any>()
        if (extra != null) {
            params.putAll(extra)
        }
        // With tag "room", the key is "room_full".
        params[tag + "_full"] = msg
        RoomSetLogReporter.report(iTrackData, params, category)
    }

    class Builder {
        var tag: String = ""
    }
}
