/*
 * Wraps a deque so that, while a blocking strategy reports blocked, reads see it as empty and new
 * elements go into side buffers instead of the deque. Additions at the tail go to backBuffer,
 * additions at the head go to frontBuffer, and all others go to dequeWrapper. DrawerEventListener
 * holds the blocked flag, and changing it through setBlocked runs the listener that the delegate
 * installs in init. On a false value that listener merges both buffers into the deque.
 * LifecycleAwareBlockingStrategy drives the flag from ON_STOP and ON_START, and CastStateObserver
 * drives it through updateBlocked.
 */
package com.bytedance.android.livesdk.utils

import android.util.Log

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

import app.ui.util.BoundedDeque

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.util.Deque
import java.util.LinkedList
import java.util.NoSuchElementException

/**
 * Implements Deque by delegating to a BoundedDeque over originDeque, with two buffers that share
 * one eviction strategy.
 */
open class StateAwareDequeDelegate<T, C : Deque<T>>(
    private val dequeSizeLimit: Int,
    private val bufferSizeLimit: Int,
    private val originDeque: C,
    dequeStrategy: BoundedDeque.EvictionStrategy<T, C>,
    bufferStrategy: BoundedDeque.EvictionStrategy<T, Deque<T>>,
    val blockingStrategy: DrawerEventListener<T>
) : Deque<T> {
    /**
     * Most operations go through this wrapper. runIfUnblocked alone hands out originDeque
     * directly.
     */
    private val dequeWrapper = BoundedDeque(originDeque, dequeStrategy)
    /**
     * Holds tail additions made while blocked, and is appended to the deque on flush.
     */
    private val backBuffer: BoundedDeque<T, Deque<T>> =
        BoundedDeque(LinkedList(), bufferStrategy)
    /**
     * Holds head additions made while blocked, and is prepended to the deque on flush.
     */
    private val frontBuffer = BoundedDeque(LinkedList(), bufferStrategy)

    /**
     * A single lazily built iterator that has no elements, reused for every blocked iteration.
     */
    private val emptyIteratorProvider by lazy {
        object : MutableIterator<Any?> {
            override fun hasNext(): Boolean = false
            override fun next(): Any? = throw NoSuchElementException()
            override fun remove() {
            }
        }
    }

    /**
     * Both limits must be positive, otherwise construction fails with IllegalStateException.
     */
    init {
        check(dequeSizeLimit > 0) {
            "dequeSizeLimit must be positive, current value: $dequeSizeLimit"
        }
        check(bufferSizeLimit > 0) {
            "bufferSizeLimit must be positive, current value: $bufferSizeLimit"
        }
        val dequeSize: Int = originDeque.size
        // trim runs only when the initial deque is already over the limit, and it receives that
        // current size.
        if (dequeSize > dequeSizeLimit) {
            dequeStrategy.trim(originDeque, dequeSize)
        }
        // Installing this listener replaces any listener set earlier on the same strategy, so one
        // strategy object drives only the most recently built delegate.
        blockingStrategy.listener = { blocked ->
            if (blocked) {
                blockingStrategy.onUnblocked()
            } else {
                // Buffers are cleared right after the flush, so the same element is not merged
                // twice on a later unblock.
                blockingStrategy.flushBuffers(backBuffer, frontBuffer, dequeWrapper)
                backBuffer.clear()
                frontBuffer.clear()
            }
        }
    }

    /**
     * Immutable operations.
     */
    override val size: Int
        get() = if (blockingStrategy.isBlocked) 0 else dequeWrapper.size

    override fun contains(element: T): Boolean =
        if (blockingStrategy.isBlocked) false else dequeWrapper.contains(element)

    override fun containsAll(elements: Collection<T>): Boolean =
        if (blockingStrategy.isBlocked) false else dequeWrapper.containsAll(elements)

    /**
     * The emptyIterator call also means that remove() through a blocked iterator changes nothing.
     */
    override fun descendingIterator(): MutableIterator<T> =
        if (blockingStrategy.isBlocked) emptyIterator() else dequeWrapper.descendingIterator()

    override fun iterator(): MutableIterator<T> =
        if (blockingStrategy.isBlocked) emptyIterator() else dequeWrapper.iterator()

    override fun peek(): T? =
        if (blockingStrategy.isBlocked) {
            Log.e(TAG, "GET operation blocked")
            null
        } else {
            dequeWrapper.peek()
        }

    override fun peekFirst(): T? =
        if (blockingStrategy.isBlocked) {
            Log.e(TAG, "GET operation blocked")
            null
        } else {
            dequeWrapper.peekFirst()
        }

    override fun peekLast(): T? =
        if (blockingStrategy.isBlocked) {
            Log.e(TAG, "GET operation blocked")
            null
        } else {
            dequeWrapper.peekLast()
        }

    /**
     * Unlike peekFirst, which returns null, this throws NoSuchElementException when blocked, as
     * the Deque contract requires for getFirst.
     */
    override fun getFirst(): T =
        if (blockingStrategy.isBlocked) {
            Log.e(TAG, "GET operation blocked")
            throw NoSuchElementException()
        } else {
            dequeWrapper.first ?: throw NoSuchElementException()
        }

    override fun getLast(): T =
        if (blockingStrategy.isBlocked) {
            Log.e(TAG, "GET operation blocked")
            throw NoSuchElementException()
        } else {
            dequeWrapper.last ?: throw NoSuchElementException()
        }

    override fun element(): T =
        if (blockingStrategy.isBlocked) {
            Log.e(TAG, "GET operation blocked")
            throw NoSuchElementException()
        } else {
            dequeWrapper.element() ?: throw NoSuchElementException()
        }

    override fun isEmpty(): Boolean =
        if (blockingStrategy.isBlocked) true else dequeWrapper.isEmpty()

    override fun poll(): T? =
        if (blockingStrategy.isBlocked) {
            Log.e(TAG, "GET operation blocked")
            null
        } else {
            dequeWrapper.poll()
        }

    override fun pollFirst(): T? =
        if (blockingStrategy.isBlocked) {
            Log.e(TAG, "GET operation blocked")
            null
        } else {
            dequeWrapper.pollFirst()
        }

    override fun pollLast(): T? =
        if (blockingStrategy.isBlocked) {
            Log.e(TAG, "GET operation blocked")
            null
        } else {
            dequeWrapper.pollLast()
        }

    override fun retainAll(elements: Collection<T>): Boolean =
        if (blockingStrategy.isBlocked) {
            //Does not have any effect when it's blocked.
            false
        } else {
            dequeWrapper.retainAll(elements)
        }

    override fun pop(): T =
        if (blockingStrategy.isBlocked) {
            Log.e(TAG, "GET operation blocked")
            throw NoSuchElementException()
        } else {
            dequeWrapper.pop() ?: throw NoSuchElementException()
        }

    override fun push(element: T) {
        // With the default strategy, isFrontBuffered equals isBlocked. A subclass can still let
        // chosen elements reach the deque while blocked.
        if (blockingStrategy.isFrontBuffered(element)) {
            frontBuffer.push(element)
        } else {
            dequeWrapper.push(element)
        }
    }

    /**
     * While blocked, this searches front buffer, then deque, then back buffer. That is the
     * head-to-tail order the elements will have after a flush, so the first match is the one that
     * would come first.
     */
    override fun removeFirstOccurrence(element: Any?): Boolean =
        if (blockingStrategy.isBlocked) {
            frontBuffer.removeFirstOccurrence(element) ||
                dequeWrapper.removeFirstOccurrence(element) ||
                backBuffer.removeFirstOccurrence(element)
        } else {
            dequeWrapper.removeFirstOccurrence(element)
        }

    override fun addFirst(element: T) {
        if (blockingStrategy.isFrontBuffered(element)) {
            frontBuffer.addFirst(element)
        } else {
            dequeWrapper.addFirst(element)
        }
    }

    /**
     * Immutable operations with transformation
     */
    fun runIfUnblocked(action: (C) -> Unit): Boolean =
        if (blockingStrategy.isBlocked) false else {
            action(originDeque)
            true
        }

    /**
     * Mutable operations.
     */
    override fun add(element: T): Boolean =
        if (blockingStrategy.isBackBuffered(element)) {
            backBuffer.add(element)
            true
        } else {
            dequeWrapper.add(element)
        }

    /**
     * Routes the whole collection by isBlocked alone, so per-element isBackBuffered overrides do
     * not apply here.
     */
    override fun addAll(elements: Collection<T>): Boolean =
        blockingStrategy.runOperation(elements, backBuffer, dequeWrapper)

    override fun addLast(element: T) {
        if (blockingStrategy.isBackBuffered(element)) {
            backBuffer.addLast(element)
        } else {
            dequeWrapper.addLast(element)
        }
    }

    /**
     * Clears the buffers too, whatever the blocked state, so elements waiting for a flush are
     * dropped.
     */
    override fun clear() {
        dequeWrapper.clear()
        frontBuffer.clear()
        backBuffer.clear()
    }

    override fun offer(element: T): Boolean =
        if (blockingStrategy.isBackBuffered(element)) {
            backBuffer.offer(element)
            true
        } else {
            dequeWrapper.offer(element)
        }

    override fun offerFirst(element: T): Boolean =
        if (blockingStrategy.isFrontBuffered(element)) {
            frontBuffer.offerFirst(element)
            true
        } else {
            dequeWrapper.offerFirst(element)
        }

    override fun offerLast(element: T): Boolean =
        if (blockingStrategy.isBackBuffered(element)) {
            backBuffer.offerLast(element)
            true
        } else {
            dequeWrapper.offerLast(element)
        }

    override fun remove(): T =
        if (blockingStrategy.isBlocked) {
            frontBuffer.remove() ?: dequeWrapper.remove() ?: backBuffer.remove()
        } else {
            dequeWrapper.remove()
        }

    override fun remove(element: T): Boolean =
        if (blockingStrategy.isBlocked) {
            frontBuffer.remove(element) ||
                dequeWrapper.remove(element) ||
                backBuffer.remove(element)
        } else {
            dequeWrapper.remove(element)
        }

    override fun removeAll(elements: Collection<T>): Boolean =
        if (blockingStrategy.isBlocked) {
            // The non-short-circuit or makes sure matching elements are removed from all three
            // deques, not just the first one that has any.
            dequeWrapper.removeAll(elements) or
                backBuffer.removeAll(elements) or
                frontBuffer.removeAll(elements)
        } else {
            dequeWrapper.removeAll(elements)
        }

    override fun removeFirst(): T =
        if (blockingStrategy.isBlocked) {
            frontBuffer.removeFirst() ?: dequeWrapper.removeFirst() ?: backBuffer.removeFirst()
        } else {
            dequeWrapper.removeFirst()
        }

    override fun removeLast(): T =
        if (blockingStrategy.isBlocked) {
            // Searches from the tail side first, the mirror of removeFirst, because the back
            // buffer holds what would come last after a flush.
            backBuffer.removeLast() ?: dequeWrapper.removeLast() ?: frontBuffer.removeLast()
        } else {
            dequeWrapper.removeLast()
        }

    override fun removeLastOccurrence(element: Any?): Boolean =
        if (blockingStrategy.isBlocked) {
            backBuffer.removeLastOccurrence(element) ||
                dequeWrapper.removeLastOccurrence(element) ||
                frontBuffer.removeLastOccurrence(element)
        } else {
            dequeWrapper.removeLastOccurrence(element)
        }

    /**
     * The cast never yields a wrongly typed value, because hasNext is false and next throws.
     */
    @Suppress("UNCHECKED_CAST")
    private fun emptyIterator(): MutableIterator<T> = emptyIteratorProvider as MutableIterator<T>

    /**
     * Base blocking strategy. It owns the blocked flag, the listener the delegate installs, and
     * the rules for routing and flushing elements.
     */
    abstract class DrawerEventListener<T> {
        private var blocked: Boolean = false
        var listener: ((Boolean) -> Unit)? = null

        open fun onUnblocked() {
            //Empty method, may be overridden by sub-classes.
        }

        // When ENABLE_BACKGROUND_OPT is off, the call is ignored entirely. The flag stays as it
        // was and the listener is not run.
        open fun setBlocked(value: Boolean) {
            if (LiveConfigSettingKeys.ENABLE_BACKGROUND_OPT.value) {
                blocked = value
                listener?.invoke(value)
            }
        }

        // Reads false whenever the setting is off, whatever the stored flag holds.
        open val isBlocked: Boolean
            get() = LiveConfigSettingKeys.ENABLE_BACKGROUND_OPT.value && blocked

        fun runOperation(
            messages: Collection<T>,
            buffer: Deque<T>,
            deque: Deque<T>
        ): Boolean {
            return if (isBlocked) buffer.addAll(messages) else deque.addAll(
                messages
            )
        }

        // Decides per element whether a tail addition is held back. By default everything is held
        // back while blocked.
        open fun isBackBuffered(element: T) = isBlocked

        open fun isFrontBuffered(element: T) = isBlocked

        // Example: back buffer [a, b], front buffer [x, y] with x at the head, and deque [m].
        // addAll gives [m, a, b]. The descending pass then adds y and then x at the head, giving
        // [x, y, m, a, b], so the front buffer keeps its order.
        open fun flushBuffers(
            backBuffer: BoundedDeque<T, Deque<T>>,
            frontBuffer: BoundedDeque<T, Deque<T>>,
            deque: Deque<T>
        ) {
            deque.addAll(backBuffer)
            frontBuffer.descendingIterator().forEach { deque.addFirst(it) }
            Log.e(TAG, "Buffer flushed!")
        }
    }

    /**
     * Register it with a Lifecycle so the deque blocks while the owner is stopped and flushes when
     * it starts again.
     */
    class LifecycleAwareBlockingStrategy<T> : DrawerEventListener<T>(), LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            setBlocked(true)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            setBlocked(false)
        }
    }

    /**
     * Lets callers outside the class hierarchy set the blocked state, since this only forwards to
     * setBlocked.
     */
    open class CastStateObserver<T> : DrawerEventListener<T>() {
        fun updateBlocked(value: Boolean) {
            setBlocked(value)
        }
    }

    companion object {
        private const val TAG = "StateAwareDequeDelegate"
    }
}
