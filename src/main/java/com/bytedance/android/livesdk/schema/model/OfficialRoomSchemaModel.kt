/*
 * Holds thirteen nullable strings read by Gson: a user id, creative and log values, several
 * entry-source keys, message, gift and video ids, and a tip with its tip_i18n variant. Nothing is
 * parsed here, so numeric ids arrive as text, and any key missing from the JSON leaves its field
 * null.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class OfficialRoomSchemaModel(
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("creative_id")
    val creativeId: String?,
    @SerializedName("log_extra")
    val logExtra: String?,
    @SerializedName("enter_live_source")
    val enterLiveSource: String?,
    @SerializedName("enter_from_v3")
    val enterFromV3: String?,
    @SerializedName("enter_method")
    val enterMethod: String?,
    @SerializedName("enter_from_merge")
    val enterFromMerge: String?,
    @SerializedName("enter_from_module")
    val enterFromModule: String?,
    @SerializedName("msg_type")
    val msgType: String?,
    @SerializedName("gift_id")
    val giftId: String?,
    @SerializedName("tip")
    val tip: String?,
    @SerializedName("video_id")
    val videoId: String?,
    @SerializedName("tip_i18n")
    val tipI18n: String?
) : BaseSchemaModel() {
    override fun getSchemaHost(): String = "webcast_official_channel_live"
}
