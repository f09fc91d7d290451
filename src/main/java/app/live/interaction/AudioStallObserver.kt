/*
 * Forwards each audio-stall value from a LiveData to the performance manager as a Long. Nulls are
 * skipped, and nothing happens when no manager is registered.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import app.core.ServiceLocator
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Reports audio stalls to the performance manager.
 */
class AudioStallObserver : Observer<Any?> {

    override fun onChanged(isAudioStalled: Any?) {
        // Values must be Int or null, or this cast throws. When a Robust patch supports this
        // method, it replaces the rest of the body.
        if (PatchProxy.proxy(arrayOf(isAudioStalled as Int?), this,
                changeQuickRedirect, false, 43326).isSupported) return
        if (isAudioStalled == null) return
        ServiceLocator.getService(IPerformanceManager::class.java)?.onAudioStall(isAudioStalled.toLong())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
