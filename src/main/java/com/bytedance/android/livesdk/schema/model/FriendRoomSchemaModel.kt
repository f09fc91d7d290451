/*
 * Holds a room id, the invitor and user ids and three entry-source values, each a nullable string
 * filled by Gson; enter_from and enter_from_merge are separate keys, so either can be set without
 * the other.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class FriendRoomSchemaModel(
    @SerializedName("room_id")
    val roomId: String?,
    @SerializedName("enter_from_merge")
    val enterFromMerge: String?,
    @SerializedName("enter_method")
    val enterMethod: String?,
    @SerializedName("enter_from")
    val enterFrom: String?,
    @SerializedName("invitor_user_id")
    val invitorUserId: String?,
    @SerializedName("user_id")
    val userId: String?
) : BaseSchemaModel() {
    override fun getSchemaHost(): String = "webcast_friend_room"
}
