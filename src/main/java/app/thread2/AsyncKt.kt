/*
 * Runs a task on a shared pool with the receiver held only weakly, calls the error or success
 * callback on that pool thread, and lets callers run a block on the main thread if the receiver is
 * still reachable.
 */
package app.thread2

import java.lang.ref.WeakReference
import java.util.concurrent.Future

/**
 * Used when no errorHandler is passed; it only prints the stack trace.
 */
val defaultErrorHandler: (WeakRef<*>, Throwable) -> Unit = { _: WeakRef<*>, throwable: Throwable ->
    throwable.printStackTrace()
}

/**
 * 添加下属针对android的扩展
 * 回调拿到的T是一个弱引用
 * （1）errorHandler：回调在线程池的线程中， onSuccess 也是
 */
inline fun <T> T.doAsync(
        noinline errorHandler: ((WeakRef<T>, Throwable) -> Unit)? = defaultErrorHandler,
        noinline onSuccess: ((WeakRef<T>) -> Unit)? = null,
        crossinline task: (WeakRef<T>) -> Unit): Future<Unit> {
    // The weak wrapper keeps a pending task from holding the receiver alive.
    var ref = WeakRef(WeakReference(this))
    return AppExecutors2.commonPool.submit(ActionCallable {
        var failed = false
        try {
            task(ref)
        } catch (throwable: Throwable) {
            // This flag makes the finally block skip onSuccess.
            failed = true
            errorHandler?.invoke(ref, throwable)
        } finally {
            // onSuccess runs after the task only when it did not fail
            if (!failed) onSuccess?.invoke(ref)
        }
    })
}

fun <T> WeakRef<T>.uiThread(f: (T) -> Unit):Boolean {
    // If the referent was collected, f never runs and false is returned.
    weakRef.get()?.let {
        if (AppExecutors2.mainThread == Thread.currentThread()) {
            f(it)
        } else {
            // Off the main thread, f is posted, so true is returned before f runs.
            AppExecutors2.mainHandler.post {
                f(it)
            }
        }
        return true
    }
    return false
}
