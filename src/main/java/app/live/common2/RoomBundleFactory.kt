/*
 * Builds the intent-extras Bundle that describes a room for opening it.
 */
package app.live.common2

import android.os.Bundle
import com.bytedance.android.livesdkapi.depend.model.live.Room

object RoomBundleFactory {
    @JvmStatic
    fun createBundle(room: Room?): Bundle {
        val bundle = Bundle()
        // A null room yields an empty bundle, never null.
        if (room == null) return bundle
        bundle.putLong("live.intent.extra.ROOM_ID", room.id)
        bundle.putLong("live.intent.extra.USER_ID", room.getOwnerUserId())
        bundle.putString("live.intent.extra.REQUEST_ID", room.requestId)
        bundle.putString("live.intent.extra.LOG_PB", room.log_pb)
        // Stores the ordinal of the stream type and skips it when absent.
        room.streamType?.let { bundle.putInt("live.intent.extra.STREAM_TYPE", it.ordinal) }
        bundle.putInt("live.intent.extra.ITEM_TYPE", getItemType(room))
        return bundle
    }

    @JvmStatic
    fun getItemType(room: Room?): Int {
        // Returns 1 unless isMergeValvoDor holds. In that case episode stage 1 gives 14, stage 2
        // gives 15, and any other stage, including a missing one, gives 1.
        if (room == null || !room.isMergeValvoDor()) return 1
        return when (room.episodeExtra?.mod?.episodeStage) {
            1 -> 14
            2 -> 15
            else -> 1
        }
    }
}
