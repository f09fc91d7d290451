/*
 * Callback that receives a task, or a task with two Long progress values.
 */
package g.a.a.b.o.s.task

interface TaskListener {
    fun notifyTask(task: RoomTaskBase)
    fun notifyProgress(task: RoomTaskBase, i1: Long, i2: Long)
}
