package app.thread

import android.os.Handler
import android.os.Looper

/**
 * Posts work to the main thread.
 */
object UiThread {
    @JvmField
    val handler = UiHandler(Handler(Looper.getMainLooper()))

    class UiHandler(private val handler: Handler) {
        /** Runs [r] on the main thread after [delayMs] milliseconds. */
        fun postDelayed(delayMs: Long, r: Runnable): Boolean = handler.postDelayed(r, delayMs)

        fun post(r: Runnable): Boolean = handler.post(r)

        fun remove(r: Runnable) = handler.removeCallbacks(r)
    }
}
