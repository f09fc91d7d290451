/*
 * Sends the seat name events for setting click, edit and delete, each as a fresh map whose
 * function_type comes from the current KtvLinkHelper scene. The click and edit reports default
 * isFirstEdit by calling isSeatNameEmpty at call time, which looks up the seat's current active
 * name. So the default reads as a first edit only while that seat has no name set.
 */
package app.live.guest.connection.log

import android.text.TextUtils
import app.core.ServiceLocator
import app.link.event.LinkLogger
import app.sytato.queue.LinkUserInfoCenter
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * 座位昵称埋点统一上报
 */
object SeatNameLogger {

    /**
     * Default arguments are evaluated on each call, so isSeatNameEmpty(seatNum) runs against the
     * current seat list. A caller that passes isFirstEdit explicitly skips that lookup.
     */
    fun reportSeatNameClick(seatNum: Int, isGuest: Boolean = false, isFirstEdit: Boolean = isSeatNameEmpty(seatNum)) {
        val params = HashMap<String, String>()
        LinkLogger.putFunctionType(params, KtvLinkHelper.getCurrentScene())
        params["seat_num"] = "$seatNum"
        params["is_guest"] = if (isGuest) "1" else "0"
        params["is_first_edit"] = if (isFirstEdit) "1" else "0"
        EventTracker.getInstance().track(
            "livesdk_anchor_audience_connection_seat_name_setting_click",
            params,
            Room::class.java,
            EventParams::class.java
        )
    }

    /**
     * Same parameters as the click event; isFirstEdit must be taken before the name is changed,
     * which the defaults do when it is reported on the click that opens the edit.
     */
    fun reportSeatNameEdit(seatNum: Int, isGuest: Boolean = false, isFirstEdit: Boolean = isSeatNameEmpty(seatNum)) {
        val params = HashMap<String, String>()
        LinkLogger.putFunctionType(params, KtvLinkHelper.getCurrentScene())
        params["seat_num"] = "$seatNum"
        params["is_guest"] = if (isGuest) "1" else "0"
        params["is_first_edit"] = if (isFirstEdit) "1" else "0"
        EventTracker.getInstance().track(
            "livesdk_anchor_audience_connection_seat_name_edit",
            params,
            Room::class.java,
            EventParams::class.java
        )
    }

    fun logDeleteName(name: String, seatNum: Int, isGuest: Boolean) {
        val params = HashMap<String, String>()
        LinkLogger.putFunctionType(params, KtvLinkHelper.getCurrentScene())
        params["seat_num"] = "$seatNum"
        params["is_guest"] = if (isGuest) "1" else "0"
        // The name is sent exactly as passed; this method does not read it from the seat list.
        params["seat_name"] = name
        EventTracker.getInstance().track(
            "livesdk_anchor_audience_connection_seat_name_delete",
            params,
            Room::class.java,
            EventParams::class.java
        )
    }

    fun isSeatNameEmpty(seatNum: Int): Boolean {
        // A null LinkUserInfoCenter, no seat whose position equals seatNum, or a null activeName
        // all fall back to an empty string and report empty. For example, seat 3 with activeName
        // "" also returns true.
        val linkUserInfoCenter =
            ServiceLocator.getService(IInteractService::class.java).getLinkUserInfoCenter() as LinkUserInfoCenter?
        // 查找该座位当前设置的名称
        val name = linkUserInfoCenter?.seats?.firstOrNull { it.position == seatNum }?.activeName ?: ""
        return TextUtils.isEmpty(name)
    }
}
