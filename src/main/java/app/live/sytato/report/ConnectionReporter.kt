/*
 * Builds and sends analytics events for link, voice room and KTV sessions. Each method fills a
 * fresh string map and reads flags from the DataCenter and shared settings. LinkLogger helpers add
 * common fields, and the map then goes to EventTracker with the Room and EventParams classes. The
 * connection-over report also resets shared state: the stored peak link count and the paid mode
 * setting. A second call therefore reports the reset values.
 */
package app.live.sytato.report

import android.os.SystemClock
import app.live.message.SongInfo
import app.prefs.LiveSettingKeys2
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.room.InteractionViewModel
import app.live.sdk.base.viewmodel.audio.mode.AudioPlayModeHelper
import app.live.sdk.room.common.util.isAnchor
import live.base.robust.LinkInRoomDataHolder
import app.live.battle.bomb.BombReporter
import app.link.event.LinkLogger
import app.link.event.SytaToTagUtil
import app.sytato.queue.LinkUserInfoCenter
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.sdk.room.interact.sytato.grouppk.model.data.GroupPkInfo
import app.core.ServiceLocator
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.circleinfo.CircleInfo
import com.bytedance.ies.sdk.widgets.DataCenter

class ConnectionReporter(
    private val dataCenter: DataCenter,
    viewModel: InteractionViewModel?
) {
    /**
     * Both invite guide events carry the same request_page and user_type fields and differ only in
     * event name.
     */
    fun reportInviteGuideIconClick(userType: String) {
        val hashMap: MutableMap<String, String?> = LinkedHashMap()
        hashMap["request_page"] = "seat"
        hashMap["user_type"] = userType
        EventTracker.getInstance().track("anchor_invite_guide_icon_click", hashMap, Room::class.java)
    }

    fun reportInviteGuideShow(userType: String) {
        val hashMap: MutableMap<String, String?> = LinkedHashMap()
        hashMap["request_page"] = "seat"
        hashMap["user_type"] = userType
        EventTracker.getInstance().track("anchor_invite_guide_show", hashMap, Room::class.java)
    }

    fun reportKtvOver(startTime: Long, withShootWay: Boolean) {
        val map = HashMap<String, String?>()
        // Durations are whole seconds on the elapsedRealtime clock, so startTime must come from
        // that clock. With startTime 10000 and a current value of 75500 the map gets 65. A
        // startTime of zero or less leaves duration out.
        if (startTime > 0) {
            map["duration"] = ((SystemClock.elapsedRealtime() - startTime) / 1000).toString()
        }
        val booleanValue = dataCenter.get(
            "data_audio_chat_support_send_gift_to_linker",
            true
        )!!
        map["gift_guest_switch_type"] = if (booleanValue) "on" else "off"
        if (withShootWay) {
            LinkLogger.putShootWay(map)
        }
        LinkLogger.putCommonParams(map)
        EventTracker.getInstance().track(
            "livesdk_anchor_ktv_over",
            map,
            Room::class.java,
            EventParams::class.java
        )
    }

    fun reportAnchorAudienceConnectionOver(
        startTime: Long,
        type: Int,
        withShootWay: Boolean,
        cameraDuration: Long,
        isAvatarUsed: Boolean,
        isDirectShoot: Boolean,
        info: CircleInfo?
    ) {
        val map = HashMap<String, String?>()
        LinkLogger.putSceneInfo(map, type)
        // Type 5 is tagged party only when the stored play mode, read with 24 as its default,
        // passes AudioPlayModeHelper.isValidMode.
        if (type == 5) {
            val dataCenter = dataCenter
            if (dataCenter != null) {
                val mode = dataCenter["data_room_audio_chat_play_mode", 24]!!
                if (AudioPlayModeHelper.isValidMode(mode)) {
                    map["function_type"] = "party"
                }
            }
        }
        // Type 9 adds the camera fields: camera_duration is an empty string when the duration is
        // zero or negative, and is_avatar_used is 1 or 0.
        if (type == 9) {
            map["is_camera_allow"] =
                if (LiveSettingKeys2.KTV_ALLOW_SINGER_OPEN_CAMERA.value) "on" else "off"
            map["camera_duration"] = if (cameraDuration > 0) cameraDuration.toString() else ""
            map["is_avatar_used"] = if (isAvatarUsed) "1" else "0"
        }
        if (startTime > 0) {
            map["duration"] = ((SystemClock.elapsedRealtime() - startTime) / 1000).toString()
        }
        // Report the peak count minus one and reset it for the next session.
        map["connect_pcu"] =
            (if (LinkInRoomDataHolder.inst().connectPcu > 0) LinkInRoomDataHolder.inst().connectPcu - 1 else 0).toString()
        // With a stored peak of 3 the event reports 2, and after this reset a second call with no
        // new links reports 0.
        LinkInRoomDataHolder.inst().connectPcu = 0
        map["over_type"] = "anchor"
        val interactService = ServiceLocator.getService(
            IInteractService::class.java
        )
        val scene: String = interactService.changeMode2String(8)
        map["send_gift_scene"] = scene
        val booleanValue = dataCenter["data_audio_chat_support_send_gift_to_linker", true]!!
        map["gift_guest_switch_type"] = if (booleanValue) "on" else "off"
        map["play_shoot_switch_type"] = "off"
        if (withShootWay) {
            LinkLogger.putShootWay(map)
        }
        LinkLogger.putCommonParams(map)
        val tracker = EventTracker.getInstance()
        tracker.getFilter(
            EventParams::class.java
        )
        // This runs after putShootWay, so it replaces any shoot_way value already in the map with
        // direct_shoot or the literal text null.
        if (isDirectShoot) {
            map["shoot_way"] = "direct_shoot"
        } else {
            map["shoot_way"] = "null"
        }
        // circle_name is added only when both the circle info and its name are non-null.
        if (info != null && info.circleName != null) {
            map["circle_name"] = info.circleName
        }
        LinkLogger.putReminderSettings(map, KtvLinkHelper.getCurrentScene())
        map["play_mode"] = SytaToTagUtil.buildTypeTag()
        // The paid link mode flag is consumed once it has been reported.
        var rechargeable_mode_status = "off"
        if (LiveSettingKeys2.fenneVanOpenedPaidSytato.value) {
            rechargeable_mode_status = "on"
            LiveSettingKeys2.fenneVanOpenedPaidSytato.setValue(false)
        }
        map["rechargeable_mode_status"] = rechargeable_mode_status
        // Unlike the other reports, this one passes a filled EventParams object with a fixed page,
        // category and action instead of the EventParams class.
        val params = EventParams()
        params.page = "live_detail"
        params.category = "live"
        params.action = "click"
        EventTracker.getInstance().track(
            "anchor_audience_connection_over",
            map,
            params,
            Room::class.java
        )
    }

    fun reportAudienceVoiceRoomShow(type: Int, subType: Int, info: CircleInfo?) {
        val map = HashMap<String, String?>()
        LinkLogger.putFunctionType(map, type, subType)
        LinkLogger.putLinkInfo(map)
        LinkLogger.putPlayType(map)
        // is_quick_invite is 1 when the room's quick-invite flag, read with false as its default,
        // is set, and 0 otherwise.
        map["is_quick_invite"] =
            if (dataCenter["data_enter_room_is_quick_invite", false]!!) "1" else "0"
        if (info != null && info.circleName != null) {
            map["circle_name"] = info.circleName
        }
        LinkLogger.putVideoInfo(map, true)
        EventTracker.getInstance().track(
            "audience_voice_room_show",
            map,
            Room::class.java,
            EventParams::class.java
        )
    }

    fun reportVoiceRoomWatchDuration(
        startTime: Long,
        type: Int,
        info: CircleInfo?,
        isGroupPkResult: Boolean,
        result: Int?,
        groupPkInfo: GroupPkInfo?
    ) {
        val map = HashMap<String, String?>()
        // Here duration is always sent: with startTime 0 it is 0, and with startTime 5000 and a
        // clock value of 65000 it is 60.
        map["duration"] =
            (if (startTime > 0) (SystemClock.elapsedRealtime() - startTime) / 1000 else 0).toString()
        // The group PK result goes to putFunctionType in the position the voice room show report
        // uses for its subtype.
        LinkLogger.putFunctionType(map, type, result)
        map["is_quick_invite"] =
            if (dataCenter["data_enter_room_is_quick_invite", false]!!) "1" else "0"
        LinkLogger.putPlayType(map)
        if (isGroupPkResult) {
            // Bomb play type fields are added only for group PK results.
            BombReporter.addBombPlayType(map)
        }
        if (info != null && info.circleName != null) {
            map["circle_name"] = info.circleName
        }
        // When the link user center is missing, is_set_seat_name becomes 0 and seat_num becomes
        // the text null, since toString on a null Int gives null.
        val linkUserInfoCenter = ServiceLocator.getService(
            IInteractService::class.java
        ).linkUserInfoCenter as LinkUserInfoCenter?
        map["is_set_seat_name"] =
            if ((linkUserInfoCenter?.seatNum ?: 0) > 0) "1" else "0"
        map["seat_num"] = linkUserInfoCenter?.seatNum.toString()
        // Pre-link status is checked with both flags false and sent as 1 or 0.
        if (GuestListHelper.isPreLinkEnabled(
                false,
                false
            )
        ) map["is_pre_link"] = "1" else map["is_pre_link"] = "0"
        map["seat_fit_status"] = "off"
        // Group PK duration and stage are sent only for type 5 with group PK info present.
        if (groupPkInfo != null && type == 5) {
            map["grouppk_duration"] = groupPkInfo.duration.toString()
            map["grouppk_stage"] = groupPkInfo.stage
        }
        LinkLogger.putVideoInfo(map, true)
        EventTracker.getInstance().track(
            "livesdk_voice_room_watch_duration",
            map,
            Room::class.java,
            EventParams::class.java
        )
    }

    fun reportSingRoomPlay() {
        // This event carries no extra fields, so a null map is passed.
        EventTracker.getInstance().track("sing_room_play", null, Room::class.java, EventParams::class.java)
    }

    fun reportSingRoomWatchDuration(startTime: Long) {
        // This uses the same duration rule as the voice room report: seconds since startTime, or 0
        // when startTime is not positive.
        val map = HashMap<String, String?>()
        map["duration"] =
            (if (startTime > 0) (SystemClock.elapsedRealtime() - startTime) / 1000 else 0).toString()
        EventTracker.getInstance().track(
            "livesdk_sing_room_watch_duration",
            map,
            Room::class.java,
            EventParams::class.java
        )
    }

    fun reportUserCameraOpenClick(
        clickType: String,
        buttonOn: Boolean,
        source: String?,
        isAutoAccept: Boolean,
        connectType: String?,
        selectedSongs: List<SongInfo>?
    ) {
        val map = HashMap<String, String?>()
        // The scene comes from the interaction service, not a parameter, and drives both the scene
        // info and the guest connection type.
        val scene = ServiceLocator.getService(
            IInteractService::class.java
        ).currentScene
        LinkLogger.putSceneInfo(map, scene)
        map["function_type"] = "ktv"
        map["user_type"] =
            if (isAnchor(dataCenter)) "anchor" else "guest"
        map["button_type"] = if (buttonOn) "on" else "off"
        map["click_type"] = clickType
        // Connection type, request page and approval fields are added only for guests, not for the
        // anchor.
        if (!isAnchor(dataCenter)) {
            // The last argument is true only for a non-null, non-empty song list.
            LinkLogger.putGuestConnectionType(
                map,
                scene,
                selectedSongs != null && !selectedSongs.isEmpty()
            )
            // connect_type falls back to an empty string. In the mapping below, 113 becomes card,
            // an unlisted code passes through unchanged and a null source becomes an empty string.
            map["connect_type"] = connectType ?: ""
            // Numeric request sources are reported by page name.
            map["request_page"] = when (source) {
                "101" -> "seat"
                "102" -> "bottom"
                "103" -> "popup"
                "104" -> "seat_popup"
                "113" -> "card"
                else -> source ?: ""
            }
            // is_approve_needed is sent only for apply requests: 0 when the request is
            // auto-accepted, 1 otherwise.
            if ("apply" == connectType) {
                map["is_approve_needed"] = if (isAutoAccept) "0" else "1"
            }
        }
        EventTracker.getInstance().track(
            "livesdk_audience_connection_user_camera_open_click",
            map,
            EventParams::class.java,
            Room::class.java
        )
    }

    companion object {

    }
}
