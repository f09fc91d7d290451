/*
 * Holds the has_subscribe flag, which defaults to false.
 */
package app.live.chatroom.proto

import com.google.gson.annotations.SerializedName

data class AppointmentStatusData(
    @SerializedName("has_subscribe")
    val hasSubscribe: Boolean = false
)
