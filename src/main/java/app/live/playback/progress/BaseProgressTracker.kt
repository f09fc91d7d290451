package app.live.playback.progress

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.util.ArrayList

/**
 * Implementations of this non-UI related helper class can start tracking the player progress.
 *
 */
abstract class BaseProgressTracker {
    /**
     * Begin the progress tracking.
     */
    abstract fun startTracking()

    /**
     * All progress listeners are stored in this field.
     */
    val listeners: MutableList<ProgressCallback> = ArrayList()

    /**
     * Clear the listeners.
     */
    open fun clearListeners() {
        // When a patch handles this call, the listener list is left untouched.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,52306).isSupported) {
            return
        }
        // Removes every registered callback, so later ticks and events reach no one until
        // listeners are added again.
        listeners.clear()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
