package app.live.vote.service

import android.os.SystemClock

class VoteClock() {

    var startTime: Long = -1
    var pauseTime: Long = -1
    var finishTime: Long = -1

    companion object {

        private fun currentTime(): Long {
            // Uptime stops during deep sleep, so all stored times must come from this same clock.
            return SystemClock.uptimeMillis()
        }
    }

    /**
     * Despite the name, this is time left until finishTime: -1 when not running, never negative
     * otherwise.
     */
    val elapsedTime: Long get() = if (isRunning().not()) -1L else calculate()

    /**
     * Starts the clock now, with the server's current time and end time in milliseconds: the vote
     * ends after their difference, measured on this device's clock.
     */
    fun start(serverTime: Long, serverFinishTime: Long) {
        startTime = currentTime()
        pauseTime = -1
        finishTime = startTime + (serverFinishTime - serverTime)
    }

    /** Moves the end time so that the time left is again what the server's times give. */
    fun calibrate(serverTime: Long, serverFinishTime: Long) {
        finishTime = (if (pauseTime == -1L) currentTime() else pauseTime) + (serverFinishTime - serverTime)
    }

    /** Freezes the time left; a clock already paused keeps its first pause time. */
    fun pause() {
        if (pauseTime == -1L) {
            pauseTime = currentTime()
        }
    }

    /** Lets the time left run on from where the pause froze it. */
    fun resume() {
        if (pauseTime != -1L) {
            finishTime += currentTime() - pauseTime
            pauseTime = -1
        }
    }

    internal fun isRunning(): Boolean {
        return startTime != -1L && finishTime != -1L
    }

    /**
     * When paused, remaining time is frozen at finishTime minus pauseTime; e.g. finish 10000,
     * pause 7000 gives 3000.
     */
    private fun calculate(): Long {
        return when (pauseTime) {
            -1L -> (finishTime - currentTime()).coerceAtLeast(0)
            else -> (finishTime - pauseTime).coerceAtLeast(0)
        }
    }

    override fun toString(): String {
        val total = when {
            isRunning().not() -> -1L
            else -> (finishTime - startTime).coerceAtLeast(0L)
        }
        return "VoteClock(start=$startTime, pause=$pauseTime, finish=$finishTime, total=$total, remain=$elapsedTime)"
    }
}
