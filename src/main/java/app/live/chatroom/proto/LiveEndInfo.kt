/*
 * Bundles the data shown when a live ends. It also answers subscription questions from the
 * recommended rooms' sources map, in which both methods treat the value 1 as subscribed.
 */
package app.live.chatroom.proto

import com.bytedance.android.live.base.model.Appointment
import com.google.gson.annotations.SerializedName

data class LiveEndInfo(
    @SerializedName("anchor_info")
    val anchorInfo: EndingPageAnchorInfo? = null,
    @SerializedName("next_wait_seconds")
    val nextWaitSeconds: Long? = null,
    @SerializedName("recommend_room")
    val recommendedRooms: RecommendedRooms? = null,
    @SerializedName("appointment_list")
    val appointmentList: List<Appointment>? = null,
    @SerializedName("decoration_reservation")
    val reservation: EndingPageReservation? = null,
    @SerializedName("ending_replay_info")
    val endReplayInfo: EndReplayInfo? = null,
    @SerializedName("ending_page_card")
    val endCardInfo: EndingPageCardInfo? = null,
    @SerializedName("live_preview_video")
    val previewVideo: EndLivePreviewVideo? = null
) {

    /**
     * Returns "1" if any recommended room's id maps to 1 in sources, else "0". A null sources map,
     * a null room list, or room ids missing from the map all lead to "0". For example, rooms 5 and
     * 7 with sources {7: 1} give "1".
     */
    fun getRecommendedSubscribeFlag(): String {
        val sources = this.recommendedRooms?.sources
        sources ?: return "0"
        val rooms = this.recommendedRooms?.rooms
        rooms ?: return "0"
        for (room in rooms) {
            val subscribeState = sources[room.id] ?: continue
            if (subscribeState == 1L) {
                return "1"
            }
        }
        return "0"
    }

    /**
     * Only the sources map is checked, so the room need not be in rooms; a null recommendedRooms
     * or sources gives false.
     */
    fun isRoomSubscribed(roomId: Long): Boolean {
        return recommendedRooms?.sources?.entries?.find { it.key == roomId && it.value == 1L } != null
    }
}
