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

    /** True once the task has completed with an error. */
    val isFaulted: Boolean
        get() = synchronized(lock) { failure != null }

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

    /**
     * Like [continueWith], but [callback] returns a task: the returned task completes when that
     * task completes, with its result or error (a null task completes it with null).
     */
    fun continueWithTask(callback: TaskCallback<*, *>, executor: Executor, token: Any?): Task2<Any?> {
        val next = Task2<Any?>()
        continueWith(object : TaskCallback<Any?, Any?> {
            override fun then(task: Task2<*>?): Any? {
                val inner = try {
                    callback.then(task) as Task2<*>?
                } catch (e: Exception) {
                    next.setError(e)
                    return null
                }
                if (inner == null) {
                    next.setResult(null)
                } else {
                    inner.continueWith(object : TaskCallback<Any?, Any?> {
                        override fun then(task: Task2<*>?): Any? {
                            val failed = task!!.error
                            if (failed != null) next.setError(failed) else next.setResult(task.result)
                            return null
                        }
                    }, IMMEDIATE_EXECUTOR, token)
                }
                return null
            }
        }, executor, token)
        return next
    }

    companion object {
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /** Runs on the main thread: at once when already there, else posted. */
        @JvmField
        val uiExecutor: Executor = Executor { command ->
            if (Looper.myLooper() == Looper.getMainLooper()) command.run() else mainHandler.post(command)
        }

        /** The callers' name for [uiExecutor]. */
        @JvmField
        val UI_THREAD_EXECUTOR: Executor = uiExecutor

        /** Runs a continuation at once on the thread that completes the task. */
        @JvmField
        val IMMEDIATE_EXECUTOR: Executor = Executor { command -> command.run() }

        /** A task already completed with [result]. */
        @JvmStatic
        fun <T> forResult(result: T?): Task2<T> = Task2<T>().also { it.setResult(result) }
    }
}
