/*
 * Acts as the track data for a room-set log service and sends room-list snapshots through it. Both
 * methods do nothing while logger is null. Each one passes this object as the ITrackData, so its
 * fixed pageId and null extras go with every entry.
 */
package app.roomset.log

import app.live.sdk.model.feed.RoomListProvider
import app.live.sdk.model.roomset.IRoomSetLogger
import app.live.sdk.track.api.data.ITrackData
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomset.IRoomSetLogService

class RoomListLogger : IRoomSetLogger, ITrackData {
    override val passDownExtra: Map<String, Any>? get() = null

    override val silent: Boolean get() = false

    override val trackExtra: Map<String, Any>? get() = null

    override val pageId: String get() = "a100.b9000.a4000"

    var logger: IRoomSetLogService? = null

    var entryParams: RoomEntryParams? = null

    fun logMessage(msg: String, extra: Map<String, Any>?) {
        logger?.logCore(this, msg, extra = extra)
    }

    fun logRoomList(mListProvider: RoomListProvider, rooms: List<Room>?) {
        // Null rooms are dropped, a null list becomes empty, and a missing owner gives an empty
        // name, for example "room_id:5 username:".
        val roomList = mListProvider.getRoomList()?.filterNotNull().orEmpty().map {
            "room_id:${it.id} username:${it.owner?.nickName ?: ""}"
        }
        logger?.logCore(
            this,
            "inner_url load",
            extra = mapOf(
                "list_provider_type" to mListProvider::class.java.simpleName,
                "size" to mListProvider.size(),
                "room_list" to roomList,
            )
        )
    }
}
