/*
 * Sends live-room admin analytics events through EventTracker, such as admin, mute and blocklist
 * actions, settings pages, privilege settings and block words. Most methods pass reportEvent a
 * builder that fills a fresh string map. Builders combine small function objects such as
 * UserTypeParams with fixed keys, and MediaTypeParams adds live_type "media" based on the room
 * state in LiveRoomViewModel. A later write to the same key wins, so the order of steps inside a
 * builder decides the final values.
 */
package app.live.admin

import app.common.util.LiveTypeHelper
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.livesdkapi.depend.model.live.Room

object AdminTracker {
    /**
     * Creates an empty HashMap, runs params on it, and then tracks the map with a new EventParams.
     * An Exception from the builder or from track drops that event without the caller seeing an
     * error.
     */
    fun reportEvent(event: String, params: (HashMap<String, String>) -> Unit) {
        try {
            val dataMap = HashMap<String, String>().apply(params)
            EventTracker.getInstance().track(event, dataMap, EventParams(), Room::class.java)
        } catch (e: Exception) {
            // Tracking failures are ignored.
        }
    }

    @JvmStatic
    fun trackAnchorAdminCancelClick(isAnchor: Boolean, toUserId: Long, buttonType: String) {
        reportEvent("livesdk_anchor_admin_cancel_click") {
            // MediaTypeParams runs last and only adds live_type. For example, anchor true and
            // toUserId 42 in a media room give user_type anchor, to_user_id 42, request_page room,
            // the given button_type, and live_type media.
            UserTargetParams(isAnchor, toUserId)(it)
            it["request_page"] = "room"
            it["button_type"] = buttonType
            MediaTypeParams(it)
        }
    }

    @JvmStatic
    fun logClick(params: Map<String, String>, toUserId: Long, buttonType: String) {
        reportEvent("livesdk_anchor_admin_cancel_click") {
            // Caller entries go in first so the fixed keys below override them. For example, a
            // caller's to_user_id 7 with toUserId 42 ends as 42.
            it.putAll(params)
            it["to_user_id"] = toUserId.toString()
            it["request_page"] = "room"
            it["button_type"] = buttonType
            MediaTypeParams(it)
        }
    }

    @JvmStatic
    fun trackAnchorAdminListShow() {
        // MediaTypeParams is the whole builder, so the map holds only live_type media in a media
        // room and is empty otherwise.
        reportEvent("livesdk_anchor_admin_list_show", MediaTypeParams)
    }

    @JvmStatic
    fun trackAnchorBlocklistCancelClick(isAnchor: Boolean, toUserId: Long, buttonType: String) {
        reportEvent("livesdk_anchor_blocklist_cancel_click") {
            UserTargetParams(isAnchor, toUserId)(it)
            // Unlike the admin cancel event, no live_type is added.
            it["button_type"] = buttonType
            it["request_page"] = "room"
        }
    }

    @JvmStatic
    fun trackAnchorBlocklistShow(isAnchor: Boolean) {
        // The UserTypeParams instance is the whole builder, so the map has only user_type.
        reportEvent("livesdk_anchor_blocklist_show", UserTypeParams(isAnchor))
    }

    @JvmStatic
    fun trackAnchorMuteCancelClick(isAnchor: Boolean, toUserId: Long, buttonType: String) {
        reportEvent("livesdk_anchor_mute_cancel_click") {
            UserTargetParams(isAnchor, toUserId)(it)
            it["button_type"] = buttonType
            it["request_page"] = "room"
        }
    }

    @JvmStatic
    fun trackAnchorMuteListShow(isAnchor: Boolean) {
        reportEvent("livesdk_anchor_mute_list_show", UserTypeParams(isAnchor))
    }

    @JvmStatic
    fun trackAnchorSetPageClick(isAnchor: Boolean) {
        reportEvent("livesdk_anchor_set_page_click") {
            UserTypeParams(isAnchor)(it)
            // The check ignores the isAnchor argument. live_type is added only when the view
            // model's isAnchor2 is false and the current room is a media room.
            if (isMediaRoomAllowed()) {
                it["live_type"] = "media"
            }
        }
    }

    @JvmStatic
    fun trackAnchorSetPageShow(isAnchor: Boolean) {
        reportEvent("livesdk_anchor_set_page_show") {
            UserTypeParams(isAnchor)(it)
            if (isMediaRoomAllowed()) {
                it["live_type"] = "media"
            }
        }
    }

