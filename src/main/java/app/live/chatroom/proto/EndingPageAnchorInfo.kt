/*
 * Gson-mapped record of an anchor's ending-page stats: the room, score, rank, and the user count
 * both as a number and as display strings.
 */
package app.live.chatroom.proto

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.google.gson.annotations.SerializedName

data class EndingPageAnchorInfo(
    @SerializedName("room") val room: Room? = null,
    @SerializedName("total_score") val totalScore: Long? = 0,
    @SerializedName("rank_index") val rankIndex: Long? = 0,
    @SerializedName("total_user_count") val totalUserCount: Long? = null,
    @SerializedName("total_user_str") val totalUserStr: String? = null,
    @SerializedName("count_str") val countStr: String? = null,
)
