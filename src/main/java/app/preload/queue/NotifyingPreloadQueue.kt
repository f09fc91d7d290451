/*
 * Wraps a ConcurrentPreloadQueue and tells its own registered PreloadListeners about every task
 * passed to offer. The private constructor allows only the single lazily created instance, which
 * is built from StrategyProvider.getConfig(). remove, isEmpty, clear and poll forward to the
 * wrapped queue without notifying anyone, so listeners hear only about offers.
 */
package app.preload.queue

import app.preload2.StrategyProvider
import app.video.preload.PreloadTask
import app.video.preload.PreloadTaskQueue
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class NotifyingPreloadQueue private constructor(queue: ConcurrentPreloadQueue) : CopyOnWriteListenerRegistry<PreloadListener>(), PreloadTaskQueue {
    companion object NotifyingPreloadQueueCompanion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first reads still build one
         * instance. Callers reach it through instance.value.
         */
        val instance: Lazy<NotifyingPreloadQueue> = lazy {
            NotifyingPreloadQueue(StrategyProvider.getConfig())
        }
    }

    /**
     * Set once in init from the constructor argument and never reassigned.
     */
    private val queue: ConcurrentPreloadQueue

    init {
        this.queue = queue
    }

    open override fun offer(preloadTask: PreloadTask): Boolean {
        val patchRedirect = changeQuickRedirect
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(preloadTask), this, patchRedirect, false, 137639)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        // The task is queued before any listener runs, so another thread may already poll it.
        // Notification does not depend on the returned result.
        val result = queue.offer(preloadTask)
        // Every registered listener hears about the offered task
        for (listener in listeners) {
            // Listeners run synchronously on the caller's thread, in registration order, over a
            // snapshot of the list. If one throws, the later ones are skipped and the exception
            // leaves offer after the task is already queued.
            listener.onPreloadTask(preloadTask)
        }
        return result
    }

    open override fun addListener(listener: PreloadListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 137642).isSupported) {
            return
        }
        // Registers on this wrapper's own list, not on the wrapped queue.
        super<CopyOnWriteListenerRegistry>.addListener(listener)
    }

    open override fun removeListener(listener: PreloadListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 137640).isSupported) {
            return
        }
        super<CopyOnWriteListenerRegistry>.removeListener(listener)
    }

    open override fun remove(preloadTask: PreloadTask): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(preloadTask), this, changeQuickRedirect, false, 137644)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        return queue.remove(preloadTask)
    }

    open override fun isEmpty(): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 137645)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        return queue.isEmpty()
    }

    open override fun clear() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 137641).isSupported) {
            return
        }
        queue.clear()
    }

    open override fun poll(): PreloadTask? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 137643)
        if (patchResult.isSupported) {
            return patchResult.result as PreloadTask?
        }
        return queue.poll()
    }
}
