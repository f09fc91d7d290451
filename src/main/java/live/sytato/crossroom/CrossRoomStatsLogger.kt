/*
 * Sends cross-room PK analytics events through EventTracker. Each method fills a string map of
 * extra fields, then passes it with the shared cross-room holder's log params and Room and
 * EventParams arguments. The class holds no fields and is reached through the companion's single
 * instance. Eight methods begin with a PatchProxy check that skips the body when supported, and
 * the rest log unconditionally. Numbers and flags are turned into strings before they go into the
 * map.
 */
package live.sytato.crossroom

import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.search.params.EventParams
import live.util2.LiveUtils

class CrossRoomStatsLogger {

    /**
     * pk and connection are anchor counts, stored as pk_anchor_cnt and connection_anchor_cnt. This
     * method and logOnceMoreInvitedChoice pass a new EventParams instance and put the log params
     * fifth, whereas most methods here pass EventParams::class.java and the log params last.
     */
    fun logOnceMoreInvitedShow(connection: Int, pk: Int) {
        if (PatchProxy.proxy(
                arrayOf(connection, pk),
                this,
                changeQuickRedirect,
                false,
                14137
            ).isSupported
        ) {
            return
        }
        val extra = HashMap<String, String>()
        extra["pk_anchor_cnt"] = pk.toString()
        extra["connection_anchor_cnt"] = connection.toString()

        EventTracker.getInstance().sendLog(
            "livesdk_oncemore_invited_page_show",
            extra,
            EventParams(),
            Room::class.java,
            LinkCrossRoomDataHolder.getInstance().getLogParams(),
            Room::class.java
        )
    }

    /**
     * Carries the same counts as logOnceMoreInvitedShow, plus the caller's action string under the
     * key action.
     */
    fun logOnceMoreInvitedChoice(action: String, connection: Int, pk: Int) {
        if (PatchProxy.proxy(
                arrayOf(action, connection, pk),
                this,
                changeQuickRedirect,
                false,
                14124
            ).isSupported
        ) {
            return
        }
        val extra = HashMap<String, String>()
        extra["action"] = action
        extra["pk_anchor_cnt"] = pk.toString()
        extra["connection_anchor_cnt"] = connection.toString()
        EventTracker.getInstance().sendLog(
            "livesdk_oncemore_invited_page_choice",
            extra,
            EventParams(),
            Room::class.java,
            LinkCrossRoomDataHolder.getInstance().getLogParams(),
            Room::class.java
        )
    }

    /**
     * type is stored under is_success as its decimal string, so 1 becomes "1" and 0 becomes "0".
     */
    fun logPkGamePanelNpkClick(type: Int) {
        if (PatchProxy.proxy(
                arrayOf(type),
                this,
                changeQuickRedirect,
                false,
                14135
            ).isSupported
        ) {
            return
        }
        val extra = HashMap<String, String>()
        extra["is_success"] = type.toString()
        EventTracker.getInstance().sendLog(
            "livesdk_pk_game_panel_npk_click",
            extra,
            EventParams::class.java,
            Room::class.java,
            LinkCrossRoomDataHolder.getInstance().getLogParams()
        )
    }

    /** The PK switch panel's feedback entry was tapped (PkSwitchDialog). */
    fun logPkGameEndFeedback() {
        // An empty extras map is sent, so only the holder's log params describe the event.
        val extra = HashMap<String, String>()
        EventTracker.getInstance().sendLog(
            "livesdk_pk_end_feedback_click",
            extra,
            EventParams::class.java,
            Room::class.java,
            LinkCrossRoomDataHolder.getInstance().getLogParams()
        )
    }

    /** The PK switch panel's best-of-three ("2 in 3 win") item was tapped (PkSwitchDialog). */
    fun logPkGamePanelClick23WinClick() {
        // invitee_list is read from the shared holder at the moment of the call, so later changes
        // to the holder are not reflected in an event already sent.
        val extra = HashMap<String, String>()
        extra["invitee_list"] = LinkCrossRoomDataHolder.getInstance().inviteeList
        EventTracker.getInstance().sendLog(
            "livesdk_pk_game_panel_2in3win_click",
            extra,
            EventParams::class.java,
            Room::class.java,
            LinkCrossRoomDataHolder.getInstance().getLogParams()
        )
    }

