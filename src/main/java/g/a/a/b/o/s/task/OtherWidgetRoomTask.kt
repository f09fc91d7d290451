/*
 * Room task for the live_interaction_fragment page whose execute only writes a realRun log line.
 */
package g.a.a.b.o.s.task

class OtherWidgetRoomTask : RoomTaskBase() {
    override fun getPageName() = "live_interaction_fragment"
    override fun getName(): String = "OTHER_WIDGET_ROOM_TASK"
    override fun execute() { taskLogger?.logger?.log("OTHER_WIDGET_ROOM_TASK", "realRun...") }
}
