/*
 * Builds and sends analytics events for the bomb link game and the guest battle panel, and tags a
 * log map with the bomb play type. Each report method fills a string map with the linked user
 * count and event fields, passes it to LinkLogger.putCommonParams, then sends it through
 * EventTracker under a fixed event name with Room as the class argument. Two methods first ask
 * PatchProxy whether the call is handled elsewhere and return early if so.
 */
package app.live.battle.bomb

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.link.event.LinkLogger
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.stats.EventTracker
import live.util2.LiveUtils

object BombReporter {
    fun addBombPlayType(logMap: MutableMap<String, String>) {
        if (PatchProxy.proxy(arrayOf(logMap), this, changeQuickRedirect, false, 21706).isSupported) {
            return
        }
        val BOMB_MODE = "bomb"
        // A missing play_type counts as empty, so the bomb tag becomes the whole value.
        val existingType: String = logMap["play_type"] ?: ""

        // This is a substring check, so any value already containing "bomb" is left alone and
        // repeated calls never add the tag twice.
        if (existingType.contains(BOMB_MODE)) {
            return
        }
        
        val isNotEmpty = existingType.length > 0
        // Example: "pk" becomes "pk,bomb", while an empty value becomes plain "bomb".
        val newType = LiveUtils.newStringBuilder(existingType)
            .append(if (isNotEmpty) ",$BOMB_MODE" else BOMB_MODE)
            .toString()
            
        logMap["play_type"] = newType
    }
    fun reportQuitWindow(clickContent: String) {
        if (PatchProxy.proxy(arrayOf(clickContent), this, changeQuickRedirect, false, 21710).isSupported) {
            return
        }
        val logParams = LiveUtils.newEmptyMapChecked(clickContent, "clickContent") as HashMap<String, String>
        logParams["user_cnt"] = KtvLinkHelper.getLinkedUserCount().toString()
        logParams["game_name"] = "bomb"
        // The same clickContent is both checked above and logged here.
        logParams["click_content"] = clickContent
        LinkLogger.putCommonParams(logParams)
        EventTracker.getInstance().sendLog("livesdk_connection_game_quit_window", logParams, Room::class.java)
    }
    /**
     * Logs the start/restart/stop button of the guest battle panel: actionType is "new_game",
     * "restart_game" or "stop", reason what starting the battle answered ("" when none started).
     */
    fun reportLaunchClick(actionType: String, reason: String) {
        val logParams = HashMap<String, String>()
        logParams["user_cnt"] = KtvLinkHelper.getLinkedUserCount().toString()
        logParams["action_type"] = actionType
        logParams["reason"] = reason
        LinkLogger.putCommonParams(logParams)
        EventTracker.getInstance().sendLog("livesdk_guest_battle_launch_click", logParams, Room::class.java)
    }

    /** Logs a tap on the guest battle panel's duration row (the time picker opens). */
    fun reportTimeClick() {
        val logParams = HashMap<String, String>()
        logParams["user_cnt"] = KtvLinkHelper.getLinkedUserCount().toString()
        LinkLogger.putCommonParams(logParams)
        EventTracker.getInstance().sendLog("livesdk_guest_battle_time_click", logParams, Room::class.java)
    }
    /**
     * Passed to the PatchProxy checks at the start of addBombPlayType and reportQuitWindow.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
