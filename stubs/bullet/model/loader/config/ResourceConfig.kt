// Stand-in for the hybrid-container SDK's resource-loader config: how one resource is loaded, with
// the token of the page that asks (its host dependencies, such as a url interceptor), the asking
// service's key and the base url.
package bullet.model.loader.config

open class ResourceConfig {
    var bulletToken: Token? = null

    /** The key of the service that asks (its services supply e.g. the base url). */
    var token: String? = null

    /** The url relative resources resolve against. */
    var baseUrl: String = ""

    fun copyFrom(other: ResourceConfig) {
        bulletToken = other.bulletToken
        token = other.token
        baseUrl = other.baseUrl
    }

    /** The asking page's host dependencies, by type. */
    class Token {
        private val dependencies = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

        fun <T : Any> putDependency(type: Class<T>, value: T) {
            dependencies[type] = value
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> getDependency(type: Class<T>): T? = dependencies[type] as T?
    }
}
