/*
 * Chooses the room host for a page state: either a room fetched from the server by id or the room
 * service's current room.
 */
package room.datasource

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.config.PageContainer.Host
import app.live.room.config.PageContainer.State

internal object RoomDataSourceProvider {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

    // A positive id loads that room from the server; otherwise the current room is used
    @JvmStatic
    fun create(state: State?): Host {
        val patch = PatchProxy.proxy(
            arrayOf(state),
            null,
            changeQuickRedirect,
            true,
            61007
        )
        return if (patch.isSupported) {
            patch.result as Host
        } else {
            // The state's timestamp serves as the room id, and a null state maps to 0. Example: a
            // timestamp of 0 or -5 gives CurrentRoomDataSource, and 42 gives
            // FetchRoomDataSource(42).
            val roomId = state?.timestamp ?: 0L
            when {
                roomId > 0L -> {
                    FetchRoomDataSource(roomId)
                }
                else -> {
                    CurrentRoomDataSource()
                }
            }
        }
    }
}
