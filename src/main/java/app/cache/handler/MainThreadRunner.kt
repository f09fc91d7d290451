/*
 * Runs a runnable on the main thread, inline when the caller is already there, otherwise posted
 * through a main-looper handler created on first use.
 */
package app.cache.handler

import android.os.Handler
import android.os.Looper

object MainThreadRunner {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }
}
