package app.ktv.config

/**
 * Conversions between the song times that the KTV server and SEI carry in seconds and the
 * millisecond times of the players and lyrics.
 */

/** Seconds (for example 1.5f) to whole milliseconds (1500). */
fun floatToMillis(seconds: Float): Long = (seconds * 1000).toLong()

/** Milliseconds (for example 2500) to seconds (2.5f). */
fun millisToFloat(millis: Long): Float = millis / 1000f

/** Whole seconds to milliseconds. */
fun longToMillis(seconds: Long): Long = seconds * 1000
