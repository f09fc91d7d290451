/*
 * Supplies a new TaskCacheProxy on each call, serving as a lazy initializer.
 */
package app.cache.task

object DefaultTaskCacheFactory : Function0<TaskCacheProxy> {
  override fun invoke(): TaskCacheProxy = TaskCacheProxy()
}
