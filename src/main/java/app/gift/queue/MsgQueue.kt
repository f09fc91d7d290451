/*
 * Queue contract: add at the back or front, poll the front, and notify listeners.
 */
package app.gift.queue

interface MsgQueue<T> {
    fun put(model: T)
    fun putFirst(model: T)
    fun pollFirst(): T?
    fun addListener(l: MsgListener)
    fun size(): Int
    fun clear()
}
