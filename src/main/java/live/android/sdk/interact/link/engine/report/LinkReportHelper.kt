package live.android.sdk.interact.link.engine.report

import app.core.ServiceManager
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.base.robust.LinkInRoomDataHolder

/**
 * Fills the shared fields of the link-mic (guest link) report events. Each put* writes one group
 * of fields into the event's parameter map, read from the current room and the link session kept
 * in [LinkInRoomDataHolder]; the caller then sends the map through EventTracker.
 * Callers: EvroNexRoomGuestWidget (apply, link end and watch-duration events).
 */
object LinkReportHelper {

    private fun currentRoom(): Room? = LiveRoomViewModel.getOrCreate()?.getCurrentRoom()?.value as Room?

    /** Request-page codes of the apply entrances (the table the callers write inline). */
    private fun requestPageName(code: Int): String? = when (code) {
        101 -> "seat"
        102 -> "bottom"
        103 -> "popup"
        110 -> "task"
        111 -> "top"
        112 -> "apply_panel"
        113 -> "card"
        else -> null
    }

    @JvmStatic
    fun putRoomInfo(map: MutableMap<String, String>) {
        val room = currentRoom() ?: return
        map["room_id"] = room.idStr
    }

    @JvmStatic
    @JvmOverloads
    fun putAnchorInfo(map: MutableMap<String, String>, isGuest: Boolean = false) {
        val room = currentRoom()
        if (room != null) {
            map["anchor_id"] = room.ownerUserId.toString()
        }
        if (isGuest) {
            map["user_type"] = "guest"
        }
    }

    @JvmStatic
    fun putUserInfo(map: MutableMap<String, String>) {
        map["user_id"] = KtvLinkHelper.getCurrentUserId().toString()
    }

    @JvmStatic
    fun putLinkSource(map: MutableMap<String, String>, source: Int) {
        map["link_source"] = source.toString()
    }

    @JvmStatic
    fun putScene(map: MutableMap<String, String>, scene: Int) {
        map["scene"] = scene.toString()
    }

    @JvmStatic
    fun putSceneInfo(map: MutableMap<String, String>) {
        val service: IInteractService? = ServiceManager.getService(IInteractService::class.java)
        if (service != null) {
            putScene(map, service.currentScene)
        }
    }

    @JvmStatic
    fun putHomepageInfo(map: MutableMap<String, String>) {
        map["is_homepage_fresh"] = "1"
    }

    @JvmStatic
    fun putEnterInfo(map: MutableMap<String, String>) {
        val holder = LinkInRoomDataHolder.inst()
        if (holder.enterSource.isNotEmpty()) {
            map["enter_from"] = holder.enterSource
        }
        if (holder.connectionButtonFrom.isNotEmpty()) {
            map["connection_button_from"] = holder.connectionButtonFrom
        }
    }

    @JvmStatic
    fun putLinkStatusInfo(map: MutableMap<String, String>) {
        val holder = LinkInRoomDataHolder.inst()
        map["is_applying"] = if (holder.applying) "1" else "0"
        if (holder.sytatoIdText.isNotEmpty()) {
            map["sytato_id"] = holder.sytatoIdText
        }
    }

    @JvmStatic
    @JvmOverloads
    fun putRequestPageInfo(map: MutableMap<String, String>, applyFrom: Int, isOver: Boolean = false) {
        requestPageName(applyFrom)?.let { map["request_page"] = it }
        if (isOver && LinkInRoomDataHolder.inst().breakPage.isNotEmpty()) {
            map["break_page"] = LinkInRoomDataHolder.inst().breakPage
        }
    }

    @JvmStatic
    fun putRequestPage(map: MutableMap<String, String>, code: Int) {
        requestPageName(code)?.let { map["request_page"] = it }
    }

    @JvmStatic
    fun putEffectInfo(map: MutableMap<String, String>, effect: String?) {
        if (effect != null) {
            map["effect_status"] = effect
        }
    }

    @JvmStatic
    fun putCommonInfo(map: MutableMap<String, String>) {
        val holder = LinkInRoomDataHolder.inst()
        if (holder.sessionId.isNotEmpty()) {
            map["session_id"] = holder.sessionId
        }
    }

    @JvmStatic
    fun putExtraInfo(map: MutableMap<String, String>) {
        val holder = LinkInRoomDataHolder.inst()
        if (holder.applySource.isNotEmpty()) {
            map["apply_source"] = holder.applySource
        }
        if (holder.applyReason.isNotEmpty() && !map.containsKey("apply_reason")) {
            map["apply_reason"] = holder.applyReason
        }
    }

    @JvmStatic
    fun putSeatInfo(map: MutableMap<String, String>) {
        map["online_cnt"] = LinkInRoomDataHolder.inst().onlineCount.toString()
    }

    @JvmStatic
    fun putWatchInfo(map: MutableMap<String, String>, isGuest: Boolean) {
        map["user_type"] = if (isGuest) "guest" else "audience"
    }

    /** The link type as the apply request sends it (LinkInRoomManager: "link_type" = the number). */
    @JvmStatic
    fun putLinkType(map: MutableMap<String, String>, linkType: Int?, fromRequest: Boolean) {
        map["link_type"] = linkType?.toString() ?: ""
        map["is_from_request"] = if (fromRequest) "1" else "0"
    }

    @JvmStatic
    fun putRequestInfo(map: MutableMap<String, String>, requests: List<*>?) {
        map["request_cnt"] = (requests?.size ?: 0).toString()
    }

    /** The link mode and its connection_type log value, from the interact service. */
    @JvmStatic
    fun putLinkMode(map: MutableMap<String, String>) {
        val service: IInteractService? = ServiceManager.getService(IInteractService::class.java)
        if (service != null) {
            map["link_mode"] = service.linkMode.toString()
            map["connection_type"] = service.linkConnectionType ?: ""
        }
    }

    /** The play modes running in the room (the room view model's play-mode log context). */
    @JvmStatic
    fun putPlayMode(map: MutableMap<String, String>) {
        val modes = LiveRoomViewModel.getOrCreate()?.playModeLogContext?.value?.playModes?.value ?: return
        if (modes.isNotEmpty()) {
            map["play_mode"] = modes.joinToString(",")
        }
    }
}