    @JvmStatic
    fun trackBlocklistToastClick(isAnchor: Boolean, toUserId: Long, actionType: String) {
        reportEvent("livesdk_blocklist_toast_click") {
            // The map contains exactly user_type, to_user_id and action_type.
            UserTargetActionParams(isAnchor, toUserId, actionType)(it)
        }
    }

    @JvmStatic
    fun trackPrivilegeSetClick() {
        reportEvent("livesdk_admin_privilege_set_click") {
            it["request_page"] = "room"
            MediaTypeParams(it)
        }
    }

    @JvmStatic
    fun reportAdminPrivilegeButtonClick(actionType: String) {
        reportEvent("livesdk_admin_privilege_button_click") {
            it["request_page"] = "room"
            it["action_type"] = actionType
            MediaTypeParams(it)
        }
    }

    @JvmStatic
    fun trackPrivilegeSetShow() {
        reportEvent("livesdk_admin_privilege_set_show") {
            it["request_page"] = "room"
            MediaTypeParams(it)
        }
    }

    fun trackMiniWindowLiveSwitch(
        room: Room?,
        isClick: Boolean,
        isSwitchOpen: Boolean,
        isOsOpen: Boolean
    ) {
        // This call bypasses reportEvent, so exceptions from track reach the caller. A null room
        // gives a null room_id, an anchor_id of the string "null" from toString on a null Long?,
        // and room_layout normal.
        EventTracker.getInstance().track(
            "livesdk_mini_window_live_switch",
            mapOf(
                "room_id" to room?.idStr,
                "anchor_id" to (room?.ownerUserId).toString(),
                "live_type" to LiveTypeHelper.typeToString(room?.streamType),
                "room_layout" to if (room?.isMediaRoom == true) "media" else "normal",
                "action_type" to if (isClick) "click" else "modify",
                "live_mini_window_switch_status" to if (isSwitchOpen) "1" else "0",
                "live_mini_window_status_os" to if (isOsOpen) "1" else "0",
            ),
        )
    }

    @JvmStatic
    fun isMediaRoom(): Boolean {
        // The whole chain is null-safe. A missing view model, room or isMediaRoom value yields
        // false.
        return LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.isMediaRoom == true
    }

    // Media room that is not marked by the anchor flag.
    @JvmStatic
    fun isMediaRoomAllowed(): Boolean {
        // isAnchor2 must be exactly false. A null value compares unequal to false, so an unknown
        // anchor state returns false even in a media room.
        return LiveRoomViewModel.getOrCreate()?.isAnchor2?.value == false
            && LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.isMediaRoom == true
    }

    fun trackEarphoneMonitorSwitch(isOn: Boolean, isEffective: Boolean) {
        // isEffective selects which of the two event names is sent. As with the mini window event,
        // there is no try/catch here.
        val key = if (isEffective) "livesdk_earphone_monitor_effective_switch"
        else "livesdk_earphone_monitor_switch"
        EventTracker.getInstance().track(
            key,
            mapOf("action_type" to if (isOn) "1" else "0"),
            Room::class.java, EventParams::class.java
        )
    }
    /** A block word was added; [onAnchorLive] marks the anchor side, [word] is the added text. */
    @JvmStatic
    fun reportTelnoTroSet(onAnchorLive: Boolean, word: String) {
        // Block word events pair user_type with the raw word or toast text.
        reportEvent("livesdk_block_word_set") {
            UserTypeParams(onAnchorLive)(it)
            it["word"] = word
        }
    }

    /** Adding a block word failed and a toast was shown; [toastType] names the failure. */
    @JvmStatic
    fun reportTelnoTroSetToast(onAnchorLive: Boolean, toastType: String) {
        reportEvent("livesdk_block_word_set_toast") {
            UserTypeParams(onAnchorLive)(it)
            it["toast_type"] = toastType
        }
    }

    /** A block word was removed; [word] is the removed text. */
    @JvmStatic
    fun reportTelnoTroCancel(onAnchorLive: Boolean, word: String) {
        reportEvent("livesdk_block_word_cancel") {
            UserTypeParams(onAnchorLive)(it)
            it["word"] = word
        }
    }

    /** The add-block-word button was clicked. */
    @JvmStatic
    fun reportTelnoTroSetClick(onAnchorLive: Boolean) {
        reportEvent("livesdk_block_word_set_click", UserTypeParams(onAnchorLive))
    }
}
