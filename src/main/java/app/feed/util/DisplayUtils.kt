package app.feed.util

import android.annotation.SuppressLint
import com.ss.android.common.applog.GlobalContext

// 屏幕显示相关的工具

fun dpToPx(dp: Float) :Float{
    val res = GlobalContext.getContext().resources
    // Adding 0.5 makes the later toInt() round to nearest, e.g. 10dp at density 2.75 gives 28.0,
    // then 28.
    return dp * res.displayMetrics.density + 0.5f
}

fun dpToPx(dp: Int) = dpToPx(dp.toFloat())

fun dpToPxInt(dp: Int) = dpToPx(dp).toInt()



/**
 * Either bound may be null to leave that side open; min is checked first, so it wins if min
 * exceeds max.
 */
fun <T : Comparable<T>> T.clip(min: T? = null, max: T? = null) = when {
    min != null && this < min -> min
    max != null && this > max -> max
    else -> this
}



// duration 单位为毫秒
@SuppressLint("DefaultLocale")
fun formatDuration(duration: Int): String {
    // Sub-second remainder is dropped, e.g. 3725999 ms gives 01:02:05; under an hour gives mm:ss
    // only.
    val s = duration / 1000
    val hour = s / 3600
    val minute = s % 3600 / 60
    val second = s % 60

    return if (hour == 0) {
        String.format("%s:%s",
            minute.toString().padStart(2, '0'), second.toString().padStart(2, '0'))
    } else {
        String.format("%s:%s:%s",
            hour.toString().padStart(2, '0'),
            minute.toString().padStart(2, '0'), second.toString().padStart(2, '0'))
    }
}

/**
 * The same helpers under the DisplayUtils name that most callers use.
 */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float = app.feed.util.dpToPx(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Float = app.feed.util.dpToPx(dp)

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = app.feed.util.dpToPxInt(dp)

    @JvmStatic
    fun formatDuration(duration: Int): String = app.feed.util.formatDuration(duration)

    /** The value, or the default when it is null. */
    @JvmStatic
    fun <T> orDefault(value: T?, default: T): T = value ?: default
}

/** This many dp in pixels, rounded. */
fun Int.toDp(): Int = dpToPxInt(this)

/** This many dp in pixels, rounded toward zero after adding half a pixel. */
fun Float.toDp(): Int = dpToPx(this).toInt()
