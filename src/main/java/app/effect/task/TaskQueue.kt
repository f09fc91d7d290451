package app.effect.task

import app.exec.Task
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Runs the effect tasks one after another off the main thread, in the order they are queued.
 */
class TaskQueue(private val executor: Executor = Executors.newSingleThreadExecutor()) {

    fun enqueue(task: Task) {
        executor.execute(task)
    }

    fun submit(task: Task) {
        enqueue(task)
    }
}
