package app.hybrid.callback

import app.platform.hybrid.core.api.container.DialogManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.UUID

/**
 * Singleton registry of Hybrid containers by container id.
 *
 * Containers are held through WeakReferences.
 *
 * Usage:
 * ```kotlin
 * // In container init:
 * ContainerRegistry.registry.register(containerId, this)
 *
 * // In container release:
 * ContainerRegistry.registry.unregister(containerId)
 * ```
 */
class ContainerRegistry private constructor() {

    companion object {
        /** Singleton instance. */
        val registry = ContainerRegistry()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** Registered Hybrid containers. */
    @get:JvmName("getContainersLazy")
    private val containers: HashMap<String, WeakReference<DialogManager>> by lazy(
        LazyThreadSafetyMode.NONE,
        ContainerMapInitializer
    )
    /**
     * Generate a new random container ID.
     */
    fun generateContainerId(): String {
        val PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 566)
        // A random UUID, so ids from separate containers are not expected to collide.
        return if (PatchProxyResult.isSupported) PatchProxyResult.result as String else UUID.randomUUID().toString()
    }

    /**
     * Register a container, unless the ID is already registered.
     *
     * @param containerId The container ID
     * @param container The container instance
     */
    fun register(containerId: String, container: DialogManager) {
        if (PatchProxy.proxy(arrayOf<Any>(containerId, container), this, changeQuickRedirect, false, 569).isSupported) {

            return
        }
        // The first registration for an id wins. Registering the same id again does not replace
        // the stored container.
        if (!containers.containsKey(containerId)) {
            // A weak reference, so the registry does not keep a container alive. An entry whose
            // container was collected stays in the map until unregister is called, and its get()
            // returns null.
            containers[containerId] = WeakReference(container)
        }
    }

    /**
     * Unregister a container.
     *
     * @param containerId The container ID to unregister
     */
    fun unregister(containerId: String) {
        if (PatchProxy.proxy(arrayOf<Any>(containerId), this, changeQuickRedirect, false, 567).isSupported) {

            return
        }
        // Removing an id that was never registered has no effect.
        containers.remove(containerId)
    }

    /**
     * Get all registered containers.
     *
     * @return The map of containerId to WeakReference<DialogManager>
     */
    fun getContainers(): HashMap<String, WeakReference<DialogManager>> {
        val PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 565)
        // This returns the live backing map, not a copy, so changes made by the caller change the
        // registry.
        return if (PatchProxyResult.isSupported) PatchProxyResult.result as HashMap<String, WeakReference<DialogManager>> else containers

    }

    /** Creates the backing map of the registry. */
    object ContainerMapInitializer : Function0<HashMap<String, WeakReference<DialogManager>>> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * The lazy delegate calls this once, on first access to containers. A patch may supply the
         * map instead.
         */
        override fun invoke(): HashMap<String, WeakReference<DialogManager>> {
            val PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 563)
            return if (PatchProxyResult.isSupported) PatchProxyResult.result as HashMap<String, WeakReference<DialogManager>> else {
                HashMap()
            }
        }

    }
}
