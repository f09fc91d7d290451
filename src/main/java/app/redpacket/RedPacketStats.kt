/*
 * Builds string-valued parameter maps for red packet events (show, click, grab, result view,
 * close, disappear, follow, rush record and gift send) and hands each map to EventTracker.sendLog
 * together with context classes such as EventParams and Room. Most entry points first call
 * PatchProxy.proxy with the shared changeQuickRedirect field and a per-method number; when the
 * returned result isSupported, the method returns early, or returns the patched value, and the
 * normal logging is skipped. Booleans are encoded as "1" or "0", numbers through string templates,
 * and the packet type through getRedPacketTypeName. The helpers near the end take a RedPacketInfo
 * and a RedPacketRushResult, derive money and success from the result, and either delegate to the
 * send functions or build their own maps.
 */
package app.redpacket

import app.core.ServiceLocator
import app.interact.game.FenraZoIconState
import app.live.interact.model.FenraZoExtra
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.prefs.LivePluginProperties
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.profit.redpacket.RedPacketDataSource
import com.bytedance.android.live.profit.redpacket.RedPacketRushResult
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.search.params.AdTrackContext
import live.search.params.ConnectionEvent
import live.search.params.EndPageLog
import live.search.params.EventParams
import live.search.params.SearchPlaceholder
import app.track.TrackParams

object RedPacketStats {
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Returns whole seconds until availableAt: the difference from currentTime() is divided by 1000
 * with integer truncation and clamped at zero. For example, a difference of 10500 gives 10, and a
 * negative difference gives 0.
 */
fun RedPacketInfo.getRemainingSeconds(): Long {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 29668)
    if (result.isSupported) {
        return result.result as Long
    }
    return ((availableAt - currentTime()) / 1000).coerceAtLeast(0)
}

/**
 * Maps the numeric packet type to the redpackage_type label used by the events here. Unknown codes
 * fall through to their decimal text, so 7 becomes "7".
 */
fun Int.getRedPacketTypeName(): String {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 29662)
    if (result.isSupported) {
        return result.result as String
    }
    // type 0 is a money packet, type 1 a gift packet
    return when (this) {
        0 -> "money"
        1 -> "gift"
        else -> "$this"
    }
}

/**
 * Logs livesdk_redpackage_show. recyclingCount is sent as count, and show_time is derived from the
 * data source.
 */
fun sendShow(
    redPacketId: Long,
    time: Long,
    type: Int,
    dataSource: RedPacketDataSource,
    recyclingCount: Int,
    money: Int,
    isAnchor: Boolean
) {
    if (PatchProxy.proxy(
            arrayOf(redPacketId, time, type, dataSource, recyclingCount, money, isAnchor),
            null,
            changeQuickRedirect,
            true,
            29654
        ).isSupported
    ) {
        return
    }
    // This second PatchProxy check has its own number, so a patch can replace only the show_time
    // label while the rest of the event is still built normally.
    val showTimeResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(dataSource), null, changeQuickRedirect, true, 29672)
    // The when has no else branch, so as an expression it must be exhaustive over
    // RedPacketDataSource. A new source constant will not compile until it gets its own branch
    // here.
    val showTime = if (showTimeResult.isSupported) showTimeResult.result as String else when (dataSource) {
        RedPacketDataSource.API -> {
            "enter"
        }

        RedPacketDataSource.IM -> {
            "send"
        }
    }
    val params = mapOf(
        "count" to "$recyclingCount",
        "time" to "$time",
        "is_anchor" to if (isAnchor) "1" else "0",
        "money" to "$money",
        "redpackage_type" to type.getRedPacketTypeName(),
        "show_time" to showTime,
        "redpackage_id" to "$redPacketId"
    )
    EventTracker.getInstance().sendLog("livesdk_redpackage_show", params, EventParams::class.java, Room::class.java)
}

/**
 * Sends the same keys as sendResultShow; only the event name differs.
 */
fun sendGrab(
    redPacketId: Long,
    type: Int,
    giftId: Long,
    money: Int,
    isSuccess: Boolean,
    isAnchor: Boolean
) {
    if (PatchProxy.proxy(
            arrayOf(redPacketId, type, giftId, money, isSuccess, isAnchor),
            null,
            changeQuickRedirect,
            true,
            29652
        ).isSupported
    ) {
        return
    }
    val params = mapOf(
        "is_success" to if (isSuccess) "1" else "0",
        "is_anchor" to if (isAnchor) "1" else "0",
        "gift_id" to "$giftId",
        "money" to "$money",
        "redpackage_type" to type.getRedPacketTypeName(),
        "redpackage_id" to "$redPacketId"
    )
    EventTracker.getInstance().sendLog("livesdk_redpackage_grab", params, EventParams::class.java, Room::class.java)
}

/**
 * Unpacks id and type from the packet and forwards them to sendGrabDisappear. The event therefore
 * passes two PatchProxy checks, and either one can skip it.
 */
