/*
 * Builds flat string-to-string parameter maps for audience connection events and sends each one
 * through EventTracker, or through the object LiveUtils.putTwoAndGetTracker returns. Each method
 * creates a fresh HashMap, fills it and sends it once under a fixed event name, and no state is
 * shared between calls. Several methods write live_type and function_type as fixed literals. The
 * rechargeable methods and logPassShow instead take them from the current IInteractService scene,
 * passing the scene to LinkLogger. No call order is required.
 */
package app.live.guest.connection.log

import app.prefs.LiveSettingKeys2
import android.text.TextUtils
import app.core.ServiceLocator
import live.teamfight.TeamFightTracker
import app.link.event.LinkLogger
import app.link.event.SytaToTagUtil
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.stats.EventTracker
import app.prefs.LivePluginProperties
import live.search.params.EventParams
import live.util2.LiveUtils
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import org.json.JSONObject

/**
 * 观众连麦相关的埋点集合
 */
object AudienceConnectionLogger {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 邀请按钮埋点
     * @param inviteeId 被邀请人id
     */
    fun logInvite(inviteeId: String?, page: String, isAnchorInvite: Boolean) {
        // A null inviteeId is sent as an empty string rather than dropped, so invitee_id is always
        // present. invite_type is "anchor" for anchor invites and "administrator" otherwise.
        val params = HashMap<String, String>()
        params["live_type"] = "video_live" //直播间类型，主播连麦
        params["function_type"] = "audience" // 连麦方式
        params["invitee_id"] = inviteeId ?: ""
        params["request_page"] = page
        params["invite_type"] = if (isAnchorInvite) "anchor" else "administrator"
        params["play_mode"] = SytaToTagUtil.buildTypeTag()
        // LinkLogger.putSeatFitStatus is handed the same map before tracking, so whatever it adds
        // travels with this event. It must stay ahead of the track call.
        LinkLogger.putSeatFitStatus(params)
        EventTracker.getInstance()
            .track(
                "livesdk_anchor_audience_connection_invite",
                params,
                EventParams::class.java,
                Room::class.java
            )
    }

    /**
     * 曝光埋点
     */
    fun logOpen(requestPage: String) {
        // Uses the same fixed live_type and function_type as logInvite plus the caller's page. It
        // adds no invitee, invite type or play mode fields.
        val params = HashMap<String, String>()
        params["live_type"] = "video_live" //直播间类型，主播连麦
        params["function_type"] = "audience"
        params["request_page"] = requestPage
        LinkLogger.putSeatFitStatus(params)
        EventTracker.getInstance()
            .track(
                "livesdk_anchor_audience_connection_open",
                params,
                EventParams::class.java,
                Room::class.java
            )
    }

    /**
     * 观众申请关闭
     * @param applicantId 被关闭入房申请的人
     * @param closeType 关闭申请的方式
     */
    fun logApplicationClose(applicantId: Long?, closeType: String) {
        val params = HashMap<String, String>()
        params["live_type"] = "video_live" //直播间类型，主播连麦
        params["function_type"] = "audience"
        // The two pairs are handed, with the map, to LiveUtils.putTwoAndGetTracker, and the object
        // it returns tracks that same map. A null applicantId becomes an empty string.
        LiveUtils.putTwoAndGetTracker(
            params,
            "applicant_id", applicantId?.toString() ?: "",
            "close_type", closeType
        ).track("livesdk_anchor_audience_connection_application_close", params, Room::class.java)
    }

    /**
     * 充值关闭
     */
    fun logRechargeableClose(anchorId: String, roomId: String) {
        val params = HashMap<String, String>()
        // The scene is read once and passed to both LinkLogger helpers, so function_type and
        // live_type come from one scene value. logRechargeableModeClick,
        // logRechargeableHistoryClick and logRechargeableOpen repeat this shape and differ only in
        // event name; logRechargeableOpen also adds shoot_way.
        val currentScene = ServiceLocator.getService(IInteractService::class.java).getCurrentScene()
        LinkLogger.putFunctionType(params, currentScene)
        LinkLogger.putLiveType(params, currentScene)
        //主播id
        params["anchor_id"] = anchorId
        //房间id
        params["room_id"] = roomId
        EventTracker.getInstance()
            .track(
                "livesdk_anchor_audience_connection_rechargeable_close",
                params,
                Room::class.java
            )
    }

    fun logRechargeableModeClick(anchorId: String, roomId: String) {
        val params = HashMap<String, String>()
        val currentScene = ServiceLocator.getService(IInteractService::class.java).getCurrentScene()
        LinkLogger.putFunctionType(params, currentScene)
        LinkLogger.putLiveType(params, currentScene)
        params["anchor_id"] = anchorId
        params["room_id"] = roomId
        EventTracker.getInstance()
            .track(
                "livesdk_anchor_audience_connection_rechargeable_mode_click",
                params,
                Room::class.java
            )
    }

