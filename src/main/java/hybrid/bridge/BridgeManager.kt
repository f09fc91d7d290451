/*
 * Keeps a page's bridge methods in a concurrent table by name, where registering an existing name
 * replaces its entry.
 */
package hybrid.bridge

import java.util.concurrent.ConcurrentHashMap

/**
 * A hybrid page's table of bridge methods by name.
 */
class BridgeManager {
    private val methods = ConcurrentHashMap<String, BridgeMethod<*>>()

    fun register(name: String, method: BridgeMethod<*>) {
        methods[name] = method
    }

    fun unregister(name: String) {
        methods.remove(name)
    }

    fun getMethod(name: String): BridgeMethod<*>? = methods[name]

    /**
     * Returns a copy, so later registrations don't change it.
     */
    fun getMethods(): Map<String, BridgeMethod<*>> = HashMap(methods)
}
