package app.core

/**
 * Kotlin-side access to the app's service registry, app.service.locator.ServiceManager.
 */
object ServiceManager {
    @JvmStatic
    fun <T> getService(clazz: Class<T>): T = app.service.locator.ServiceManager.getService(clazz)
}
