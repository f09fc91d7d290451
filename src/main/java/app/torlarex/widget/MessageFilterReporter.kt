package app.torlarex.widget

import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * Events of the anchor's message filter board (the hiboard toolbar entry): the entry shown on the
 * toolbar and the board opened from it, each with the room and anchor ids.
 */
object MessageFilterReporter {

    @JvmStatic
    fun reportFilterEntrance(room: Room?) {
        report("livesdk_message_filter_entrance_show", room)
    }

    @JvmStatic
    fun reportFilterShow(room: Room?) {
        report("livesdk_message_filter_show", room)
    }

    private fun report(event: String, room: Room?) {
        val params = hashMapOf<String, String?>(
            "room_id" to (room?.idStr ?: "0"),
            "anchor_id" to (room?.ownerUserId ?: 0L).toString()
        )
        EventTracker.getInstance().sendLog(event, params)
    }
}
