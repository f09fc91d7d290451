/*
 * Declares registration and removal of listeners of type T.
 */
package app.preload.queue

interface ListenerRegistry<T> {
    fun addListener(listener: T)

    fun removeListener(listener: T)
}
