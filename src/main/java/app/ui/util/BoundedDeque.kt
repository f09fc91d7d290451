/*
 * Wraps a caller-supplied Deque and bounds its size. Reads and removals pass straight through to
 * deque, and each insertion method calls strategy.trim on the wrapped deque after an insert that
 * succeeded. EvictionStrategy holds the limit and removes elements through evict, by default from
 * the head, until the size is back within it; subclasses may override either step. Each method
 * first offers its call to PatchProxy.proxy, and when the answer reports isSupported it returns
 * that result instead of running the body. The class adds no locking, so an insert and its trim
 * are two separate steps on the wrapped deque, even when that deque is concurrent.
 */
package app.ui.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Deque
import java.util.Queue

/**
 * The insertion overrides below are the only path that calls trim. deque is a public field, so
 * anything added to it directly stays untrimmed until the next insert made through this wrapper.
 * The suppression covers the unchecked casts of patch.result to T and MutableIterator<T>.
 */
@Suppress("UNCHECKED_CAST")
class BoundedDeque<T, C : Deque<T>>(
        @JvmField val deque: C,
        @JvmField val strategy: EvictionStrategy<T, C>
) : Deque<T> {
    /**
     * Read straight from deque, so it also reflects changes made through the public field.
     */
    override val size: Int
        get() {
            val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85759);
            if (patch.isSupported) {
                return patch.result as Int
            }

            return deque.size
        }

    override fun clear() {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85752);
        if (patch.isSupported) {
            return
        }

        deque.clear()
    }

    override fun contains(element: T): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 85766);
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        return deque.contains(element)
    }

    override fun containsAll(elements: Collection<T>): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(elements), this, changeQuickRedirect, false, 85749);
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        return deque.containsAll(elements)
    }

    override fun descendingIterator(): MutableIterator<T> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85770);
        if (patch.isSupported) {
            return patch.result as MutableIterator<T>
        }

        return deque.descendingIterator()
    }

    override fun element(): T {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85758);
        if (patch.isSupported) {
            return patch.result as T
        }

        return deque.element()
    }

    override fun getFirst(): T {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85777);
        if (patch.isSupported) {
            return patch.result as T
        }

        return deque.first
    }

    override fun getLast(): T {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85747);
        if (patch.isSupported) {
            return patch.result as T
        }

        return deque.last
    }

    override fun isEmpty(): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85755);
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        return deque.isEmpty()
    }

    /**
     * This is the wrapped deque's own iterator, as is descendingIterator's, so a remove through it
     * changes the storage directly; an iterator cannot insert, so no trim is needed.
     */
    override fun iterator(): MutableIterator<T> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85767);
        if (patch.isSupported) {
            return patch.result as MutableIterator<T>
        }

        return deque.iterator()
    }

    override fun peek(): T? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85746);
        if (patch.isSupported) {
            return patch.result as T?
        }

        return deque.peek()
    }

    override fun peekFirst(): T? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85764);
        if (patch.isSupported) {
            return patch.result as T?
        }

        return deque.peekFirst()
    }

    override fun peekLast(): T? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85761);
        if (patch.isSupported) {
            return patch.result as T?
        }

        return deque.peekLast()
    }

    /**
     * None of the removal methods call trim, because removing elements can only shrink the deque.
     */
    override fun poll(): T? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85773);
        if (patch.isSupported) {
            return patch.result as T?
        }

        return deque.poll()
    }

    override fun pollFirst(): T? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85756);
        if (patch.isSupported) {
            return patch.result as T?
        }

        return deque.pollFirst()
    }

    override fun pollLast(): T? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85750);
        if (patch.isSupported) {
            return patch.result as T?
        }

        return deque.pollLast()
    }

    override fun pop(): T {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85748);
        if (patch.isSupported) {
            return patch.result as T
        }

        return deque.pop()
    }

    override fun remove(): T {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85765);
        if (patch.isSupported) {
            return patch.result as T
        }

        return deque.remove()
    }

    override fun remove(element: T): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 85754);
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        return deque.remove(element)
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(elements), this, changeQuickRedirect, false, 85742);
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        return deque.removeAll(elements)
    }

    override fun removeFirst(): T {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85743);
        if (patch.isSupported) {
            return patch.result as T
        }

        return deque.removeFirst()
    }

    override fun removeFirstOccurrence(o: Any?): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 85745);
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        return deque.removeFirstOccurrence(o)
    }

    override fun removeLast(): T {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85768);
        if (patch.isSupported) {
            return patch.result as T
        }

        return deque.removeLast()
    }

    override fun removeLastOccurrence(o: Any?): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 85772);
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        return deque.removeLastOccurrence(o)
    }

    override fun retainAll(elements: Collection<T>): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(elements), this, changeQuickRedirect, false, 85760);
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        return deque.retainAll(elements)
    }

    override fun add(element: T): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 85751);
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        // trim runs only when add reports a change. With limit 3 and three elements stored, a
        // fourth makes the size 4, which equals limit + 1, so trim evicts once and the size
        // returns to 3.
        return deque.add(element).also {
            if (it) strategy.trim(deque)
        }
    }

    override fun addAll(elements: Collection<T>): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(elements), this, changeQuickRedirect, false, 85776);
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        // The number of added elements is passed on, so a bulk insert uses trim's loop. With limit
        // 3, two stored and five added, the size of 7 drops through four evictions to 3. An empty
        // collection returns false and skips trim, and a single-element collection takes the
        // one-eviction path.
        return deque.addAll(elements).also {
            if (it) strategy.trim(deque, elements.size)
        }
    }

    override fun addFirst(element: T) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 85753);
        if (patch.isSupported) {
            return
        }

        // addFirst returns nothing and throws if it cannot insert, so reaching trim means the
        // element was added; addLast is handled the same way.
        deque.addFirst(element)
        strategy.trim(deque)
    }

    override fun addLast(element: T) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 85775);
        if (patch.isSupported) {
            return
        }

        deque.addLast(element)
        strategy.trim(deque)
    }

    override fun offer(element: T): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 85769);
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        // A capacity-restricted deque may refuse the element; then nothing was inserted, trim is
        // skipped and false is returned.
        deque.offer(element).also {
            if (it) {
                strategy.trim(deque)
                return true
            }
        }
        return false
    }

    override fun offerFirst(element: T): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 85762);
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        deque.offerFirst(element).also {
            if (it) {
                strategy.trim(deque)
                return true
            }
        }
        return false
    }

    override fun offerLast(element: T): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 85757);
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        deque.offerLast(element).also {
            if (it) {
                strategy.trim(deque)
                return true
            }
        }

        return false
    }

    override fun push(element: T) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 85771);
        if (patch.isSupported) {
            return
        }

        // Under the Deque contract, push behaves as addFirst, so it trims in the same way.
        deque.push(element)
        strategy.trim(deque)
    }

    /**
     * The type bound is Queue, looser than the Deque that BoundedDeque needs, so the same strategy
     * class fits plain queues. limit is not checked: zero or a negative value makes trim evict
     * until evict returns null, which under the default evict means the queue is empty.
     */
    open class EvictionStrategy<T, C : Queue<T>>(@JvmField val limit: Int) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * trim checks the returned value only for null. An override that returns non-null without
         * removing anything leaves the size unchanged, and the loop below never ends.
         */
        open fun evict(queue: C): T? {
            val patch = PatchProxy.proxy(arrayOf<Any?>(queue), this, changeQuickRedirect, false, 85741);
            if (patch.isSupported) {
                return patch.result as T?
            }

            return queue.poll()
        }

        // Removes elements from the head until the queue is within the limit
        open fun trim(queue: C, count: Int = 1) {
            val patch = PatchProxy.proxy(arrayOf<Any?>(queue, count), this, changeQuickRedirect, false, 85740);
            if (patch.isSupported) {
                return
            }

            // This is the common single insert onto a queue that was exactly at the limit, where
            // one eviction restores it without a loop. A bulk add, or a queue already more than
            // one over the limit, goes to the loop instead, and a queue within the limit leaves
            // the loop without evicting.
            if (count == 1 && queue.size == limit + 1) {
                evict(queue)
            } else {
                while (queue.size > limit) {
                    // poll returns null both for an empty queue and for a null head element, so
                    // either one ends the loop. The second case can leave the size above the limit
                    // even though that null element was removed.
                    if (evict(queue) == null) {
                        break
                    }
                }
            }
        }
    }

    /**
     * Used by every BoundedDeque method but kept separate from the field that EvictionStrategy
     * passes to PatchProxy.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
