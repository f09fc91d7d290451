package app.live.scope

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Services that live for a scope of the room screen (the radio background's announcement host):
 * [create] makes one with the disposable that ends its scope, [register] makes it findable by name
 * until that disposable is disposed.
 */
object ScopedServices {
    private val services = HashMap<String, Any>()

    @JvmStatic
    fun <T : Any> create(factory: () -> T): Pair<T, Disposable> {
        val service = factory()
        return Pair(service, Disposables.fromAction {
            synchronized(services) { services.values.remove(service) }
        })
    }

    @JvmStatic
    fun register(service: Any, name: String) {
        synchronized(services) { services[name] = service }
    }

    @JvmStatic
    fun get(name: String): Any? = synchronized(services) { services[name] }
}
