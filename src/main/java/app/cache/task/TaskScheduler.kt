/*
 * Puts preload tasks into a strategy-chosen queue drained by a shared worker, and answers key
 * lookups from the global PreloadKeyStore. remove(task) enqueues and starts the worker on the
 * first call after construction or clear(). remove(key) and mark take a key-only task out of the
 * queue and cancel that key in the worker. offer enqueues nothing and only reports whether the key
 * is pending.
 */
package app.cache.task

import app.preload2.PreloadHolder
import app.preload2.PreloadKeyStore
import app.preload2.StrategyProvider
import app.video.preload.PreloadTask
import app.video.preload.PreloadTaskPool
import app.video.preload.PreloadTaskQueue
import app.video.preload.PreloadWorker
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 用来创建 PreloadWorker 任务实现，并管理缓存任务队列
 */
class TaskScheduler : PreloadTaskPool {
  private val worker: PreloadWorker = PreloadHolder.getOrCreatePreloadWorker()
  private val queue: PreloadTaskQueue = StrategyProvider.getStrategy()
  private val started = AtomicBoolean(false) // 标识缓存任务是否已经开启

  override fun remove(task: PreloadTask): Boolean {
    queue.offer(task) // 入队
    // compareAndSet lets just one caller start the worker; clear() resets the flag so the next
    // enqueue starts it again.
    if (started.compareAndSet(false, true)) {
      worker.start()
    }
    return true
  }

  override fun clear() {
    queue.clear()
    worker.shutdown()
    PreloadKeyStore.clear()
    started.set(false)
  }

  override fun contains(task: PreloadTask): Boolean {
    val cacheKey = task.key
    return containsKey(cacheKey)
  }

  override fun containsKey(key: String): Boolean {
    return PreloadKeyStore.containsKey(key)
  }

  override fun remove(key: String) {
    queue.remove(PreloadTask(key = key))
    worker.cancelByKey(key)
  }

  override fun offer(task: PreloadTask): Boolean {
    return isPending(task.key)
  }

  override fun isPending(key: String): Boolean {
    return PreloadKeyStore.isPending(key)
  }

  /**
   * 取消缓存队列中指定任务
   */
  override fun mark(task: PreloadTask) {
    remove(task.key)
  }
}
