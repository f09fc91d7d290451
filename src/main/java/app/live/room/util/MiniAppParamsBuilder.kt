package app.live.room.util

import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * The extra params a mini app opened from the room gets. LiveAdWidget.openLiveAdItem
 * adds the scene and entry to them.
 */
object MiniAppParamsBuilder {
    /** The room's id and its anchor's id (both "0" without a room). */
    @JvmStatic
    fun buildParams(room: Room?): HashMap<String, String> = hashMapOf(
        "room_id" to (room?.id ?: 0L).toString(),
        "anchor_id" to (room?.ownerUserId ?: 0L).toString()
    )
}
