/*
 * Room task for the live_play_room page that is always enabled and listed under the
 * P0_WIDGET_ROOM_TASK widget key.
 */
package g.a.a.b.o.s.task

class GameObserverRoomTask : RoomTaskBase() {

    override fun getPageName() = "live_play_room"

    override fun getName(): String = "GAME_OBSERVER_ROOM_TASK"

    override fun isEnabled(): Boolean = true

    override fun getWidgetKeys() = listOf("P0_WIDGET_ROOM_TASK")

    override fun execute() {
        // Nothing runs when action is null.
        action?.invoke()
    }
}
