package app.resource.base.time

import android.os.SystemClock

/** Times a step of the resource loader in milliseconds. */
object TimeCounter {
    @JvmStatic
    fun start(): Long = SystemClock.elapsedRealtime()

    @JvmStatic
    fun elapsed(start: Long): Long = SystemClock.elapsedRealtime() - start
}
