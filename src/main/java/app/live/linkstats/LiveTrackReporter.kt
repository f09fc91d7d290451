/*
 * Builds string-keyed parameter maps for invite, invite-panel, anchor-side and seat tracking
 * events. It fills live type, user type, online status and task fields from the arguments and from
 * the shared LiveRoomViewModel state. The Pair helpers at the top become entries of hashMapOf in
 * the page-enter and seat methods. Each report or log method then passes its map to
 * LinkLogger.putCommonParams, some along with the current scene from IInteractService. The
 * invitee-status, invitee-show and invite-more methods fill nothing unless isAnchorOrUser is true.
 */
package app.live.linkstats

import android.text.TextUtils
import app.core.ServiceManager
import live.teamfight.TeamFightTracker
import g.a.a.b.a.r.callback.InteractAnchorService
import g.a.a.b.a.r.callback.InteractGuestService
import app.link.event.LinkLogger
import app.sytato.queue.LinkUserInfoCenter
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService

/**
 * 连麦数据上报
 */
object LiveTrackReporter {

    /**
     * True gives voice_live and false gives video_live. The report methods below write the same
     * two values inline.
     */
    fun liveTypeParam(voice: Boolean) =
        Pair("live_type", if (voice) "voice_live" else "video_live")

    /**
     * If either the anchor or the guest interact instance exists, the result is audience whatever
     * the flags are. Otherwise the first true flag wins, in the order watch, ktv, party: with
     * isKtv and isWatch both true the result is watch, and with all false it is radio.
     */
    fun functionTypeParam(
        isKtv: Boolean,
        isWatch: Boolean,
        isSpeak: Boolean
    ): Pair<String, String> {
        val aPlugin = InteractAnchorService.provider.getInstance()
        val uPlugin = InteractGuestService.provider.getInstance()
        if (aPlugin != null || uPlugin != null) {
            return Pair("function_type", "audience")
        }
        return Pair(
            "function_type", when {
                isWatch -> "watch"
                isKtv -> "ktv"
                isSpeak -> "party"
                else -> "radio"
            }
        )
    }

    /**
     * True when the view model marks the viewer as anchor or the user service reports a login. A
     * missing view model or a null anchor value counts as not anchor.
     */
    fun isAnchorOrUser(): Boolean {
        val isAnchor = LiveRoomViewModel.getOrCreate()?.isAnchor2?.value ?: false
        return isAnchor || ServiceManager.getService(IUserService::class.java).user().isLogin()
    }

    /**
     * Anchor takes priority over the seat flag, so an anchor on a link seat is still anchor. A
     * non-anchor is link_user when linkUserSeat is true and audience otherwise.
     */
    fun userTypeParam(linkUserSeat: Boolean): Pair<String, String> {
        val anchor = LiveRoomViewModel.getOrCreate()?.isAnchor2?.value ?: false
        val userType = when {
            anchor -> "anchor"
            linkUserSeat -> "link_user"
            else -> "audience"
        }
        return Pair("user_type", userType)
    }

    /**
     * There are only two outcomes: anchor when the view model says so, and admin otherwise,
     * including when the view model or its value is null.
     */
    fun adminUserTypeParam(): Pair<String, String> {
        val anchor = LiveRoomViewModel.getOrCreate()?.isAnchor2?.value ?: false
        val userType = when (anchor) {
            true -> "anchor"
            else -> "admin"
        }
        return Pair("user_type", userType)
    }

    /**
     * request_page falls back to empty text when from is null. user_type is anchor first, then
     * admin when KtvLinkHelper.isSelfUserVerified() is true, and link_user otherwise.
     */
    fun reportInvitee(
        voice: Boolean,
        inviteeId: Long,
        online: Boolean,
        from: String?,
        isSubscribe: Boolean,
        activityName: String? = null
    ) {
        val map = hashMapOf<String, String>()
        LinkLogger.putCommonParams(map, ServiceManager.getService(IInteractService::class.java).currentScene)
        map["live_type"] = if (voice) "voice_live" else "video_live"
        map["online_status"] = if (online) "online" else "offline"
        map["enter_from"] = "live_detail"
        map["request_page"] = from ?: ""
        val anchor = LiveRoomViewModel.getOrCreate()?.isAnchor2?.value ?: false
        map["user_type"] = when {
            anchor -> "anchor"
            KtvLinkHelper.isSelfUserVerified() -> "admin"
            else -> "link_user"
        }
        map["invitee_id"] = "$inviteeId"
        // The task fields are added only for a non-empty name, so the !! is reached only after
        // TextUtils.isEmpty has ruled out null.
        if (!TextUtils.isEmpty(activityName)) {
            map["is_task"] = "1"
            map["activity_name"] = activityName!!
        }
        LinkLogger.putSeatFitStatus(map)
        map["if_invitee_subscribe"] = if (!isSubscribe) "0" else "1"
    }
    /**
     * Because the map is built from the helper pairs, user_type here is only anchor or admin. The
     * task fields follow the same non-empty rule as in reportInvitee.
     */
    fun reportPageEnter(voice: Boolean, requestPage: String, enterFrom: String,activityName: String?) {
        val param = hashMapOf(
            liveTypeParam(voice),
            adminUserTypeParam(),
            Pair("request_page", requestPage),
            Pair("enter_from", enterFrom)
        )

        if (!TextUtils.isEmpty(activityName)) {
            param["is_task"] = "1"
            param["activity_name"] = activityName!!
        }
        LinkLogger.putCommonParams(param)
    }

