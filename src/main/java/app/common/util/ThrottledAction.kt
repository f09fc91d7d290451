/*
 * Wraps an action as a function that runs it only after more than delayMillis of uptime has passed
 * since its last run. Calls in between are dropped, not queued.
 */
package app.common.util

import android.os.SystemClock
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ThrottledAction(
        private val delayMillis: Long,
        private val action: () -> Unit
) : (() -> Unit) {
    override fun invoke() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9618).isSupported) {
            val now = SystemClock.uptimeMillis()
            // With a delay of 500 and construction at 1000, a call at 1400 is dropped and a call
            // at 1501 runs. A call at exactly 1500 is dropped too, because the check is strictly
            // greater.
            if (now - lastRunTime > delayMillis) {
                lastRunTime = now
                action()
            }
        }
    }

    /**
     * Starts at construction time, so calls made within delayMillis of creation are dropped as
     * well.
     */
    private var lastRunTime: Long = SystemClock.uptimeMillis()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
