/*
 * Runs a task by class with an argument map that defaults to empty, and reports whether it is
 * running.
 */
package live.room.core

/**
 * 任务图
 */
interface TaskGraph {

    fun execute(taskClass: Class<out LiveTaskBase>, args: Map<String, Any?> = mapOf())

    fun isRunning(): Boolean

}
