/*
 * Defines a holder contract where get may return null and release drops the held value.
 */
package app.cache.provider

interface Provider<T> {
    fun get(): T?
    fun release()
}
