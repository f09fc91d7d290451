/*
 * Gson-mapped reservation with ids, a start and end time, display content and a reserved flag.
 */
package app.live.chatroom.proto

import com.google.gson.annotations.SerializedName

/**
 * isReserved is the only var, so it can be changed in place after parsing.
 */
data class EndingPageReservation(
    @SerializedName("appointment_id") val appointmentId: Long? = 0,
    @SerializedName("anchor_id") val anchorId: Long? = 0,
    @SerializedName("room_id") val roomId: Long? = 0,
    @SerializedName("start_time") val startTime: Long? = 0,
    @SerializedName("end_time") val endTime: Long? = 0,
    @SerializedName("is_reserved") var isReserved: Boolean? = false,
    @SerializedName("content") val content: String? = "",
)
