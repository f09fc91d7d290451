package app.task.dispatch

import app.cache.handler.Result

/**
 * What the task runner needs: a task that processes its input, and a listener that hears when a
 * task starts, ends with a result, or is cancelled.
 */
interface TaskContract {
    interface Task<INPUT, OUTPUT> {
        fun process(input: INPUT)
    }

    interface TaskStateListener<OUTPUT, T> {
        fun onStarted(task: T)

        fun onResult(task: T, result: Result<OUTPUT, Exception>)

        fun onCancelled(task: T)
    }
}
