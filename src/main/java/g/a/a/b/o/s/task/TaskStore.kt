/*
 * Runs room tasks and reports those built on RoomTaskBase to an optional listener; once release()
 * is called, later commits neither run nor report anything.
 */
package g.a.a.b.o.s.task

import com.meituan.robust.ChangeQuickRedirect

class TaskStore(
    val tasks: Map<String, RoomTask>,
    val config: Any?,
    private val listener: TaskListener?
) {
    private var released = false

    fun commit(task: RoomTask) {
        if (released) {
            return
        }
        task.execute()
        // Other RoomTask types still run but are not reported.
        if (task is RoomTaskBase) {
            listener?.notifyTask(task)
        }
    }

    fun release() {
        released = true
    }

    class Builder {
        @JvmField
        var config: Any? = null

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
