/*
 * Holds a strong reference until release sets it to null, after which get returns null.
 */
package app.cache.provider

class StrongProvider<T>(
    private var value: T?
) : Provider<T> {

    override fun get(): T? = value

    override fun release() {
        value = null
    }
}
