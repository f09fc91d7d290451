/*
 * Builds parameter maps for audience guest-connection analytics events and sends each map to
 * EventTracker under a fixed event name. Each log method starts from a new HashMap and adds
 * function_type, connect_type and guest_connection_type, chosen from the current interaction scene
 * and the PlayStateHolder position. isRadioMode and putGuestConnectionType are shared helpers, so
 * scenes 5, 8 and 12 report as radio or live_chat across the apply, edit and submit events.
 * logOver assembles the richest map and finishes it through fillCommonParams, which also changes
 * the LogParams passed to it.
 */
package app.live.guest.connection.log

import app.citymatch.MatchReporter
import app.core.ServiceLocator
import live.base.robust.LinkInRoomDataHolder
import app.link.event.LinkLogger
import g.a.a.b.a.r.callback.InteractGuestService
import app.sytato.playmode.BraveVelUtils
import app.live.sytato.report.GuestListHelper
import app.live.player.state2.PlayStateHolder
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import live.search.params.EventParams
import live.util2.LiveUtils
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * 观众连麦过程埋点
 */
object GuestConnectionLogger {

    /**
     * 拼装参数
     */
    fun fillCommonParams(commonParams: HashMap<String, String>, params: LogParams) {
        commonParams["live_type"] = "video_live"
        // The member count falls back to 0 when no InteractGuestService instance is available.
        commonParams["link_cnt"] = "${InteractGuestService.provider.getInstance()?.getMemberCount() ?: 0}"
        commonParams["function_type"] = "audience"
        // This changes the caller's LogParams and runs before the when below, so any invite
        // reports request_page "link_user_invite" whatever pageCode it arrived with.
        if (params.connectType == "invite") {
            params.pageCode = 107
        }
        // Extra entries are copied after live_type, link_cnt and function_type, so they can
        // replace those three keys, while the keys written further down replace any matching
        // extras.
        params.extraParams?.forEach { entry ->
            commonParams[entry.key] = entry.value
        }
        // Maps the page code to a label, for example 102 gives "bottom"; any code not listed gives
        // an empty string.
        when (params.pageCode) {
            101 -> {
                commonParams["request_page"] = "seat"
            }
            102 -> {
                commonParams["request_page"] = "bottom"
            }
            103 -> {
                commonParams["request_page"] = "popup"
            }
            107 -> {
                commonParams["request_page"] = "link_user_invite"
            }
            113 -> {
                commonParams["request_page"] = "card"
            }
            else -> {
                commonParams["request_page"] = ""
            }
        }

        // approveSkipped true gives "0" and false gives "1".
        commonParams["is_approve_needed"] = if (params.approveSkipped) "0" else "1"
        // connect_type and the invite source are added only when an instance exists and reports
        // itself connected; a null instance skips this block.
        if (InteractGuestService.provider.getInstance()?.isConnected() == true) {
            commonParams["connect_type"] = params.connectType
            if (params.connectType == "invite") {
                commonParams["from_user_id"] = 0L.toString()
                // A fromUserId of 0 is reported as the anchor, and any other id as an admin.
                if (0L == params.fromUserId) {
                    commonParams["from_user_type"] = "anchor"
                } else {
                    commonParams["from_user_type"] = "admin"
                }
            }
        }
        // Unlike putGuestConnectionType, this ignores radio mode, so only position 1 gives "video"
        // and every other position gives "voice".
        commonParams["guest_connection_type"] =
            if (PlayStateHolder.getInstance().position == 1) "video" else "voice"
    }

    /**
     * 申请连麦-输入框被点击
     */
    fun logApplicationAddClick() {
        val commonParams = HashMap<String, String>()
        commonParams["function_type"] = if (isRadioMode()) "radio" else "audience"
        commonParams["connect_type"] = "apply"
        putGuestConnectionType(commonParams)
        // Sends the literal text "null" when there is no apply reason or it is empty, and "edit"
        // otherwise.
        commonParams["application_status"] =
            if (LinkInRoomDataHolder.inst().applyReason.isNullOrEmpty()) "null" else "edit"
        EventTracker.getInstance().track(
            "livesdk_guest_connection_application_add_click",
            commonParams,
            Room::class.java,
            EventParams::class.java
        )
    }

    /**
     * 申请连麦-申请编辑点击
     * @param state 选择项
     */
    fun logApplicationEditClick(state: String) {
        // The cast requires singletonMap to return a HashMap, because the map is written to below.
        val commonParams = LiveUtils.singletonMap("type", state) as HashMap<String, String>
        commonParams["function_type"] = if (isRadioMode()) "radio" else "audience"
        putGuestConnectionType(commonParams)
        // The selection key repeats the state already stored under type, and the object this call
        // returns sends the event.
        LiveUtils.putTwoAndGetTracker(
            commonParams,
            "selection", state,
            "connect_type", "apply"
        )
            .track(
            "livesdk_guest_connection_application_edit_click",
            commonParams,
            Room::class.java,
            EventParams::class.java
            )
    }

    /**
     * 申请连麦--toast曝光
     * @param reason 申请失败原因
     */
    fun logToastShow(reason: String) {
        val commonParams = HashMap<String, String>()
        // Unlike the apply events, function_type here is always "audience", even in radio scenes.
        commonParams["function_type"] = "audience"
        LiveUtils
            .putTwoAndGetTracker(
                commonParams,
                "guest_connection_type", if (PlayStateHolder.getInstance().position == 1) "video" else "voice",
                "toast_reason", reason
            )
            .track(
                "livesdk_guest_connection_application_toast_show",
                commonParams,
                Room::class.java,
                EventParams::class.java
            )
    }

