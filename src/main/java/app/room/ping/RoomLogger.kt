/*
 * Writes room log entries through RoomEnterLogger, but only if the room-opt switch was on when the
 * logger was made. Each call copies the given extras and adds the message under a key built from
 * prefix and roomId, ending in core_msg or full. It then logs the result under logKey.
 */
package app.room.ping

import com.bytedance.android.livesdkapi.room.core.IRoomLogService
import app.room.log.RoomEnterLogger
import app.live.roomopt.LiveRoomOptSwitch
import g.a.a.n.a.lifecycle.LifecycleInfo

class RoomLogger private constructor(var roomId: String, var prefix: String, var logKey: String) : IRoomLogService {
    /**
     * The switch is read once for each logger, so later changes to it do not affect this instance.
     */
    private val enabled = LiveRoomOptSwitch.isEnabled()

    class Builder {
        private var tag: String = ""
        private var tagPrefix: String = ""

        fun setTag(tag: String) = apply { this.tag = tag }

        fun setTagPrefix(tagPrefix: String) = apply { this.tagPrefix = tagPrefix }

        // The tag serves as both roomId and logKey, so tag "A" with prefix "p_" gives keys
        // "p_A_core_msg" and "p_A_full".
        fun build(): RoomLogger = RoomLogger(tag, tagPrefix, tag)
    }

    class LogContext {
        var tag: String = ""
        var key: String = ""
        var value: String = ""
    }

    override fun logCore(iTrackData: LifecycleInfo, msg: String, level: Int, tr: Throwable?, extra: Map<String, Any?>?) {
        if (!enabled) return
        val combinedExtras: MutableMap<String, Any> = HashMap()
        @Suppress("UNCHECKED_CAST")
        extra?.let { combinedExtras.putAll(it as Map<String, Any>) }
        combinedExtras["${prefix}${roomId}_core_msg"] = msg
        RoomEnterLogger.logRoomEnter(iTrackData, combinedExtras, logKey)
    }

    override fun logFull(iTrackData: LifecycleInfo, msg: String, level: Int, tr: Throwable?, extra: Map<String, Any?>?) {
        if (!enabled) return

        val combinedExtras: MutableMap<String, Any> = HashMap()
        @Suppress("UNCHECKED_CAST")
        extra?.let { combinedExtras.putAll(it as Map<String, Any>) }
        combinedExtras["${prefix}${roomId}_full"] = msg
        RoomEnterLogger.logRoomEnter(iTrackData, combinedExtras, logKey)
    }
}
