/*
 * Pairs recommended Room objects with a sources map keyed by room id, which LiveEndInfo reads for
 * subscription state.
 */
package app.live.chatroom.proto

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.google.gson.annotations.SerializedName

data class RecommendedRooms(
    @SerializedName("sources")
    var sources: Map<Long, Long>? = null,
    @SerializedName("rooms")
    var rooms: List<Room>? = null
)
