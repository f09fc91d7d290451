package app.ui.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Time texts of the live and KTV screens: log timestamps, dates, and durations as "mm:ss"
 * ("h:mm:ss" from an hour on).
 */
object TimeFormatter {

    /** The server clock's offset from this device's, in milliseconds, as the message manager last synced it. */
    @JvmField
    var timeOffset: Long = 0L

    /** A timestamp for logs and ids, "yyyyMMddHHmmss" in the default time zone. */
    @JvmStatic
    fun format(millis: Long): String = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date(millis))

    /** A date, "yyyy-MM-dd". */
    @JvmStatic
    fun formatDate(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(millis))

    /** A length in seconds as "mm:ss", e.g. 125 -> "02:05"; negative lengths count as 0. */
    @JvmStatic
    fun formatDuration(seconds: Long): String = formatSeconds(seconds, ":")

    @JvmStatic
    fun formatDuration(seconds: Int): String = formatDuration(seconds.toLong())

    /** Seconds as minutes and seconds joined by separator ("h", minutes, seconds from an hour on). */
    @JvmStatic
    @JvmOverloads
    fun formatSeconds(seconds: Long, separator: String = ":"): String {
        val total = if (seconds < 0) 0 else seconds
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val secs = total % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d%s%02d%s%02d", hours, separator, minutes, separator, secs)
        } else {
            String.format(Locale.US, "%02d%s%02d", minutes, separator, secs)
        }
    }

    @JvmStatic
    fun formatSeconds(seconds: Int, separator: String = ":"): String = formatSeconds(seconds.toLong(), separator)

    /** A position in milliseconds as "mm:ss". */
    @JvmStatic
    fun millisToReadableTimeStr(millis: Long): String = formatDuration(millis / 1000)

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
