/*
 * Builds and sends analytics events for paid co-hosting play modes. These are show and click
 * events for the rechargeable entry and the add-time button, a play-mode-over event from the
 * anchor or audience side, and paired watch and watch-duration events for the auction and normal
 * modes. Each event is a LinkedHashMap of string params filled through LinkLogger helpers and
 * handed to EventTracker with Room as the class argument. The shared PlayModeState holds the start
 * times and active flags that turn start and end calls into durations, and supplies the money and
 * time values read at report time. An end call sends nothing unless its start call ran first.
 */
package app.sytato.playmode

import app.prefs.LiveSettingKeys2
import app.link.event.LinkLogger
import live.interact.scene.SceneProvider
import app.prefs.LivePluginProperties
import app.live.room.LiveRoomViewModel
import app.interact.model.PaidTag
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * 统一的PlayMode/互动会话埋点上报工具。
 *
 */
object PlayModeReporter {

    @JvmField
    val state = PlayModeState()

    /**
     * The anchor switched the paid play mode (auction on): the mode that ran so far is reported
     * as over; the caller then restarts the play time with state.update().
     */
    fun onAnchorSwitch() {
        // startTime stays 0 until recordStartTime or update runs, and reset sets it back to 0, so
        // no over event is sent when no anchor play time was recorded.
        if (state.startTime > 0) {
            reportAnchorPlayModeOver()
        }
    }

    @JvmStatic
    fun reportRechargeableShow(anchorId: String, roomId: String) {
        val map = LinkedHashMap<String, String>()
        LinkLogger.putLiveType(map, LinkLogger.currentScene())
        map["anchor_id"] = anchorId
        map["room_id"] = roomId
        // Unlike the play-mode events, this event and the add-time events pass the current scene
        // to the common-params helper.
        LinkLogger.putCommonParams(map, LinkLogger.currentScene())
        EventTracker.getInstance().sendLog("livesdk_anchor_audience_connection_rechargeable_show", map, Room::class.java)
    }

    fun reportAddTimeClick(toUserId: Long) {
        val map = LinkedHashMap<String, String>()
        // The user id is sent as its decimal string, so 123456 becomes "123456".
        map["to_user_id"] = toUserId.toString()
        LinkLogger.putCommonParams(map, LinkLogger.currentScene())
        EventTracker.getInstance().sendLog("livesdk_anchor_audience_connection_add_time_click", map, Room::class.java)
    }

    fun reportAddTimeShow(toUserId: Long) {
        val map = LinkedHashMap<String, String>()
        map["to_user_id"] = toUserId.toString()
        LinkLogger.putCommonParams(map, LinkLogger.currentScene())
        EventTracker.getInstance().sendLog("livesdk_anchor_audience_connection_add_time_show", map, Room::class.java)
    }

    fun reportAnchorPlayModeOver() {
        val map = LinkedHashMap<String, String>()
        LinkLogger.putCommonParams(map)
        // Any null along this safe-call chain yields null, so a missing view model, scene or
        // play-mode list reports seat_fit_status "off"; an empty list still goes to
        // putSeatFitStatus.
        val list = LiveRoomViewModel.getOrCreate()?.evroNexRoomSubScene?.value?.currentScene?.playModes
        if (list == null) {
            map["seat_fit_status"] = "off"
        } else {
            LinkLogger.putSeatFitStatus(map)
        }
        map["play_mode"] = "rechargeable_auction"
        // Money and time are read live through the state getters from the auction dialog
        // controller, and are 0 when the bid chat holder is disabled.
        map["source"] = state.source
        map["money"] = state.auctionMoney.toString()
        map["time"] = state.auctionTime.toString()
        // Elapsed time is measured from the anchor's startTime, and zero or negative elapsed time
        // leaves duration out. Integer division truncates, so startTime 10_000 and now 75_500 give
        // "65".
        if (System.currentTimeMillis() - state.startTime > 0) {
            map["duration"] = ((System.currentTimeMillis() - state.startTime) / 1000).toString()
        }
        map["rechargeable_card_status"] = if (LiveSettingKeys2.NORMAL_PAID_SYTATO_USE_EXPLAIN_CARD_PLAYMODE.value) "on" else "off"
        map["rechargeable_intro_status"] = if (LiveSettingKeys2.NORMAL_PAID_SYTATO_DESC_SWITCH.value) "on" else "off"
        // The same description setting feeds both the label list and the intro text.
        val setExtra = LiveSettingKeys2.NORMAL_PAID_SYTATO_DESC_CONTENT.value
        map["rechargeable_label"] = joinLabels(setExtra.savedTagInfos)
        map["rechargeable_intro"] = setExtra.savedDesc
        EventTracker.getInstance().sendLog("livesdk_anchor_playmode_over", map, Room::class.java)
    }

