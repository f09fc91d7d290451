package app.task

/** What runs once a [Task2] is complete; its return value completes the continuation task. */
interface TaskCallback<T, R> {
    fun then(task: Task2<*>?): R
}
