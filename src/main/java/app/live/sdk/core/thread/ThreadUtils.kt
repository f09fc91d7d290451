/*
 * checkThread throws IllegalStateException when it is called from any thread other than the main
 * looper's.
 */
package app.live.sdk.core.thread

import android.os.Looper

object ThreadUtils {

    @JvmStatic
    fun checkThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "must be called on the main thread" }
    }
}