    /**
     * Carries the same single field as the best-of-three click, the holder's invitee list, under a
     * different event name.
     */
    fun logPkGamePanelPullup() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                14138
            ).isSupported
        ) {
            return
        }
        val extra = HashMap<String, String>()
        extra["invitee_list"] =
            LinkCrossRoomDataHolder.getInstance().inviteeList
        EventTracker.getInstance().sendLog(
            "livesdk_pk_game_panel_pullup",
            extra,
            EventParams::class.java,
            Room::class.java,
            LinkCrossRoomDataHolder.getInstance().getLogParams()
        )
    }

    /**
     * choice is stored unchanged under pop_choice, the same key that logPkEndChoice uses.
     */
    fun logNpkInvitePageChoice(choice: String) {
        if (PatchProxy.proxy(
                arrayOf(choice),
                this,
                changeQuickRedirect,
                false,
                14127
            ).isSupported
        ) {
            return
        }
        val extra = HashMap<String, String>()
        extra["pop_choice"] = choice
        EventTracker.getInstance().sendLog(
            "livesdk_npk_invite_page_choice",
            extra,
            EventParams::class.java,
            Room::class.java,
            LinkCrossRoomDataHolder.getInstance().getLogParams()
        )
    }

    /**
     * Same payload shape as logPkGamePanelNpkClick, with type stringified under is_success, but
     * sent as a different event.
     */
    fun logNpkInvitePageStart(type: Int) {
        if (PatchProxy.proxy(
                arrayOf(type),
                this,
                changeQuickRedirect,
                false,
                14128
            ).isSupported
        ) {
            return
        }
        val extra = HashMap<String, String>()
        extra["is_success"] = type.toString()
        EventTracker.getInstance().sendLog(
            "livesdk_npk_invite_page_npk_start",
            extra,
            EventParams::class.java,
            Room::class.java,
            LinkCrossRoomDataHolder.getInstance().getLogParams()
        )
    }

    /**
     * is_oncemore is "1" or "0" from the holder's flag. The holder's pkDuration and the key
     * pk_time go to LiveUtils.putIntAndGetTracker, and the tracker it returns sends the event with
     * the log params placed before Room::class.java.
     */
    fun logPkEndChoice(status: Int, choice: String) {
        if (PatchProxy.proxy(
                arrayOf(status, choice),
                this,
                changeQuickRedirect,
                false,
                14125
            ).isSupported
        ) {
            return
        }
        val extra = HashMap<String, String>()
        extra["pop_choice"] = choice
        extra["game_panel_status"] = status.toString()
        extra["is_oncemore"] = if (LinkCrossRoomDataHolder.getInstance().isOncemore) "1" else "0"
        LiveUtils.putIntAndGetTracker(LinkCrossRoomDataHolder.getInstance().pkDuration, extra, "pk_time")
            .sendLog(
                "livesdk_pk_end_choice",
                extra,
                EventParams::class.java,
                LinkCrossRoomDataHolder.getInstance().getLogParams(),
                Room::class.java
            )
    }

    /**
     * status, pk and connection are stringified under game_panel_status, pk_anchor_cnt and
     * connection_anchor_cnt, next to the holder's invitee list. For example, status 2 with 3 PK
     * anchors gives "2" and "3".
     */
    fun logPkMorePageShow(status: Int, connection: Int, pk: Int) {
        if (PatchProxy.proxy(
                arrayOf(status, connection, pk),
                this,
                changeQuickRedirect,
                false,
                14130
            ).isSupported
        ) {
            return
        }
        val extra = HashMap<String, String>()
        extra["game_panel_status"] = status.toString()
        extra["pk_anchor_cnt"] = pk.toString()
        extra["connection_anchor_cnt"] = connection.toString()
        extra["invitee_list"] =
            LinkCrossRoomDataHolder.getInstance().inviteeList
        EventTracker.getInstance().sendLog(
            "livesdk_pk_more_page_show",
            extra,
            EventParams::class.java,
            Room::class.java,
            LinkCrossRoomDataHolder.getInstance().getLogParams()
        )
    }

    /** The multi-anchor PK invite sheet was shown. */
    fun logNpkInvitePageShow() {
        EventTracker.getInstance().sendLog(
            "livesdk_npk_invite_page_show",
            HashMap<String, String>(),
            EventParams::class.java,
            Room::class.java,
            LinkCrossRoomDataHolder.getInstance().getLogParams()
        )
    }

    /** An invite was cancelled from the multi-anchor PK invite sheet. */
    fun logNpkInvitePageCancel() {
        EventTracker.getInstance().sendLog(
            "livesdk_npk_invite_page_cancel",
            HashMap<String, String>(),
            EventParams::class.java,
            Room::class.java,
            LinkCrossRoomDataHolder.getInstance().getLogParams()
        )
    }

    /** The search bar of the multi-anchor PK invite sheet was tapped. */
    fun logNpkInvitePageSearch() {
        EventTracker.getInstance().sendLog(
            "livesdk_npk_invite_page_search",
            HashMap<String, String>(),
            EventParams::class.java,
            Room::class.java,
            LinkCrossRoomDataHolder.getInstance().getLogParams()
        )
    }

    /**
     * source is stored under enter_from. Like the sheet events above it, this method runs without
     * a PatchProxy check.
     */
    fun logSearchPanelShow(source: String) {
        val extra = HashMap<String, String>()
        extra["enter_from"] = source
        EventTracker.getInstance().sendLog(
            "livesdk_pk_search_panel_show",
            extra,
            EventParams::class.java,
            Room::class.java,
            LinkCrossRoomDataHolder.getInstance().getLogParams()
        )
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Created with the companion and shared by every caller. Because the class keeps no
         * per-instance fields, one instance serves all events.
         */
        val instance: CrossRoomStatsLogger = CrossRoomStatsLogger()
    }
}