    fun reportAudiencePlayModeOver() {
        val map = LinkedHashMap<String, String>()
        LinkLogger.putCommonParams(map)
        val list = LiveRoomViewModel.getOrCreate()?.evroNexRoomSubScene?.value?.currentScene?.playModes
        if (list == null) {
            map["seat_fit_status"] = "off"
        } else {
            LinkLogger.putSeatFitStatus(map)
        }
        // This report uses the same event name as the anchor report; play_mode and the money and
        // time source set them apart, since paid settings are taken by priority instead of from
        // the auction controller.
        map["play_mode"] = "rechargeable_normal"
        map["source"] = state.source
        map["money"] = state.paidMoney.toString()
        map["time"] = state.paidTime.toString()
        map["rechargeable_card_status"] = if (LiveSettingKeys2.NORMAL_PAID_SYTATO_USE_EXPLAIN_CARD_PLAYMODE.value) "on" else "off"
        map["rechargeable_intro_status"] = if (LiveSettingKeys2.NORMAL_PAID_SYTATO_DESC_SWITCH.value) "on" else "off"
        // Timed from sessionStartTime rather than startTime, so the duration depends on
        // recordSessionStart having run.
        if (System.currentTimeMillis() - state.sessionStartTime > 0) {
            map["duration"] = ((System.currentTimeMillis() - state.sessionStartTime) / 1000).toString()
        }
        val setExtra = LiveSettingKeys2.NORMAL_PAID_SYTATO_DESC_CONTENT.value
        map["rechargeable_label"] = joinLabels(setExtra.savedTagInfos)
        map["rechargeable_intro"] = setExtra.savedDesc
        EventTracker.getInstance().sendLog("livesdk_anchor_playmode_over", map, Room::class.java)
    }

    fun onAuctionStart() {
        // The active flag turns repeat start calls into no-ops, so only one watch event is sent
        // until onAuctionEnd clears the flag.
        if (state.auctionActive) return

        val map = LinkedHashMap<String, String>()
        LinkLogger.putCommonParams(map)
        val list = LiveRoomViewModel.getOrCreate()?.evroNexRoomSubScene?.value?.currentScene?.playModes
        if (list == null) {
            map["seat_fit_status"] = "off"
        } else {
            LinkLogger.putSeatFitStatus(map)
        }
        map["play_mode"] = "rechargeable_auction"
        EventTracker.getInstance().sendLog("livesdk_audience_playmode_room_watch", map, Room::class.java)

        // The flag and start time are set only after the event is sent, and onAuctionEnd relies on
        // both.
        state.apply {
            auctionActive = true
            auctionStartTime = System.currentTimeMillis()
        }
    }

    fun onAuctionEnd() {
        if (!state.auctionActive) return

        val map = LinkedHashMap<String, String>()
        LinkLogger.putCommonParams(map)
        val list = LiveRoomViewModel.getOrCreate()?.evroNexRoomSubScene?.value?.currentScene?.playModes
        if (list == null) {
            map["seat_fit_status"] = "off"
        } else {
            LinkLogger.putSeatFitStatus(map)
        }
        map["play_mode"] = "rechargeable_auction"
        // Example: a start at 1_000_000 ms and an end at 1_004_999 ms give duration "4", while
        // equal timestamps send no duration.
        if (System.currentTimeMillis() - state.auctionStartTime > 0) {
            map["duration"] = ((System.currentTimeMillis() - state.auctionStartTime) / 1000).toString()
        }
        EventTracker.getInstance().sendLog("livesdk_audience_playmode_room_watch_duration", map, Room::class.java)

        // Clearing the flag lets the next onAuctionStart send a fresh watch event.
        state.apply {
            auctionActive = false
            auctionStartTime = 0
        }
    }

    fun onNormalStart() {
        // Same guard and pairing as the auction methods, but with normalActive and
        // normalStartTime, so auction and normal watches are tracked independently.
        if (state.normalActive) return

        val map = LinkedHashMap<String, String>()
        LinkLogger.putCommonParams(map)
        val list = LiveRoomViewModel.getOrCreate()?.evroNexRoomSubScene?.value?.currentScene?.playModes
        if (list == null) {
            map["seat_fit_status"] = "off"
        } else {
            LinkLogger.putSeatFitStatus(map)
        }
        map["play_mode"] = "rechargeable_normal"
        EventTracker.getInstance().sendLog("livesdk_audience_playmode_room_watch", map, Room::class.java)

        state.apply {
            normalActive = true
            normalStartTime = System.currentTimeMillis()
        }
    }

    fun onNormalEnd() {
        if (!state.normalActive) return

        val map = LinkedHashMap<String, String>()
        LinkLogger.putCommonParams(map)
        val list = LiveRoomViewModel.getOrCreate()?.evroNexRoomSubScene?.value?.currentScene?.playModes
        if (list == null) {
            map["seat_fit_status"] = "off"
        } else {
            LinkLogger.putSeatFitStatus(map)
        }
        map["play_mode"] = "rechargeable_normal"
        if (System.currentTimeMillis() - state.normalStartTime > 0) {
            map["duration"] = ((System.currentTimeMillis() - state.normalStartTime) / 1000).toString()
        }
        EventTracker.getInstance().sendLog("livesdk_audience_playmode_room_watch_duration", map, Room::class.java)

        // Clearing the flag lets the next onNormalStart send a fresh watch event.
        state.apply {
            normalActive = false
            normalStartTime = 0
        }
    }

    /**
     * Joins tag names with commas and skips null or empty names; null input, an empty list or
     * all-empty names give "". Example: names "A", "", "B" build "A,B,", and the trailing comma is
     * then cut to give "A,B".
     */
    fun joinLabels(list: List<PaidTag>?): String {
        if (list == null) return ""
        val sb = StringBuilder()
        list.forEach {
            if (!it.name.isNullOrEmpty()) sb.append(it.name).append(",")
        }
        return if (sb.length > 0) {
            // lastIndex points at the trailing comma and substring's end is exclusive, so only
            // that comma is dropped.
            sb.substring(0, sb.lastIndex)
        } else ""
    }
}
