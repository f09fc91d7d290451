/*
 * Holds the parameters of a schema payload as nullable String properties that Gson fills from
 * snake_case keys, and reports two constant hosts through BaseSchemaModel: a main host and a sub
 * host. Every field is a String, flags and ids included, so callers must parse numbers or booleans
 * themselves and handle null for any absent key.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.google.gson.annotations.SerializedName

@Keep
class ValvoDorSchemaModel(
    @SerializedName("episode_stage")
    val episodeStage: String?,
    @SerializedName("enter_from_merge")
    val enterFromMerge: String?,
    @SerializedName("enter_method")
    val enterMethod: String?,
    @SerializedName("enter_from")
    val enterFrom: String?,
    @SerializedName("episode_id")
    val episodeId: String?,
    @SerializedName("room_id")
    val roomId: String?,
    @SerializedName("vs_watch_record")
    val vsWatchRecord: String?,
    @SerializedName("send_show_event_inside")
    val sendShowEventInside: String?,
    @SerializedName("start_location")
    val startLocation: String?,
    @SerializedName("back_activity_url")
    val backActivityUrl: String?,
    @SerializedName("is_single_room")
    val isSingleRoom: String?,
    @SerializedName("camera_id")
    val cameraId: String?,
    @SerializedName("start_highlight")
    val startHighlight: String?,
    @SerializedName("standard")
    val standard: String?,
    @SerializedName("start_hl_first")
    val startHlFirst: String?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("enter_from_ad_type")
    val enterFromAdType: String?,
    @SerializedName("enter_live_source")
    val enterLiveSource: String?,
    @SerializedName("enter_from_v3")
    val enterFromV3: String?,
    @SerializedName("previous_page")
    val previousPage: String?,
    @SerializedName("vs_from_others_homepage_uid")
    val vsFromOthersHomepageUid: String?,
    @SerializedName("vs_extension_type")
    val vsExtensionType: String?,
    @SerializedName("pop_type")
    val popType: String?,
    @SerializedName("vs_panel_url")
    val vsPanelUrl: String?,
    @SerializedName("request_id")
    val requestId: String?,
    @SerializedName("log_pb")
    val logPb: String?,
    @SerializedName("search_params")
    val searchParams: String?,
    @SerializedName("carry_search_params")
    val carrySearchParams: String?,
    @SerializedName("push_type")
    val pushType: String?,
    @SerializedName("orientation")
    val orientation: String?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("sec_user_id")
    val secUserId: String?,
    @SerializedName("sec_uid")
    val secUid: String?
) : BaseSchemaModel() {
    // The main host is constant and does not depend on the parsed fields.
    override fun getSchemaHost(): String {
        return "webcast_vs_room"
    }

    // The second host overrides subSchemaHost from BaseSchemaModel and is also constant.
    override fun subSchemaHost(): String {
        return "webcast_vs_draw"
    }
}
