/*
 * Schedules a task by its class, with parameters that default to empty.
 */
package live.vs.room.task

interface TaskGraph {
    fun schedule(taskType: Class<out TaskBase>, params: Map<String, *> = emptyMap<String, Any>())

    fun isRunning(): Boolean
}
