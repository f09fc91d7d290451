/*
 * Formats a room's audience count for display. A null room logs a warning under the caller's tag
 * and formats zero instead.
 */
package app.ui.util

import android.util.Log
import app.common.util.NumberFormatter
import com.bytedance.android.livesdkapi.depend.model.live.Room

object RoomLogHelper {
    @JvmStatic
    fun getAudienceCountText(room: Room?, tag: String): String {
        if (room == null) {
            Log.w(tag, "audience count of a missing room")
            return NumberFormatter.formatCount(0L)
        }
        return NumberFormatter.formatCount(room.userCount.toLong())
    }
}
