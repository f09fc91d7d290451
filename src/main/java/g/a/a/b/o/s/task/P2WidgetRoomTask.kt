/*
 * Room task for live_interaction_fragment; execute logs a realRun line tagged P2_WIDGET_ROOM_TASK.
 */
package g.a.a.b.o.s.task

class P2WidgetRoomTask : RoomTaskBase() {
    override fun getPageName() = "live_interaction_fragment"
    override fun getName(): String = "P2_WIDGET_ROOM_TASK"
    override fun execute() { taskLogger?.logger?.log("P2_WIDGET_ROOM_TASK", "realRun...") }
}
