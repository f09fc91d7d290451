package app.video.stats

import android.os.SystemClock
import app.event.EventReporter
import app.player.flow.VideoUrlSource
import org.json.JSONObject
import com.meituan.robust.ChangeQuickRedirect

/**
 * Every field starts at -1, which marks it as not yet set.
 */
class PlayTimingState(val urlProvider: VideoUrlSource) {
    var startTime: Long = -1
    var state:Int = -1
    var cost:Long = -1
    var errorCode:Int = -1
    /** A buffering period begins (the player was just switched): its start is kept. */
    fun enterBuffering() {
        startTime = SystemClock.uptimeMillis()
        state = 1
    }

    /**
     * The buffering period ends: its length is kept in [cost] and reported with the source's
     * codec and bitrate. A leave without a recorded entry is ignored.
     */
    fun leaveBuffering() {
        if (startTime < 0) {
            return
        }
        cost = SystemClock.uptimeMillis() - startTime
        startTime = -1
        state = 0
        val params = JSONObject()
        params.put("duration", cost)
        params.put("is_h265", if (urlProvider.isH265()) 1 else 0)
        params.put("bitrate", urlProvider.getBitrate())
        EventReporter.onEvent("video_switch_buffering", params)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
