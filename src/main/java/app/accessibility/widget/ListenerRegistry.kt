/*
 * Keeps one process-wide list of PermissionChecker2 listeners with no duplicates. The
 * copy-on-write list lets callers iterate over it while others register or unregister.
 */
package app.accessibility.widget

import app.monitor.check.PermissionChecker2
import java.util.concurrent.CopyOnWriteArrayList

class ListenerRegistry {
    val listeners = CopyOnWriteArrayList<PermissionChecker2>()

    fun register(listener: PermissionChecker2) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unregister(listener: PermissionChecker2) {
        listeners.remove(listener)
    }

    companion object {
        @JvmStatic
        val instance: ListenerRegistry by lazy { ListenerRegistry() }
    }
}
