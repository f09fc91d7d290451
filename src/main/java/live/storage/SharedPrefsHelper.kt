/*
 * Clears the room cache through RoomCache, passing false to clearCache.
 */
package live.storage

import android.content.Context
import live.room.enter.RoomCache

object SharedPrefsHelper {
    fun clearRoomCache(context: Context) {
        RoomCache.getInstance().clearCache(false)
    }
}
