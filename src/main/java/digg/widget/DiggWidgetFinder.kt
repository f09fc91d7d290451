package digg.widget

import app.live.room.LiveRoomViewModel
import interaction.resolve

/**
 * Looks up the digg data context of a live room.
 */
object DiggWidgetFinder {
    @JvmStatic
    fun findDiggWidget(roomVM: LiveRoomViewModel?): DiggWidgetComponent? {
        // Each step may be null, so a missing room or context yields null instead of throwing.
        return roomVM?.resolve()?.diggContext2?.value
    }

}
