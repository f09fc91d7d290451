package app.exec

/**
 * A unit of work that a queue runs; the id names it to its callbacks and cancel stops it before
 * or while it runs.
 */
interface Task : Runnable {
    var taskId: String?

    fun getId(): String

    fun cancel()
}
