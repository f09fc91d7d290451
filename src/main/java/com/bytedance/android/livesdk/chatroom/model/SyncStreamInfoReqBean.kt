/*
 * Request body that Gson serializes with room id, live id, a processing time in milliseconds and
 * the list of SyncStreamInfo records; every field must be given at construction.
 */
package com.bytedance.android.livesdk.chatroom.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SyncStreamInfoReqBean(
    @SerializedName("room_id")
    val roomId: Long,
    @SerializedName("live_id")
    val live_id: Int,
    @SerializedName("process_at_sei_time_ms")
    val process_at_sei_time_ms: Long,
    @SerializedName("info_list")
    val info_list: List<SyncStreamInfo>,
)
