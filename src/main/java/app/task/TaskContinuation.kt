package app.task

/**
 * The continuation AwemeListPresenter chains after a model request: when [task] succeeded it hands
 * the task to [callback] (on the executor it was chained on), and in either case it returns [task],
 * so a failure reaches the next continuation.
 */
class TaskContinuation<T>(private val task: Task2<T>, private val callback: TaskCallback<T, *>) : TaskCallback<T, Task2<T>> {
    override fun then(task: Task2<*>?): Task2<T> {
        if (!this.task.isFaulted) {
            callback.then(this.task)
        }
        return this.task
    }
}
