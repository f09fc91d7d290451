package g.a.a.b.o.s.task

/**
 * Base of the room tasks: the logger and the action that a task is given, and the switches that
 * a task may override.
 */
abstract class RoomTaskBase : RoomTask {
    var taskLogger: RoomTaskLogger? = null

    var action: (() -> Unit)? = null

    override var config: Any? = null

    open fun isEnabled(): Boolean = false

    /** The widgets this task waits for. */
    open fun getWidgetKeys(): List<String> = emptyList()
}
