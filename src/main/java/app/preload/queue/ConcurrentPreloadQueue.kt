/*
 * Keeps preload tasks in an unbounded, lock-free FIFO queue and also acts as a listener registry
 * through its base class. Each queue method forwards straight to the ConcurrentLinkedQueue after
 * the PatchProxy check, and the listener methods forward to the base class. None of these methods
 * calls the registered listeners. Instances are obtained from StrategyProvider.getConfig() by both
 * NotifyingPreloadQueue and PreloadQueueFacade.
 */
package app.preload.queue

import app.video.preload.PreloadTask
import app.video.preload.PreloadTaskQueue
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.util.concurrent.ConcurrentLinkedQueue

class ConcurrentPreloadQueue : CopyOnWriteListenerRegistry<PreloadListener>(), PreloadTaskQueue {
    companion object ConcurrentPreloadQueueCompanion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * ConcurrentLinkedQueue lets threads offer and poll concurrently without locking, and its size
     * has no bound.
     */
    val queue: ConcurrentLinkedQueue<PreloadTask> = ConcurrentLinkedQueue<PreloadTask>()

    open override fun offer(preloadTask: PreloadTask): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(preloadTask), this, changeQuickRedirect, false, 137647)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        // ConcurrentLinkedQueue.add returns true, so offer reports true for every accepted task.
        // The same task offered twice is queued twice.
        return queue.add(preloadTask)
    }

    open override fun remove(preloadTask: PreloadTask): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(preloadTask), this, changeQuickRedirect, false, 137652)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        // Removes one element equal to the task, wherever it sits in the queue, and returns false
        // if none is queued.
        return queue.remove(preloadTask)
    }

    open override fun isEmpty(): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 137654)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        return queue.isEmpty()
    }

    open override fun clear() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 137649).isSupported) {
            return
        }
        queue.clear()
    }

    open override fun poll(): PreloadTask? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 137650)
        if (patchResult.isSupported) {
            return patchResult.result as PreloadTask?
        }
        // Takes the head in insertion order, or returns null when the queue is empty.
        return queue.poll()
    }

    open override fun removeListener(listener: PreloadListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 137648).isSupported) {
            return
        }
        super<CopyOnWriteListenerRegistry>.removeListener(listener)
    }

    open override fun addListener(listener: PreloadListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 137651).isSupported) {
            return
        }
        super<CopyOnWriteListenerRegistry>.addListener(listener)
    }
}
