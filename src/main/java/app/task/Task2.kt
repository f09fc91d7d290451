package app.task

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * A unit of work that completes once, with a result or an error. Continuations added with
 * [continueWith] run on their executor once the task is complete (at once if it already is).
 */
class Task2<T> {
    private val lock = Any()
    private var completed = false
    private var value: T? = null
    private var failure: Exception? = null
    private val continuations = ArrayList<Runnable>()

    val isCompleted: Boolean
        get() = synchronized(lock) { completed }

    val result: T?
        get() = synchronized(lock) { value }

    val error: Exception?
        get() = synchronized(lock) { failure }

    /** Completes the task with [result]; false when it was already complete. */
    fun setResult(result: T?): Boolean = complete(result, null)

    /** Completes the task with [error]; false when it was already complete. */
    fun setError(error: Exception): Boolean = complete(null, error)

    private fun complete(result: T?, error: Exception?): Boolean {
        val pending: List<Runnable>
        synchronized(lock) {
            if (completed) return false
            completed = true
            value = result
            failure = error
            pending = ArrayList(continuations)
            continuations.clear()
        }
        pending.forEach { it.run() }
        return true
    }

    /**
     * Runs [callback] with this task on [executor] once this task is complete; the returned task
     * completes with what the callback returns (or with what it throws). [token] is the caller's
     * tag of the continuation.
     */
    fun continueWith(callback: TaskCallback<*, *>, executor: Executor, token: Any?): Task2<Any?> {
        val next = Task2<Any?>()
        val step = Runnable {
            executor.execute {
                try {
                    next.setResult(callback.then(this))
                } catch (e: Exception) {
                    next.setError(e)
                }
            }
        }
        val runNow = synchronized(lock) {
            if (completed) true else {
                continuations.add(step)
                false
            }
        }
        if (runNow) step.run()
        return next
    }

    companion object {
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /** Runs on the main thread: at once when already there, else posted. */
        @JvmField
        val uiExecutor: Executor = Executor { command ->
            if (Looper.myLooper() == Looper.getMainLooper()) command.run() else mainHandler.post(command)
        }

        /** A task already completed with [result]. */
        @JvmStatic
        fun <T> forResult(result: T?): Task2<T> = Task2<T>().also { it.setResult(result) }
    }
}
