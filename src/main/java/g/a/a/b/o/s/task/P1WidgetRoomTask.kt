/*
 * Room task for live_interaction_fragment; execute logs a realRun line tagged P1_WIDGET_ROOM_TASK.
 */
package g.a.a.b.o.s.task

class P1WidgetRoomTask : RoomTaskBase() {
    override fun getPageName() = "live_interaction_fragment"
    override fun getName(): String = "P1_WIDGET_ROOM_TASK"
    override fun execute() { taskLogger?.logger?.log("P1_WIDGET_ROOM_TASK", "realRun...") }
}
