/*
 * Declares a room cache by room id: rooms are stored, read and removed by id, and given pending
 * and current rank lists.
 */
package app.live.scene

import app.feedback.model.CurrentRankItem
import com.bytedance.android.livesdkapi.depend.model.live.Room

interface LiveMarker {
    fun clearCache(preLoad: Boolean)

    fun getRoom(roomId: Long): Room?

    fun removeRoom(roomId: Long)

    fun setRoomLists(roomId: Long, pendingItems: List<CurrentRankItem>?, items: List<CurrentRankItem>?)

    fun cacheRoom(newRoom: Room)
}
