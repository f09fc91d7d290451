/*
 * Registry that runs tasks on demand: addTasks stores each task under its runtime class and points
 * it back at this graph, then schedule finds a class and executes its task.
 */
package app.live.vs.tasks

import live.vs.room.task.TaskBase
import live.vs.room.task.TaskGraph

class TaskManager : TaskGraph {
    @JvmField
    val tasks: MutableMap<Class<out TaskBase>, TaskBase> =
        LinkedHashMap<Class<out TaskBase>, TaskBase>()
    @JvmField
    var finished = false

    override fun schedule(task: Class<out TaskBase>, extra: Map<String, *>) {
        // Classes that were never added are ignored without error.
        if (!tasks.containsKey(task)) return
        val found = tasks.get(task)
        if (found != null) found.execute(extra)
    }

    override fun isRunning(): Boolean = finished

    fun addTasks(vararg task: TaskBase) {
        for (newTask in task) {
            // A second task of the same class replaces the first but keeps the first's insertion
            // position.
            tasks[newTask.javaClass] = newTask
            newTask.taskGraph = this
        }
    }
}
