package app.live.sdk.core.chatroom.vs.perf

import android.os.SystemClock

/**
 * The performance stages of entering a VS page, each timed from [start] on; the page resets the
 * main UI stage when an episode is left.
 */
enum class PerfStage {
    MAIN_UI;

    var startTime: Long = 0L
        private set

    fun start() {
        startTime = SystemClock.elapsedRealtime()
    }

    fun reset() {
        startTime = 0L
    }
}
