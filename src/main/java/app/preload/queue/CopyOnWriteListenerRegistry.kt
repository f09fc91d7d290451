/*
 * Keeps listeners without duplicates in a CopyOnWriteArrayList, so notifying code can loop over
 * them while other threads add or remove listeners.
 */
package app.preload.queue

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.util.concurrent.CopyOnWriteArrayList

open class CopyOnWriteListenerRegistry<T> : ListenerRegistry<T> {
    companion object ListenerRegistryCompanion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val listeners: CopyOnWriteArrayList<T> = CopyOnWriteArrayList<T>()

    open override fun addListener(listener: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 137635).isSupported) {
            return
        }
        // addIfAbsent compares with equals, so registering the same listener twice keeps one
        // entry.
        listeners.addIfAbsent(listener)
    }

    open override fun removeListener(listener: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 137636).isSupported) {
            return
        }
        // Removing a listener that is not registered leaves the list unchanged.
        listeners.remove(listener)
    }
}
