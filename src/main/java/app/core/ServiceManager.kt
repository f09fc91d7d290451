package app.core

import app.live.Marker

/**
 * Kotlin-side access to the live SDK's service registry, app.core.ServiceLocator, where the live
 * services register themselves; a service that it doesn't hold is asked of
 * app.service.locator.ServiceManager, which finds the host's services by their proxy classes.
 */
object ServiceManager {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getService(clazz: Class<T>): T =
        (ServiceLocator.getService(clazz as Class<Marker>) as T?) ?: app.service.locator.ServiceManager.getService(clazz)
}