    fun logRechargeableHistoryClick(anchorId: String, roomId: String) {
        val params = HashMap<String, String>()
        val currentScene = ServiceLocator.getService(IInteractService::class.java).getCurrentScene()
        LinkLogger.putFunctionType(params, currentScene)
        LinkLogger.putLiveType(params, currentScene)
        params["anchor_id"] = anchorId
        params["room_id"] = roomId
        EventTracker.getInstance()
            .track(
                "livesdk_anchor_audience_connection_rechargeable_history_click",
                params,
                Room::class.java
            )
    }

    /**
     * 付费打开房间
     * */
    fun logRechargeableOpen(anchorId: String, roomId: String) {
        val params = HashMap<String, String>()
        val currentScene = ServiceLocator.getService(IInteractService::class.java).getCurrentScene()
        LinkLogger.putFunctionType(params, currentScene)
        LinkLogger.putLiveType(params, currentScene)
        //主播id
        params["anchor_id"] = anchorId
        //房间id
        params["room_id"] = roomId
        // shoot_way carries the four-letter text "null", not a missing value, so the key always
        // appears in the event.
        params["shoot_way"] = "null"
        EventTracker.getInstance()
            .track(
                "livesdk_anchor_audience_connection_rechargeable_open",
                params,
                Room::class.java
            )
    }

    /**
     * 邀请页曝光埋点
     */
    fun logInvitePageShow(page: String, isAnchor: Boolean, showNum: JSONObject) {
        val params = HashMap<String, String>()
        params["live_type"] = "video_live" //直播间类型，主播连麦
        params["function_type"] = "audience"
        params["enter_from"] = "icon"
        params["request_page"] = page
        // The non-anchor value here is "admin", while logInvite and logPassShow write
        // "administrator" for the other case.
        params["user_type"] = if (isAnchor) "anchor" else "admin"
        // The whole JSONObject is flattened into one field as its toString() text, since the map
        // holds only strings.
        params["show_num"] = showNum.toString()
        EventTracker.getInstance()
            .track(
                "livesdk_anchor_invite_page_show",
                params,
                Room::class.java
            )
    }

    /**
     * 申请人通过弹窗
     * @param applicantId 被通过入房申请的人
     */
    fun logPassShow(
        applicantId: Long?,
        isApplicationValid: Boolean,
        applicationMessage: String?,
        page: String,
        isAnchorPass: Boolean,
        fanTicket: String = "",
        relationship: String = "",
        topPos: String = "",
        userLevel: String = ""
    ) {
        val params = HashMap<String, String>()
        // A current scene of 5 gives live_type voice_live, and any other scene gives video_live.
        // The scene is fetched again on the next line for function_type, so both reads are
        // expected to agree.
        val isVoiceLive = ServiceLocator.getService(IInteractService::class.java).getCurrentScene() == 5
        params["live_type"] = if (isVoiceLive) "voice_live" else "video_live"
        LinkLogger.putFunctionType(params, ServiceLocator.getService(IInteractService::class.java).getCurrentScene())
        params["applicant_id"] = applicantId?.toString() ?: ""
        params["is_application_valid"] = if (isApplicationValid) "1" else "0"
        params["pass_type"] = if (isAnchorPass) "anchor" else "administrator"
        // TextUtils.isEmpty is true for both null and empty text. So application_message is added
        // only when there is text, and is_application is then 1; the ?: fallback cannot fire in
        // that branch.
        if (TextUtils.isEmpty(applicationMessage)) {
            params["is_application"] = "0"
        } else {
            params["is_application"] = "1"
            params["application_message"] = applicationMessage ?: ""
        }
        params["request_page"] = page
        // grouppk_stage is added only when TeamFightTracker returns a non-null stage.
        TeamFightTracker.getStage()?.let {
            params["grouppk_stage"] = it
        }
        // The sort fields are added only when the pass comes from the anchor or
        // KtvLinkHelper.isSelfUserVerified is true, and the sort setting also equals 1. For
        // example, with setting 1 and sort mode 41, ordering_mode is money_first; any other mode
        // gives time_first. The four detail fields then carry the caller's values, which default
        // to empty strings.
        if (isAnchorPass || KtvLinkHelper.isSelfUserVerified()) {
            if (LiveSettingKeys.LIVE_ANCHOR_APPLY_SORT_ENABLE.getValue() == 1) {
                val job = LiveSettingKeys2.AUDIENCE_APPLY_SORT_MODE.getValue()
                params["ordering_mode"] = if (job == 41) "money_first" else "time_first"
                params["money"] = fanTicket
                params["relationship"] = relationship
                params["top_r"] = topPos
                params["contribution_level"] = userLevel
            }
        }

        EventTracker.getInstance()
            .track(
                "livesdk_anchor_audience_connection_pass_show",
                params,
                Room::class.java,
                EventParams::class.java
            )
    }
}
