// Stand-in for the hybrid-container SDK's service registry: services registered per bid
// (business id) and type, looked up by both.
package bullet.model.service

import java.util.concurrent.ConcurrentHashMap

class ServiceRegistry {
    private val services = ConcurrentHashMap<String, ConcurrentHashMap<Class<*>, Any>>()

    fun <T : Any> register(bid: String, type: Class<T>, service: T) {
        services.getOrPut(bid) { ConcurrentHashMap() }[type] = service
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getService(bid: String, type: Class<T>): T? = services[bid]?.get(type) as T?

    /** The process-wide registry. */
    object BulletRegistry {
        private val registry = ServiceRegistry()

        @JvmStatic
        fun getServiceRegistry(): ServiceRegistry = registry
    }
}
