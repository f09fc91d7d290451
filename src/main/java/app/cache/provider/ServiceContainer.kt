/*
 * Keeps one provider per class key, in insertion order. get returns the provider's current value
 * only if it is an instance of the key class, and null otherwise.
 */
package app.cache.provider

import java.util.LinkedHashMap

class ServiceContainer {
    private val providers: MutableMap<Class<*>, Provider<*>> = LinkedHashMap()

    fun <T : Any> get(clazz: Class<T>): T? {
        return providers[clazz]?.get()?.takeIf(clazz::isInstance)?.let(clazz::cast)
    }

    fun <T> registerInstance(clazz: Class<T>, instance: T) {
        registerProvider(clazz, StrongProvider(instance))
    }

    fun <T> registerWeakInstance(clazz: Class<T>, instance: T) {
        registerProvider(clazz, WeakProvider(instance))
    }

    fun <T> registerProvider(clazz: Class<T>, provider: Provider<out T>) {
        // Release the previous provider unless it is the one being registered again
        val old = providers[clazz]
        // Registering the same provider object again skips release. For a StrongProvider, release
        // would set its value to null and leave it empty.
        if (old !== provider) {
            old?.release()
        }
        providers[clazz] = provider
    }
}
