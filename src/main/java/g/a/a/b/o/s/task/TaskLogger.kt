package g.a.a.b.o.s.task

/**
 * Logs messages on behalf of room tasks.
 */
interface TaskLogger {
    /**
     * Records a tagged message for a room task.
     */
    fun log(tag: String, msg: String)
    fun logError(tag: String, msg: String, throwable: Throwable)
}
