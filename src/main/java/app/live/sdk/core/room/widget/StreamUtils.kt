/*
 * Tells whether a room streams from screen recording or a third-party source; a null room or a
 * null roomContext gives false.
 */
package app.live.sdk.core.room.widget

import app.live.room.LiveRoomViewModel
import app.live.model3.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room

fun isScreenRecordOrThirdParty(room: Room?, roomContext: LiveRoomViewModel?): Boolean {
    return room != null && roomContext != null && when (room.streamType) {
        LiveMode.SCREEN_RECORD, LiveMode.THIRD_PARTY -> true
        else -> false
    }
}
