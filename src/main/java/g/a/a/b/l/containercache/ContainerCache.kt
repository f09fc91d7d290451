/*
 * Tracks containers by string id through weak references, so the map never keeps a container
 * alive. Ids come from random UUIDs. closeContainer closes a still-live container and returns
 * true, but does not remove its entry.
 */
package g.a.a.b.l.containercache

import app.container.Container
import java.lang.ref.WeakReference
import java.util.UUID

object ContainerCache {

    /**
     * The map is created on first use with no synchronization.
     */
    private val mapLazy = lazy(LazyThreadSafetyMode.NONE) {
        hashMapOf<String, WeakReference<Container>>()
    }

    fun getContainers(): HashMap<String, WeakReference<Container>> = mapLazy.value

    fun generateId() = UUID.randomUUID().toString()

    fun addContainerCache(containerId: String, container: Container) {
        getContainers()[containerId] = WeakReference(container)
    }

    fun releaseContainer(containerId: String) {
        getContainers().remove(containerId)
    }

    fun closeContainer(containerId: String): Boolean {
        return getContainers()[containerId]?.get()?.apply {
            close()
        }?.let {
            true
        } ?: false
    }
}