fun sendGrabDisappearForPacket(
    currentPacket: RedPacketInfo,
    isAnchor: Boolean,
    reason: RedPacketEndReason
) {
    if (PatchProxy.proxy(
            arrayOf(currentPacket, isAnchor, reason),
            null,
            changeQuickRedirect,
            true,
            29658
        ).isSupported
    ) {
        return
    }
    with(currentPacket) {
        sendGrabDisappear(id, type, isAnchor, reason)
    }
}

fun sendGrabDisappear(
    redPacketId: Long,
    type: Int,
    isAnchor: Boolean,
    reason: RedPacketEndReason
) {
    if (PatchProxy.proxy(
            arrayOf(redPacketId, type, isAnchor, reason),
            null,
            changeQuickRedirect,
            true,
            29653
        ).isSupported
    ) {
        return
    }
    // The reason is logged as the enum's reasonString rather than its name.
    val params = mapOf(
        "is_anchor" to if (isAnchor) "1" else "0",
        "redpackage_type" to type.getRedPacketTypeName(),
        "redpackage_id" to "$redPacketId",
        "reason" to reason.reasonString
    )
    EventTracker.getInstance()
        .sendLog(
            "livesdk_redpackage_grab_disappear",
            params,
            EventParams::class.java,
            Room::class.java
        )
}

/**
 * Sends two events: first a bare livesdk_packetfollow_click with only Room context, then
 * livesdk_follow enriched with game, clear-screen and link state.
 */
fun sendPacketFollowClick(user: User) {
    if (PatchProxy.proxy(arrayOf<Any>(user), null, changeQuickRedirect, true, 29655).isSupported) {
        return
    }
    EventTracker.getInstance().sendLog("livesdk_packetfollow_click", null, Room::class.java)
    // hashMapOf is used rather than mapOf because the steps below add game, connection and
    // clear-mode keys to this map.
    val map = hashMapOf(
        "is_gaming" to if (ServiceLocator.getService(IBroadcastService::class.java).isPlayingGame()) "1" else "0",
        "is_screen_clear" to if (LivePluginProperties.LIVE_IS_CLEAR_SCREEN_OPTIMIZE.value as Boolean) "1" else "0",
    )
    // game_id and game_name are added only when there is a current FenraZoIconState whose
    // currentGame holds a non-null value; otherwise these keys are absent rather than empty.
    FenraZoIconState.current()?.currentGame?.also {
        (it.value as FenraZoExtra?)?.let { extra ->
            map["game_id"] = "${extra.gameId}"
            map["game_name"] = "${extra.gameName}"
        }
    }
    // connection_type and anchor_cnt are taken straight from IInteractService and stored as
    // returned.
    ServiceLocator.getService(IInteractService::class.java).getLinkConnectionType().also {
        map["connection_type"] = it
    }
    ServiceLocator.getService(IInteractService::class.java)
        .getLinkAnchorCount().also { map["anchor_cnt"] = it }
    // if_clear_mode is "1" only when the view model exists, its isCleanMode2 is non-null and its
    // value is true. A missing view model yields "0".
    val cleanMode = LiveRoomViewModel.getOrCreate()?.isCleanMode2
    map["if_clear_mode"] = if (cleanMode != null && cleanMode.value as Boolean) "1" else "0"
    // Besides the map, this call passes context classes, a TrackParams naming the followed user
    // with source red_packetage, an EventParams that sets category and page, and the current
    // AdTrackContext.
    EventTracker.getInstance().sendLog("livesdk_follow",
        map,
        SearchPlaceholder::class.java,
        TrackParams(
            "live_audience_c_audience", user.id
        ).apply { source = "red_packetage" },
        EventParams().apply {
            category = "live_interact"
            eventPage = "live_detail"
        },
        Room::class.java,
        ConnectionEvent::class.java,
        AdTrackContext.current(),
        EndPageLog::class.java
    )
}

/**
 * Sends the same parameter set as sendGrab, logged under livesdk_redpackage_result_show.
 */
fun sendResultShow(
    redPacketId: Long,
    type: Int,
    giftId: Long,
    money: Int,
    isSuccess: Boolean,
    isAnchor: Boolean
) {
    if (PatchProxy.proxy(
            arrayOf(redPacketId, type, giftId, money, isSuccess, isAnchor),
            null,
            changeQuickRedirect,
            true,
            29671
        ).isSupported
    ) {
        return
    }
    val params = mapOf(
        "is_success" to if (isSuccess) "1" else "0",
        "is_anchor" to if (isAnchor) "1" else "0",
        "gift_id" to "$giftId",
        "money" to "$money",
        "redpackage_type" to type.getRedPacketTypeName(),
        "redpackage_id" to "$redPacketId"
    )
    EventTracker.getInstance().sendLog("livesdk_redpackage_result_show", params, EventParams::class.java, Room::class.java)
}

