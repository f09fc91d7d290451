package app.rifle.util

import android.util.Log

/** The rifle container's log: debug lines and errors, each under the caller's tag. */
object RifleLogger {
    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String, msg: String, t: Throwable? = null) {
        Log.e(tag, msg, t)
    }
}
