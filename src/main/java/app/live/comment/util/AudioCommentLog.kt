package app.live.comment.util

import android.os.SystemClock
import app.logging.LogUtils

object AudioCommentLog {

    private const val TAG = "AudioCommentLog"

    private val startTimes = HashMap<String, Long>()

    @JvmStatic
    fun begin(type: String) {
        synchronized(startTimes) {
            startTimes[type] = SystemClock.elapsedRealtime()
        }
        LogUtils.info(TAG, "$type send start")
    }

    @JvmStatic
    fun end(type: String) {
        val start = synchronized(startTimes) { startTimes.remove(type) }
        val cost = if (start != null) SystemClock.elapsedRealtime() - start else -1L
        LogUtils.info(TAG, "$type send success, cost $cost ms")
    }

    /** A send of this type that went on but with something amiss (e.g. its view already gone). */
    @JvmStatic
    fun warn(type: String, message: String?) {
        LogUtils.warn(TAG, "$type: $message")
    }

    @JvmStatic
    fun error(type: String, message: String?, throwable: Throwable?) {
        synchronized(startTimes) { startTimes.remove(type) }
        LogUtils.errorWithThrowable(TAG, "$type send failed: $message", throwable)
    }
}
