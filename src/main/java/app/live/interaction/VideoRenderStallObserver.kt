/*
 * Forwards each video render stall value from a LiveData to the performance manager as a Long.
 * Nulls are skipped, and nothing happens when no manager is registered.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import app.core.ServiceLocator
import com.bytedance.android.livesdkapi.service.IPerformanceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Reports video render stalls to the performance manager.
 */
class VideoRenderStallObserver : Observer<Any?> {

    override fun onChanged(isStalled: Any?) {
        // Values must be Int or null, or this cast throws. When a Robust patch supports this
        // method, it replaces the rest of the body.
        if (PatchProxy.proxy(arrayOf(isStalled as Int?), this,
                changeQuickRedirect, false, 43325).isSupported) return
        if (isStalled == null) return
        ServiceLocator.getService(IPerformanceManager::class.java)?.onVideoRenderStall(isStalled.toLong())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
