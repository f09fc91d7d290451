/*
 * Describes a user-profile schema payload as a read-only class that Gson fills from snake_case
 * JSON keys, linked to one fixed host through the BaseSchemaModel override. No field is required,
 * so each key missing from the payload leaves its property null.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class UserProfileSchemaModel(
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("sec_user_id")
    val secUserId: String?,
    @SerializedName("sec_uid")
    val secUid: String?,
    @SerializedName("click_user_position")
    val clickUserPosition: String?,
    @SerializedName("is_from_recommend_dialog")
    val isFromRecommendDialog: Int?,
    @SerializedName("interact_log_label")
    val interactLogLabel: String?,
    @SerializedName("event_module")
    val eventModule: String?,
    @SerializedName("source")
    val source: String?,
    @SerializedName("report_source")
    val reportSource: String?,
    @SerializedName("report_type_for_log")
    val reportTypeForLog: String?,
    @SerializedName("commont_report_model")
    val commontReportModel: String?,
    @SerializedName("from_fallback")
    val fromFallback: Int?,
    @SerializedName("vs_follow_position")
    val vsFollowPosition: String?,
    @SerializedName("mystery_man")
    val mysteryMan: String?,
    @SerializedName("ktv_challenge_player_type")
    val ktvChallengePlayerType: String?
) : BaseSchemaModel() {
    /**
     * The host is a constant and reads no fields, so every instance reports it whatever was
     * parsed.
     */
    override fun getSchemaHost(): String {
        return "webcast_profile"
    }
}
