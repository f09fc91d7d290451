package app.live.room.monitor

import android.os.SystemClock
import java.util.UUID

/**
 * Watch timing of one room visit: named intervals ("duration", "innerDuration", "apiDuration")
 * started and stopped by the room's events, whether the visit is running and playing, and the id
 * of the current visit.
 */
class DurationTracker {
    var isRunning = false
    var isPlaying = false
    var sessionId: String? = null

    private val starts = HashMap<String, Long>()

    /** The measured intervals, in ms, by name. */
    val durations = HashMap<String, Long>()

    fun startTiming(name: String) {
        starts[name] = SystemClock.elapsedRealtime()
    }

    /** Keeps the time since [startTiming] of [name]; an interval not started is left out. */
    fun stopTiming(name: String) {
        val start = starts.remove(name) ?: return
        durations[name] = SystemClock.elapsedRealtime() - start
    }

    fun markPlaying() {
        isPlaying = true
    }

    fun startMonitor() {
        isRunning = true
    }

    fun onPaused() {
        isPlaying = false
    }

    fun reset() {
        starts.clear()
        durations.clear()
        isRunning = false
        isPlaying = false
        sessionId = null
    }

    companion object {
        @JvmStatic
        fun newSessionId(tracker: DurationTracker): String = UUID.randomUUID().toString()
    }
}
