package app.common.util

import android.os.SystemClock

/**
 * Drops repeated taps: a click that comes within the interval after the last accepted one is a
 * "fast click". lastClickId is the view id of the last click; a click on another id starts anew.
 */
object ClickUtils {
    private const val DEFAULT_INTERVAL_MILLIS = 500L

    @JvmField
    var lastClickId: Int = 0

    @JvmField
    var lastClickTime: Long = 0L

    @JvmStatic
    fun isFastClick(): Boolean = isFastClick(DEFAULT_INTERVAL_MILLIS)

    @JvmStatic
    fun isFastClick(intervalMillis: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < intervalMillis) {
            return true
        }
        lastClickTime = now
        return false
    }

    @JvmStatic
    fun isFastClick(id: Int): Boolean {
        if (lastClickId != id) {
            lastClickId = id
            lastClickTime = 0L
        }
        return isFastClick()
    }
}
