/*
 * Exposes one lazily built PreloadTaskQueue that passes every queue and listener call, after the
 * PatchProxy check, to the ConcurrentPreloadQueue from StrategyProvider.getConfig(). It adds no
 * behavior of its own. Listeners registered here land on that queue's list, and that queue's offer
 * calls none of them.
 */
package app.preload.queue

import app.preload2.StrategyProvider
import app.video.preload.PreloadTask
import app.video.preload.PreloadTaskQueue
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PreloadQueueFacade private constructor() : PreloadTaskQueue {
    companion object PreloadQueueCompanion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * lazy defers construction, and with it the StrategyProvider.getConfig() call, until
         * instance.value is first read.
         */
        val instance: Lazy<PreloadQueueFacade> = lazy {
            PreloadQueueFacade()
        }
    }

    /**
     * Fetched once when the facade is built and kept for its lifetime, so a later, different
     * result from getConfig does not reach this facade.
     */
    private val queue: ConcurrentPreloadQueue = StrategyProvider.getConfig()

    open override fun addListener(listener: PreloadListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 137630).isSupported) {
            return
        }
        // Goes through ConcurrentPreloadQueue.addListener, which ignores duplicates.
        queue.addListener(listener)
    }

    open override fun removeListener(listener: PreloadListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 137628).isSupported) {
            return
        }
        queue.removeListener(listener)
    }

    open override fun offer(preloadTask: PreloadTask): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(preloadTask), this, changeQuickRedirect, false, 137627)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        // Returns whatever the backing queue returns, which is true for each accepted task.
        return queue.offer(preloadTask)
    }

    open override fun remove(preloadTask: PreloadTask): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(preloadTask), this, changeQuickRedirect, false, 137632)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        return queue.remove(preloadTask)
    }

    open override fun isEmpty(): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 137633)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        return queue.isEmpty()
    }

    open override fun clear() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 137629).isSupported) {
            return
        }
        queue.clear()
    }

    open override fun poll(): PreloadTask? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 137631)
        if (patchResult.isSupported) {
            return patchResult.result as PreloadTask?
        }
        // Returns null when the backing queue is empty.
        return queue.poll()
    }
}