    // 当前场景是否属于 radio 类连麦场景
    fun isRadioMode(): Boolean {
        // Scene ids 5, 8 and 12 count as radio; any other scene returns false.
        return when (ServiceLocator.getService(IInteractService::class.java).getCurrentScene()) {
            5, 8, 12 -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Radio mode is checked first, so scene 8 with position 1 gives "live_chat" rather than
     * "video".
     */
    fun putGuestConnectionType(map: HashMap<String, String>) {
        map["guest_connection_type"] =
            if (isRadioMode()) "live_chat" else if (PlayStateHolder.getInstance().position == 1) "video" else "voice"
    }

    /**
     * 申请连麦-输入框被曝光
     */
    fun logApplicationAddShow() {
        val commonParams = HashMap<String, String>()
        commonParams["function_type"] = if (isRadioMode()) "radio" else "audience"
        commonParams["connect_type"] = "apply"
        putGuestConnectionType(commonParams)
        commonParams["application_status"] =
            if (LinkInRoomDataHolder.inst().applyReason.isNullOrEmpty()) "null" else "edit"
        EventTracker.getInstance().track(
            "livesdk_guest_connection_application_add_show",
            commonParams,
            Room::class.java,
            EventParams::class.java
        )
    }

    /**
     * Returns true only when the current sub-scene's play modes contain 4; a null anywhere along
     * the chain gives false.
     */
    fun isSeatFitEnabled(): Boolean {
        return LiveRoomViewModel.getOrCreate()
            ?.evroNexRoomSubScene?.value?.currentScene?.playModes?.contains(
                4
            ) ?: false
    }

    fun logApplySubmitClick() {
        val commonParams = HashMap<String, String>()
        commonParams["function_type"] = if (isRadioMode()) "radio" else "audience"
        commonParams["connect_type"] = "apply"
        putGuestConnectionType(commonParams)
        EventTracker.getInstance().track(
            "livesdk_guest_connection_apply_submit_click",
            commonParams,
            Room::class.java,
            EventParams::class.java
        )
    }

    /**
     * Caller params are added after the default, so a function_type entry in them replaces
     * "audience".
     */
    fun logEvent(event: String, params: Map<String, String>?) {
        val commonParams = HashMap<String, String>()
        commonParams["function_type"] = "audience"
        params?.let {
            commonParams.putAll(it)
        }
        EventTracker.getInstance().track(
            event,
            commonParams,
            Room::class.java,
            EventParams::class.java
        )
    }

    /**
     * 上麦结束
     */
    fun logOver(room: Room?, overReason: String, logParams: LogParams, connectTime: Long, talkTime: Long) {
        val params = HashMap<String, String>()
        // "limit_time_up" maps to timeout, and "kick_out" or "live_end" map to anchor. Any other
        // reason is counted as the audience leaving and also records breakPage, or an empty string
        // when it is null.
        when (overReason) {
            "limit_time_up" -> {
                params["over_type"] = "timeout"
            }
            "kick_out", "live_end" -> {
                params["over_type"] = "anchor"
            }
            else -> {
                params["over_type"] = "audience"
                params["break_page"] = LinkInRoomDataHolder.inst().breakPage ?: ""
            }
        }
        // Whole seconds since connectTime; for example, a connect 90,500 ms ago gives "90" because
        // integer division drops the remainder.
        params["duration"] = "${(System.currentTimeMillis() - connectTime) / 1000}"
        // talkTime is in milliseconds and is truncated to seconds, so 4,999 gives "4".
        params["camera_duration"] = "${talkTime / 1000}"
        params["previous_page"] = MatchReporter.getPreviousPage()
        params["is_rechargeble"] = if (BraveVelUtils.isAudiencePaidActive()) "1" else "0"
        LiveUtils.putWithLong(
            params,
            "live_type",
            "video_live",
            logParams.talkDuration,
            "talk_duration"
        )
        if (MatchReporter.isHomePageFresh()) {
            params["is_homepage_fresh"] = "1"
            LinkLogger.putRequestPage(params)
        }
        LinkLogger.putMatchEnterFrom(params)
        // This runs after the keys above, so its live_type, request_page and other values replace
        // any same keys set earlier, and for invites it also sets logParams.pageCode to 107.
        fillCommonParams(params, logParams)
        room?.let {
            it.circleInfo?.circleName?.let { name ->
                params["circle_name"] = name
            }
        }
        val isVideo = PlayStateHolder.getInstance().position == 1
        params["seat_fit_status"] = if (isSeatFitEnabled()) "on" else "off"
        // The false and isVideo arguments are passed to the pre-link check, and the result is
        // stored as "1" or "0".
        if (GuestListHelper.isPreLinkEnabled(false, isVideo)) {
            params["is_pre_link"] = "1"
        } else {
            params["is_pre_link"] = "0"
        }
        // Unlike the other events, this one passes the actual room, which may be null, instead of
        // Room::class.java.
        EventTracker.getInstance().track(
            "livesdk_guest_connection_over",
            params,
            room,
            EventParams::class.java
        )
    }

    fun logVoiceRoomShow() {
        val params = LiveUtils.mapOfTwo(
            "live_type", "video_live",
            "function_type", "audience"
        ) as HashMap<String, String>
        // request_page here is taken directly from the stored button source instead of being
        // mapped from a page code.
        val position = LinkInRoomDataHolder.inst().connectionButtonFrom

        params["request_page"] = position

        EventTracker.getInstance().track(
            "livesdk_audience_voice_room_show",
            params,
            Room::class.java,
            EventParams::class.java
        )
    }
}