/**
 * This event and the result close event carry no type or gift, only money, success and anchor
 * flags. logNextGrab and logCloseAfterRush feed them.
 */
fun sendOtherViewClick(redPacketId: Long, money: Int, isSuccess: Boolean, isAnchor: Boolean) {
    if (PatchProxy.proxy(
            arrayOf(redPacketId, money, isSuccess, isAnchor),
            null,
            changeQuickRedirect,
            true,
            29664
        ).isSupported
    ) {
        return
    }
    val params = mapOf(
        "is_success" to if (isSuccess) "1" else "0",
        "is_anchor" to if (isAnchor) "1" else "0",
        "money" to "$money",
        "redpackage_id" to "$redPacketId"
    )
    EventTracker.getInstance().sendLog("livesdk_other_view_click", params, EventParams::class.java, Room::class.java)
}

fun sendResultCloseClick(redPacketId: Long, money: Int, isSuccess: Boolean, isAnchor: Boolean) {
    if (PatchProxy.proxy(
            arrayOf(redPacketId, money, isSuccess, isAnchor),
            null,
            changeQuickRedirect,
            true,
            29669
        ).isSupported
    ) {
        return
    }
    val params = mapOf(
        "is_success" to if (isSuccess) "1" else "0",
        "is_anchor" to if (isAnchor) "1" else "0",
        "money" to "$money",
        "redpackage_id" to "$redPacketId"
    )
    EventTracker.getInstance().sendLog("livesdk_redpackage_result_close_click", params, EventParams::class.java, Room::class.java)
}



/**
 * Unlike the grab events, this click carries time and click_from instead of success and gift
 * fields.
 */
fun sendRedPacketClick(
    redPacketId: Long,
    time: Long,
    type: Int,
    money: Int,
    isAll: Boolean,
    isAnchor: Boolean
) {
    if (PatchProxy.proxy(
            arrayOf(redPacketId, time, type, money, isAll, isAnchor),
            null,
            changeQuickRedirect,
            true,
            29666
        ).isSupported
    ) {
        return
    }
    val params = mapOf(
        "is_anchor" to if (isAnchor) "1" else "0",
        "click_from" to if (isAll) "all" else "normal",
        "money" to "$money",
        "time" to "$time",
        "redpackage_type" to type.getRedPacketTypeName(),
        "redpackage_id" to "$redPacketId"
    )
    EventTracker.getInstance().sendLog("livesdk_redpackage_click", params, EventParams::class.java, Room::class.java)
}

/**
 * Derives money and success from the rush result. A Succeeded result supplies its coinCount and
 * true; any other result sends 0 and false. For example, Succeeded with 50 coins logs money 50 and
 * is_success 1.
 */
fun logNextGrab(info: RedPacketInfo, result: RedPacketRushResult, isAnchor: Boolean) {
    sendOtherViewClick(info.id, (result as? RedPacketRushResult.Succeeded)?.coinCount ?: 0, result is RedPacketRushResult.Succeeded, isAnchor)
}

/**
 * Uses the same derivation as logNextGrab, routed to the result close event.
 */
fun logCloseAfterRush(info: RedPacketInfo, result: RedPacketRushResult, isAnchor: Boolean) {
    sendResultCloseClick(info.id, (result as? RedPacketRushResult.Succeeded)?.coinCount ?: 0, result is RedPacketRushResult.Succeeded, isAnchor)
}

/**
 * Has no PatchProxy check, so it always builds and sends the event. can_rush comes from the caller
 * and is not derived from the result.
 */
fun reportRushedRedPacketButtonClick(info: RedPacketInfo, result: RedPacketRushResult, canRush: Boolean) {
    val params = mapOf(
        "is_success" to if (result is RedPacketRushResult.Succeeded) "1" else "0",
        "can_rush" to if (canRush) "1" else "0",
        "money" to "${(result as? RedPacketRushResult.Succeeded)?.coinCount ?: 0}",
        "redpackage_type" to info.type.getRedPacketTypeName(),
        "redpackage_id" to "${info.id}"
    )
    EventTracker.getInstance().sendLog("livesdk_redpackage_rush_record_click", params, EventParams::class.java, Room::class.java)
}

/**
 * Also has no PatchProxy check. gift_id falls back to 0 when the rush did not succeed, and unlike
 * the grab events no money key is sent.
 */
fun reportSendGiftClick(info: RedPacketInfo, result: RedPacketRushResult, isAnchor: Boolean) {
    val params = mapOf(
        "is_anchor" to if (isAnchor) "1" else "0",
        "gift_id" to "${(result as? RedPacketRushResult.Succeeded)?.giftId ?: 0L}",
        "redpackage_type" to info.type.getRedPacketTypeName(),
        "redpackage_id" to "${info.id}"
    )
    EventTracker.getInstance().sendLog("livesdk_redpackage_send_gift_click", params, EventParams::class.java, Room::class.java)
}
}
