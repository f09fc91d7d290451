/*
 * Sends leveled log messages to a private sink whose default writes to android.util.Log under one
 * fixed tag. Each public method fixes the level number. warn and error use the throwable overload
 * only when a throwable is supplied.
 */
package app.prefetch

import android.util.Log

// Levels: 0 = debug, 1 = info, 2 = warn, 3 = error
object PrefetchLogger {
    private var sink: PrefetchLogSink = object : PrefetchLogSink {

        // Only levels 2 and 3 reach Log here. Any other level still prints the stack trace to
        // standard error.
        override fun log(level: Int, message: String, throwable: Throwable) {
            when (level) {
                2 -> Log.w("IESPrefetch", message, throwable)
                3 -> Log.e("IESPrefetch", message, throwable)
            }
            throwable.printStackTrace()
        }

        override fun log(level: Int, message: String) {
            when (level) {
                0 -> Log.d("IESPrefetch", message)
                1 -> Log.i("IESPrefetch", message)
                2 -> Log.w("IESPrefetch", message)
                3 -> Log.e("IESPrefetch", message)
            }
        }
    }

    fun debug(message: String) {
        sink.log(0, message)
    }

    fun info(message: String) {
        sink.log(1, message)
    }

    fun warn(message: String, t: Throwable? = null) {
        // A null throwable falls through the elvis to the two-argument overload. When t is
        // non-null, let returns Unit rather than null, so the fallback never also runs.
        t?.let {
            sink.log(2, message, it)
        } ?: sink.log(2, message)
    }

    fun error(message: String, t: Throwable? = null) {
        t?.let {
            sink.log(3, message, it)
        } ?: sink.log(3, message)
    }
}
