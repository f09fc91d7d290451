package app.room.enter

import app.room.log.RoomTaskLogger
import live.room.core.LiveTaskBase
import live.room.core.TaskGraph

/**
 * A TaskGraph that keeps one task per runtime class and runs a task by calling its setParams,
 * wrapped in optional before and after logging. addTasks points each task's taskGraph back here,
 * so tasks can execute one another by class.
 */
class TaskDispatcher(val roomContext: RoomTaskLogger? = null) : TaskGraph {
    // registered tasks, keyed by their own class
    val tasks: MutableMap<Class<out LiveTaskBase>, LiveTaskBase> =
        mutableMapOf<Class<out LiveTaskBase>, LiveTaskBase>()
    /**
     * isRunning returns the negation of this flag, and listeners such as EnterFailFetchListener
     * check it before acting.
     */
    var finished = false
    override fun execute(task: Class<out LiveTaskBase>, extra: Map<String, Any?>) {
        // Executing a class that was never added does nothing and logs nothing.
        if (tasks.containsKey(task)) {
            tasks[task]?.let {
                roomContext?.logTask(it, extra)
                it.setParams(extra)
                roomContext?.logTaskAfter(it)
            }
        }
    }

    override fun isRunning(): Boolean {
        return !finished
    }


    fun addTasks(vararg tasks: LiveTaskBase) {
        tasks.forEach {
            // Registering a second task of the same class replaces the first in the map, but the
            // first keeps its taskGraph reference.
            this.tasks[it.javaClass] = it
            it.taskGraph = this
        }
    }
}
