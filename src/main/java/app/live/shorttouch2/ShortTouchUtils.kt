package app.live.shorttouch2

import android.content.Context
import com.ss.android.ugc.aweme.app.AwemeApplication
import java.util.concurrent.TimeUnit

/**
 * Show-count limits of the short-touch bubbles, kept across launches: a key may show [limit] times
 * a day, or [limit] times in all.
 */
object ShortTouchUtils {

    private const val PREFS = "live_short_touch_show_times"

    private fun prefs() = AwemeApplication.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun dayOf(time: Long): Long = TimeUnit.MILLISECONDS.toDays(time)

    /** True (and the show counted) when [key] has shown fewer than [limit] times on the day of [time]. */
    fun isDailyShowTimeAvailable(key: String, time: Long, limit: Int): Boolean {
        val prefs = prefs()
        val day = dayOf(time)
        val count = if (prefs.getLong("day_$key", -1L) == day) prefs.getInt("count_$key", 0) else 0
        if (count >= limit) return false
        prefs.edit().putLong("day_$key", day).putInt("count_$key", count + 1).apply()
        return true
    }

    /** True (and the show counted) when [key] has shown fewer than [limit] times in all. */
    fun isPositionDailyShowTimeAvailable(key: String, time: Long, limit: Int): Boolean {
        val prefs = prefs()
        val count = prefs.getInt("total_$key", 0)
        if (count >= limit) return false
        prefs.edit().putInt("total_$key", count + 1).putLong("last_$key", time).apply()
        return true
    }
}
