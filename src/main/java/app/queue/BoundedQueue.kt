/*
 * A LinkedList that polls the oldest element from the head whenever an add or offer pushes the
 * size past maxSize. With maxSize 10, the 11th add drops the first.
 */
package app.queue

import java.util.LinkedList

/**
 * 超出 [maxSize] 时丢弃最早元素的队列.
 */
class BoundedQueue<E>(val maxSize: Int = 10) : LinkedList<E>() {

    override fun add(element: E): Boolean {
        if (super.add(element)) {
            if (size > maxSize) {
                poll()
            }
            return true
        }
        return false
    }

    override fun offer(element: E): Boolean {
        return add(element)
    }
}
