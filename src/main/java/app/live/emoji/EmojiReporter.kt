/*
 * Sends emoji playback telemetry events through SytaToReporter and writes related log lines. Each
 * method reads LinkPlayerState.inst() and drops the event while that state is idle. Otherwise it
 * fills an insertion-ordered map of named fields and passes it, with an event name, to
 * SytaToReporter.reportEvent. Most methods first ask PatchProxy.proxy whether a registered
 * redirect handles the call, and return at once if it does. The report step itself is also skipped
 * when the same check against SytaToReporter's redirect reports isSupported.
 */
package app.live.emoji

import app.live.player.state2.LinkPlayerState
import app.link.event.SytaToReporter
import app.live.emoji.model.TalkEmoji
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils
import app.logging.LogUtils
import java.util.LinkedHashMap

object EmojiReporter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Reports a failed emoji sound load. A null url is sent as an empty string, because the map's
     * value type Any does not accept null.
     */
    fun reportSoundError(url: String?, errorCode: Int, errorMsg: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(url, errorCode, errorMsg), this, changeQuickRedirect, false, 24744).isSupported) {
            return
        }
        val holder = LinkPlayerState.inst()
        if (holder.isIdle) {
            return
        }
        val soundUrl = url ?: ""
        if (!PatchProxy.proxy(arrayOf<Any?>(soundUrl, errorCode, errorMsg), null, SytaToReporter.changeQuickRedirect, true, 20254).isSupported) {
            val map = LinkedHashMap<String, Any>()
            map["url"] = soundUrl
            map["error_code"] = errorCode
            map["error_msg"] = errorMsg
            SytaToReporter.reportEvent("emoji_sound_error", map)
        }
    }

    /**
     * Reports that one emoji sound replaced another, with no redirect check. A missing emoji on
     * either side is sent as id 0L, so no emoji and an emoji whose id is 0 give the same event
     * field.
     */
    fun reportSoundCover(oldEmoji: TalkEmoji?, newEmoji: TalkEmoji?) {
        val holder = LinkPlayerState.inst()
        if (holder.isIdle) {
            return
        }
        val map = LinkedHashMap<String, Any>()
        map["old_emoji_id"] = oldEmoji?.emojiId ?: 0L
        map["new_emoji_id"] = newEmoji?.emojiId ?: 0L
        SytaToReporter.reportEvent("emoji_sound_cover", map)
    }

    /**
     * The log line is written before the idle check, so it appears even when no report goes out.
     * The boolean is handed to the proxy as the byte 1 or 0.
     */
    fun reportSeatChanged(isFrom: Boolean, userId: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isFrom) 1 else 0).toByte(), userId), this, changeQuickRedirect, false, 24743).isSupported) {
            return
        }
        if (isFrom) {
            LogUtils.error("interact_emoji", "clearAnimation since seat fromUser $userId changed")
        } else {
            LogUtils.error("interact_emoji", "clearAnimation since seat toUser $userId changed")
        }
        val holder = LinkPlayerState.inst()
        if (holder.isIdle) {
            return
        }
        if (!PatchProxy.proxy(arrayOf<Any?>((if (isFrom) 1 else 0).toByte(), userId), null, SytaToReporter.changeQuickRedirect, true, 20438).isSupported) {
            val map = LinkedHashMap<String, Any>()
            // isFrom chooses "from_seat" or "to_seat", which matches the fromUser or toUser
            // wording of the log line above.
            map["seat_type"] = if (isFrom) "from_seat" else "to_seat"
            map["user_id"] = userId
            SytaToReporter.reportEvent("emoji_seat_changed", map)
        }
    }

    /**
     * Follows the same order as reportSeatChanged: it logs first, then reports only when not idle,
     * and sends the seat position instead of a user id.
     */
    fun reportStopSeatEmoji(isFrom: Boolean, pos: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isFrom) 1 else 0).toByte(), pos), this, changeQuickRedirect, false, 24746).isSupported) {
            return
        }
        if (isFrom) {
            LiveUtils.logInt("stop self emoji of fromPos ", pos, "interact_emoji")
        } else {
            LiveUtils.logInt("stop self emoji of toPos ", pos, "interact_emoji")
        }
        val holder = LinkPlayerState.inst()
        if (holder.isIdle) {
            return
        }
        if (!PatchProxy.proxy(arrayOf<Any?>((if (isFrom) 1 else 0).toByte(), pos), null, SytaToReporter.changeQuickRedirect, true, 20353).isSupported) {
            val map = LinkedHashMap<String, Any>()
            map["seat_type"] = if (isFrom) "from_seat" else "to_seat"
            map["pos"] = pos
            SytaToReporter.reportEvent("stop_seat_emoji", map)
        }
    }
}
