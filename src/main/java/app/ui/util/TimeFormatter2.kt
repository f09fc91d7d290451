package app.ui.util

import java.util.Calendar

/**
 * Playback and countdown times given in milliseconds, as "mm:ss" ("h:mm:ss" from an hour on).
 */
object TimeFormatter2 {
    @JvmStatic
    fun format(millis: Long): String = TimeFormatter.formatDuration(maxOf(millis, 0L) / 1000)

    /** True when [millis] falls on the current day of the default time zone. */
    @JvmStatic
    fun isToday(millis: Long): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