    /**
     * When isAnchorOrUser is false, meaning neither anchor nor logged in, the map stays empty.
     * Otherwise icon_type is 1 when muteEnable is true, and the stage comes from TeamFightTracker.
     */
    fun reportInviteeStatus(voice: Boolean, inviteeId: Long, online: Boolean,muteEnable: Boolean,isSubscribe: Boolean) {
        val map = hashMapOf<String, String>()
        if (isAnchorOrUser()) {
            map["live_type"] = if (voice) "voice_live" else "video_live"
            LinkLogger.putCommonParams(map, ServiceManager.getService(IInteractService::class.java).currentScene)
            map["invitee_id"] = "$inviteeId"
            map["online_status"] = if (online) "online" else "offline"
            val am = LiveRoomViewModel.getOrCreate()?.isAnchor2?.value  ?: false
            val  u = when(am) {
                true -> "anchor"
                else -> "admin"
            }
            map["user_type"] = u
            map["icon_type"] = if (muteEnable) "1" else "0"
            TeamFightTracker.putStage(map)
            map["if_invitee_subscribe"]= if (!isSubscribe) "0" else "1"
        }
    }

    /**
     * Uses the same guard and fields as reportInviteeStatus but without user_type and the
     * subscribe flag.
     */
    fun reportInviteeShow(voice: Boolean, inviteeId: Long, online: Boolean, muteEnable: Boolean) {
        val map = hashMapOf<String, String>()
        if (isAnchorOrUser()) {
            map["live_type"] = if (voice) "voice_live" else "video_live"
            LinkLogger.putCommonParams(map, ServiceManager.getService(IInteractService::class.java).currentScene)
            map["invitee_id"] = "$inviteeId"
            map["online_status"] = if (online) "online" else "offline"
            map["icon_type"] = if (muteEnable) "1" else "0"
            TeamFightTracker.putStage(map)
        }
    }

    /**
     * Carries only the live type, common params and stage, under the same anchor-or-logged-in
     * guard.
     */
    fun reportInviteMoreShow(voice: Boolean) {
        val map = hashMapOf<String, String>()
        if (isAnchorOrUser()) {
            map["live_type"] = if (voice) "voice_live" else "video_live"
            LinkLogger.putCommonParams(map, ServiceManager.getService(IInteractService::class.java).currentScene)
            TeamFightTracker.putStage(map)
        }
    }

    /**
     * Here user_type comes from the caller's isAnchor argument rather than from the view model.
     */
    fun logInvitePanelShow(isAnchor: Boolean, taskName: String?) {
        val map = hashMapOf(Pair("user_type", if (isAnchor) "anchor" else "admin"))
        if (!TextUtils.isEmpty(taskName)) {
            map["is_task"] = "1"
            map["activity_name"] = taskName!!
        }
        LinkLogger.putCommonParams(map)
    }

    /**
     * This method and the two below carry only the caller-supplied user_type, anchor or admin.
     */
    fun logInviteFriendsClick(isAnchor: Boolean) {
        val map = hashMapOf(Pair("user_type", if (isAnchor) "anchor" else "admin"))
        LinkLogger.putCommonParams(map)
    }

    fun logInviteFriendsPageShow(isAnchor: Boolean) {
        val map = hashMapOf(Pair("user_type", if (isAnchor) "anchor" else "admin"))
        LinkLogger.putCommonParams(map)
    }

    fun logMoreClick(isAnchor: Boolean) {
        val map = hashMapOf(Pair("user_type", if (isAnchor) "anchor" else "admin"))
        LinkLogger.putCommonParams(map)
    }

    // ----------------主播侧埋点----------------

    fun reportAnchorStart(voice: Boolean) {
        // Anchor-side events hard-code user_type to anchor instead of reading the view model.
        val map = hashMapOf<String, String>()
        map["live_type"] = if (voice) "voice_live" else "video_live"
        map["user_type"] = "anchor"
        LinkLogger.putCommonParams(map, ServiceManager.getService(IInteractService::class.java).currentScene)
    }

    /**
     * Builds the same fields as reportAnchorStart.
     */
    fun reportAnchorLive(voice: Boolean) {
        val  map = hashMapOf<String, String>()
        map["live_type"] = if (voice) "voice_live" else "video_live"
        map["user_type"] = "anchor"
        LinkLogger.putCommonParams(map,ServiceManager.getService(IInteractService::class.java).currentScene)
    }

    /**
     * 麦位信息上报
     */
    fun reportLinkSeat(voice: Boolean, linkUserSeat: Boolean, isGuideOn: Boolean,seatIndex:Int= -1) {
        // seat_name is the activeName of the seat whose position equals seatIndex. It becomes
        // empty text when the center is null or no seat matches, as with the default -1 unless a
        // seat has that position.
        val linkUserInfoCenter = ServiceManager.getService(IInteractService::class.java).linkUserInfoCenter as LinkUserInfoCenter?
        val activeName = linkUserInfoCenter?.seats?.firstOrNull{ it.position == seatIndex }?.activeName ?: ""
        LinkLogger.putCommonParams(
            hashMapOf(
                liveTypeParam(voice),
                userTypeParam(linkUserSeat),
                Pair("icon_type", "empty"),
                Pair("is_guide_on", if (isGuideOn) "on" else "off"),
                Pair("seat_num", "${linkUserInfoCenter?.seatCount()}"),
                Pair("seat_name", activeName)
            )
        )
    }

}
