/*
 * Holds the instance through a WeakReference, so get returns null once the instance is collected
 * or after release.
 */
package app.cache.provider

import java.lang.ref.WeakReference

class WeakProvider<T>(
    instance: T?
) : Provider<T> {

    /**
     * A null instance leaves ref null, so get returns null from the start.
     */
    private var ref = instance?.let(::WeakReference)

    override fun get(): T? = ref?.get()

    override fun release() {
        ref?.clear()
        ref = null
    }
}
