package app.core2.thread

/** Posting to the main thread, in the form some pages call it; the work is app.executor.MainThreadExecutor's. */
object MainThreadExecutor {
    @JvmStatic
    fun post(task: Runnable) = app.executor.MainThreadExecutor.post(task)

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) = app.executor.MainThreadExecutor.postDelayed(task, delayMillis)

    @JvmStatic
    fun removeCallbacks(task: Runnable) = app.executor.MainThreadExecutor.remove(task)
}
