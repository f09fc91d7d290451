/*
 * Room task on live_interaction_fragment whose execute logs realRun under its own name.
 */
package g.a.a.b.o.s.task

class P0WidgetRoomTask : RoomTaskBase() {

    override fun getPageName() = "live_interaction_fragment"

    override fun getName(): String = "P0_WIDGET_ROOM_TASK"

    /**
     * No log is written when taskLogger or logger is null.
     */
    override fun execute() { taskLogger?.logger?.log("P0_WIDGET_ROOM_TASK", "realRun...") }
}
