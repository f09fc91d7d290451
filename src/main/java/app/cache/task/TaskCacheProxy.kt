/*
 * Wraps a PreloadTaskPool, by default a new TaskScheduler, and forwards each call unchanged except
 * remove(task), which only reaches the delegate when its key is neither pending nor already held.
 * A process-wide instance is created on first access.
 */
package app.cache.task

import app.video.preload.PreloadTask
import app.video.preload.PreloadTaskPool

/**
 * 代理 TaskScheduler
 */
class TaskCacheProxy(
  private val delegate: PreloadTaskPool = TaskScheduler()
) : PreloadTaskPool {

  override fun remove(task: PreloadTask): Boolean {
    val cacheKey = task.key
    val pending = delegate.isPending(cacheKey)
    // A key that is pending or already held makes remove return false without calling the
    // delegate.
    val isEmptyPool = (!pending && !delegate.containsKey(cacheKey))
    return if (isEmptyPool) {
      delegate.remove(task)
    } else {
      false
    }
  }

  override fun clear() {
    delegate.clear()
  }

  override fun contains(task: PreloadTask): Boolean {
    return delegate.contains(task)
  }

  override fun containsKey(key: String): Boolean {
    return delegate.containsKey(key)
  }

  override fun remove(key: String) {
    delegate.remove(key)
  }

  override fun offer(task: PreloadTask): Boolean {
    return delegate.offer(task)
  }

  override fun isPending(key: String): Boolean {
    return delegate.isPending(key)
  }

  override fun mark(task: PreloadTask) {
    delegate.mark(task)
  }

  companion object {

    /**
     * lazy runs the factory once, on the first read of instance, and reuses the result afterwards.
     */
    private val defaultInstance by lazy(DefaultTaskCacheFactory)

    @JvmStatic
    val instance: TaskCacheProxy
      get() = defaultInstance
  }
}
