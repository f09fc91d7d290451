/*
 * Mutable holder for one room, a timestamp and its current and pending rank lists; everything
 * starts null or zero.
 */
package app.live.scene

import app.feedback.model.CurrentRankItem
import com.bytedance.android.livesdkapi.depend.model.live.Room

class RoomStateHolder {
    var room: Room? = null
    var timestamp: Long = 0
    var items: List<CurrentRankItem>? = null
    var pendingItems: List<CurrentRankItem>? = null
}
