/*
 * Keeps startup tasks per TaskType in a pending queue and a running list, each created up front so
 * the !! lookups find a list. takeNext moves the oldest pending task into the running list, and
 * moveToRunning moves a batch. runTask then runs a task only while it is listed as running and
 * removes it afterwards. Moves lock pendingTasks before runningTasks, and context must be set
 * before runTask.
 */
package app.startup.manager

import android.content.Context
import app.flavor.StartupTask
import app.flavor.TaskType
import java.util.concurrent.ConcurrentHashMap

class TaskScheduler {

    val pendingTasks = ConcurrentHashMap<TaskType, MutableList<StartupTask>>()
    val runningTasks = ConcurrentHashMap<TaskType, MutableList<StartupTask>>()
    lateinit var context: Context

    init {
        // One list per task type, for the queues that addTask and dispatch fill.
        TaskType.values().forEach { type ->
            pendingTasks[type] = mutableListOf()
            runningTasks[type] = mutableListOf()
        }
    }

    fun hasPending(type: TaskType) = pendingTasks[type]!!.isNotEmpty()

    fun takeNext(type: TaskType,): StartupTask? {
        synchronized(pendingTasks) {
            if (pendingTasks[type]!!.isEmpty()) {
                return null
            } else {
                // removeAt(0) takes the oldest entry: with [A, B] queued, A is returned and [B]
                // remains.
                val task = pendingTasks[type]!!.removeAt(0)
                synchronized(runningTasks) {
                    runningTasks[task.type()]!!.add(task)
                }
                return task
            }
        }
    }

    fun moveToRunning(type: TaskType, tasks: List<StartupTask>): List<StartupTask> {
        synchronized(pendingTasks) {
            tasks.forEach { pendingTasks[type]!!.remove(it) }
            synchronized(runningTasks) {
                runningTasks[type]!!.addAll(tasks)
            }
        }
        return tasks
    }

    fun runTask(task: StartupTask) {
        synchronized(task) {

            // Under the task's lock, this check keeps a second runTask call from repeating a task
            // that was already run and removed.
            if (synchronized(runningTasks) { runningTasks[task.type()]!!.contains(task) }) {
                task.run(context)
                synchronized(runningTasks) {
                    runningTasks[task.type()]!!.remove(task)
                }
            }
        }
    }

}
