package digg.widget

import app.live.room.InteractionViewModel
import app.live.room.LiveRoomViewModel
import app.torlarex.widget.resolve

/**
 * Looks up the digg data context of a live room.
 */
object DiggWidgetFinder {
    @JvmStatic
    fun findDiggWidget(roomVM: LiveRoomViewModel?): DiggWidgetComponent? {
        // Each step may be null, so a missing room or context yields null instead of throwing.
        return (roomVM as? InteractionViewModel)?.let { resolve(it) }?.diggContext?.value
    }

}
