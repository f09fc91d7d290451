/*
 * Runs the guest side of a live-room video link: it reacts when the RTC session starts, builds the
 * guest's video view, and handles a cancelled apply. Each successful start goes through several
 * stages in order. It picks which remote streams to play, starts the link, and binds the local
 * camera surface. It then moves to the room's current scene layout and starts the duration monitor
 * and link watcher. Last, it builds one flat string map for the "livesdk_guest_connection_success"
 * event. Most fields are state that other code sets and that this method only reads when logging.
 * The video view it uses comes from createLinkView.
 */
package com.bytedance.android.live.liveinteract.videotalk.widget

import app.prefs.LiveSettingKeys2
import android.text.TextUtils
import android.view.View
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.plantform.widgt.BaseAdminLinkWidget
import com.bytedance.android.live.liveinteract.videotalk.battle.GuestBattleWidget
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import k.o.y_2
import live.app.sdk.core.base.log.ALogger
import app.common.util.ResUtil
import app.common.util.ToastUtils
import live.app.sdk.core.broadcast.api.seat.SeatLayoutProvider
import live.app.sdk.core.broadcast.api.view.IVideoTalkView
import live.app.sdk.core.link.data.event.guest.listener.api.GuestEventListener
import live.app.sdk.core.link.data.model.apply.LinkApplyHolder
import live.app.sdk.core.link.data.type.apply.ApplySource
import live.app.sdk.core.link.monitor.LinkDurationMonitor
import live.app.sdk.core.link.room.api.GuestLinkListener
import live.app.sdk.core.link.room.api.LinkUserCenter
import live.app.sdk.core.link.room.callback.LinkWidgetCallback
import live.app.sdk.core.link.room.log.LinkApplyTrace
import live.app.sdk.core.link.room.log.LinkLogHelper
import app.sytato.platform.model.LinkPlayerInfo
import live.app.sdk.core.link.stat.entrance.LinkEntranceTracker
import live.app.sdk.core.link.stat.guest.log.GuestLinkLogger
import live.app.sdk.core.link.stat.prelink.PreLinkHelper
import live.app.sdk.core.link.view.layout.LinkLayoutManager
import live.app.sdk.core.link.view.loki.LokiResourceLoader
import live.app.sdk.core.link.view.panel.api.LinkPanelListener
import live.app.sdk.core.link.view.window.GuestLinkWindowManager
import live.app.sdk.core.link.widget.video.paid.PaidLinkConfig
import live.app.sdk.core.link.widget.video.util.InteractHelper
import live.base.robust.LinkInRoomDataHolder
import app.core.ServiceManager
import live.app.sdk.host.effect.beauty.BeautyChecker
import live.app.sdk.host.interact.scene.SceneInfo
import live.app.sdk.host.interact.window.LinkWindow
import live.app.sdk.host.interact.window.seat.SeatCountHelper
import live.app.sdk.host.linkmic.message.ApplyRequest
import app.live.stats.EventTracker
import live.app.sdk.host.log.filter.UserLogFilter
import live.app.sdk.host.log.model.LinkUserLog
import app.prefs.LivePluginProperties
import java.util.HashMap

class EvroNexRoomGuestWidget : BaseAdminLinkWidget<LinkPlayerInfo>(), GuestLinkListener, y_2,
    LinkPanelListener, LinkWidgetCallback, GuestLinkWindowManager.Callback, GuestEventListener,
    IVideoTalkView.Listener, OnMessageListener {

    /**
     * Its connectType chooses the "apply" or "invite" logging branches. For invites, inviterId is
     * compared with anchorId.
     */
    val applyTracker = LinkApplyTrace()
    /**
     * Set to the current time in milliseconds each time RTC starts.
     */
    var lastSwitchTime: Long = 0
    var linkRoomView: GuestLinkWindowManager? = null

    /**
     * Read as a request-page code when logging: 101–103 and 110–113 map to page names. The default
     * 100 matches none of them, so no name is written.
     */
    var applyMaxCount: Int = 100
    var linkType = 0

    /**
     * Cleared on every successful RTC start.
     */
    var disconnectRequested: Boolean = false
    /**
     * Started with the guest's own interact id, or reset when that id is null or empty.
     */
    val connectionTimer = LinkDurationMonitor()
    /**
     * Logged as is_approve_needed: true gives "0", false gives "1". Only written for "apply"
     * connections.
     */
    var autoApprove = false
    /**
     * Treated as a millisecond start time when working out watch_duration. A value of 0 or less
     * forces that duration to 0.
     */
    var sytatoId: Long = 0
    /**
     * Maps an interact id to its rendered surface. The guest's own surface is stored here when
     * their video is on.
     */
    val guestViewMap = HashMap<String, View>()
    /**
     * Logged as from_request_type, but only when there are pending apply requests.
     */
    var fromPage = ""
    /**
     * Logged both as is_candidate and as is_full.
     */
    var cameraOpenPending = false
    /**
     * Logged as is_fans_guide, then cleared once the success event is sent, so it counts for one
     * connection only.
     */
    var applyPending = false
    /**
     * When null, link_cnt is logged as "0".
     */
    var linkUserInfoCenter: LinkUserCenter<LinkPlayerInfo>? = null

    var audioRequested = false
    var breakPage = 200
    /**
     * Assigned in createLinkView; onRtcStartSuccess uses it for the camera cover and the surface
     * binding.
     */
    var guestVideoView: IVideoTalkView? = null

    /**
     * Its loadScope owns the battle resource preloads started on RTC start.
     */
    var battleWidget: GuestBattleWidget? = null

    /**
     * Given every new video view in createLinkView.
     */
    var permissionCheckWidget: EvroNexRoomPermissionCheckWidget? = null

    /**
     * Supplies the seat layout name for the success event.
     */
    var seatManager: SeatLayoutProvider? = null

    var layoutManager: LinkLayoutManager? = null

    override fun onRtcStartSuccess() {
        super.onRtcStartSuccess()
        // When there is a link target, only one side is played. preferAnchor true plays the anchor
        // and mutes the target; false does the reverse, for both video and audio.
        val target = LinkInRoomDataHolder.inst().linkTarget
        if (target != null) {
            // The link target's streams and the anchor's streams are switched in opposite ways
            if (target.preferAnchor) {
                rtcManager?.setRemoteVideo(target.sytatoIdStr, false)
                rtcManager?.setRemoteAudio(target.sytatoIdStr, false)
                rtcManager?.setRemoteVideo(dataHolder.getAnchorInteractId(), true)
                rtcManager?.setRemoteAudio(dataHolder.getAnchorInteractId(), true)
            } else {
                rtcManager?.setRemoteVideo(target.sytatoIdStr, true)
                rtcManager?.setRemoteAudio(target.sytatoIdStr, true)
                rtcManager?.setRemoteVideo(dataHolder.getAnchorInteractId(), false)
                rtcManager?.setRemoteAudio(dataHolder.getAnchorInteractId(), false)
            }
        }
        // The window starts before the link-start handling below.
        linkRoomView?.onStart()
        // A pending match apply is used once: handleLinkStart(false) runs and the flag is cleared.
        // Otherwise handleLinkStart(true) runs only when the current user is not yet online. If
        // the user is already online and there is no match apply, neither call is made.
        if (LinkInRoomDataHolder.inst().matchApply) {
            handleLinkStart(false, "match apply")
            LinkInRoomDataHolder.inst().matchApply = false
        } else if (!getLinkUserCenter().isOnline(InteractHelper.currentUserId())) {
            handleLinkStart(true, "normal start")
        }
        val videoView = guestVideoView
        if (videoView != null) {
            val selfId = LinkInRoomDataHolder.inst().selfInteractId
            // The cover is shown when video is off. A null self id falls back to an empty string
            // here.
            updateCameraCover(selfId ?: "", !videoView.isVideoOn())
            if (videoView.isVideoOn()) {
                // The surface is both cached in guestViewMap and bound to the window under the
                // same self id.
                guestViewMap[LinkInRoomDataHolder.inst().selfInteractId] = videoView.getSurfaceView()
                linkRoomView?.bindSurface(LinkInRoomDataHolder.inst().selfInteractId, videoView.getSurfaceView())
            }
            // The beauty tip is shown only once
            if (LinkApplyHolder.inst().applyType == 1 && LiveSettingKeys2.LINK_BEAUTY_TIP.value && BeautyChecker.isAvailable()) {
                LiveSettingKeys2.LINK_BEAUTY_TIP.value = false
                ToastUtils.show(R.string.garvinia_interact_beauty_tip)
            }
        }
        // The switch timestamp is taken after the disconnect flag is cleared.
        disconnectRequested = false
        lastSwitchTime = System.currentTimeMillis()
        // With no scene state, every scene switch and the fallback log below are skipped.
        val scene = (holder?.getSceneState()?.value as SceneInfo?)?.getScene()
        if (scene != null) {
            val sceneType = scene.sceneType
            // For scene type 12, a switch happens when linkType differs. When linkType is already
            // 12, it is refreshed only if needTeamFightRefresh() is true, passing true as the
            // fourth argument.
            if (sceneType == 12) {
                if (linkType != 12) {
                    switchScene(this, 12, 0, false, false, false, "rtcStartSuccess", 30, null)
                } else if (needTeamFightRefresh()) {
                    switchScene(this, 12, 0, true, false, false, "teamFightRtcStartSuccess", 26, null)
                }
            } else if (sceneType == 8 && linkType != 8) {
                val layoutConfig = scene.layoutConfig
                // The seat count defaults to 8. Fifteen is checked first, so a layout meeting both
                // checks gets 15 rather than 10.
                var seatCount = 8
                when {
                    SeatCountHelper.needsFifteenSeats(layoutConfig) -> {
                        seatCount = 15
                    }
                    SeatCountHelper.needsTenSeats(layoutConfig) -> {
                        seatCount = 10
                    }
                }
                switchScene(this, 8, seatCount, false, false, false, "rtcStartSuccess", 28, null)
            } else if (scene.sceneType == 13 && linkType != 13) {
                switchScene(this, 13, 0, false, false, false, "rtcStartSuccess", 30, null)
            } else {
                ALogger.info(
                    "garvinia_link_video",
                    "rtcStartSuccess no switchScene ${currentLinkScene()} $linkType ${linkRoomView}"
                )
            }
        }
        // Recharge state is synced only while paid linking is enabled.
        if (PaidLinkConfig.isEnabled()) {
            ServiceManager.getService(IRechargeService::class.java).rechargeCenter().sync()
        }
        // Both preloads need a battle widget and guest battle enabled.
        battleWidget?.let {
            if (InteractHelper.isGuestBattleEnabled()) {
                LokiResourceLoader.preload("garvinia_guest_battle_loki_crown", it.loadScope)
                LokiResourceLoader.preload("garvinia_guest_battle_loki_heart_break", it.loadScope)
            }
        }
        val selfInteractId = LinkInRoomDataHolder.inst().selfInteractId
        if (selfInteractId.isNullOrEmpty()) {
            connectionTimer.reset()
        } else {
            connectionTimer.start(selfInteractId)
        }
        // The watcher, the link state update and the session's connected flag follow the timer, in
        // this order.
        val linkWatcher = getLinkWatcher()
        linkWatcher?.start()
        onLinkStateChanged("rtcStartSuccess")
        getLinkSession()?.setConnected(true)
        val paramsOfEvent = hashMapOf("live_type" to "video_live")
        // "party" in party mode, otherwise "radio".
        paramsOfEvent["function_type"] =
            if (InteractHelper.isPartyMode()) "party" else "radio"
        if (applyTracker.connectType == "apply") {
            // Example: applyMaxCount 102 writes request_page "bottom". Unlisted codes write
            // nothing here. A match apply source overwrites this key further down.
            when (applyMaxCount) {
                101 -> {
                    paramsOfEvent["request_page"] = "seat"
                }
                102 -> {
                    paramsOfEvent["request_page"] = "bottom"
                }
                103 -> {
                    paramsOfEvent["request_page"] = "popup"
                }
                110 -> {
                    paramsOfEvent["request_page"] = "task"
                }
                111 -> {
                    paramsOfEvent["request_page"] = "top"
                }
                112 -> {
                    paramsOfEvent["request_page"] = "apply_panel"
                }
                113 -> {
                    paramsOfEvent["request_page"] = "card"
                }
                else -> {
                }
            }
        }
        val taskName = LinkInRoomDataHolder.inst().taskName
        // Task fields are added only for a non-empty task name.
        if (!TextUtils.isEmpty(taskName)) {
            paramsOfEvent["is_task"] = "1"
            paramsOfEvent["activity_name"] = taskName
        }
        val dataHolderInstance = LinkInRoomDataHolder.inst()
        if (dataHolderInstance.applySource == ApplySource.MATCH.value) {
            paramsOfEvent.put(
                "request_page",
                LinkInRoomDataHolder.inst().matchRequestPage.value
            )
        }
        paramsOfEvent["connect_type"] = applyTracker.connectType
        // The same connect type is logged under two keys.
        paramsOfEvent["type"] = applyTracker.connectType
        if (applyTracker.connectType == "apply") {
            paramsOfEvent["is_approve_needed"] = if (autoApprove) "0" else "1"
        }
        val devices: List<ApplyRequest>? = InteractHelper.getApplyRequests()
        // Whether apply requests exist is passed on as a flag. The request details and fromPage
        // are added only when the list is non-null and non-empty.
        LinkLogHelper.appendSceneParams(paramsOfEvent, linkType, !(devices == null || devices.isEmpty()))
        if (!(devices == null || devices.isEmpty())) {
            paramsOfEvent["from_request_type"] = fromPage
            LinkLogHelper.appendApplyRequests(paramsOfEvent, devices)
        }
        val userCenter = linkUserInfoCenter
        if (userCenter == null) {
            paramsOfEvent["link_cnt"] = "0"
        } else {
            // The count comes from the user center, which is checked for null first.
            paramsOfEvent["link_cnt"] = InteractHelper.getLinkCount(userCenter).toString()
        }
        paramsOfEvent["is_candidate"] = if (cameraOpenPending) "1" else "0"
        paramsOfEvent["is_fans_guide"] =
            if (applyPending) "1" else "0"
        LinkLogHelper.appendCurrentScene(
            paramsOfEvent,
            ServiceManager.getService(IInteractService::class.java).getCurrentScene()
        )
        LinkLogHelper.appendRoomParams(paramsOfEvent)
        LinkLogHelper.appendAnchorParams(paramsOfEvent)
        paramsOfEvent["is_camera_open"] = if (isCameraOpen()) "1" else "0"
        paramsOfEvent["is_rechargeble"] = if (PaidLinkConfig.isEnabled()) "1" else "0"
        // The price comes from the paid-count setting, and only in paid mode.
        if (PaidLinkConfig.isEnabled()) {
            paramsOfEvent["recharge_mode"] = "normal"
            paramsOfEvent["recharge_price"] = LiveSettingKeys2.VIDEO_TALK_PAID_COUNT.value.toString()
        }
        LinkLogHelper.appendLinkerParams(paramsOfEvent, true)
        paramsOfEvent["previous_page"] = LinkEntranceTracker.getPreviousPage()
        // Homepage parameters are appended only for a fresh homepage entry.
        if (LinkEntranceTracker.isHomepageFresh()) {
            paramsOfEvent["is_homepage_fresh"] = "1"
            LinkLogHelper.appendHomepageParams(paramsOfEvent)
        }
        LinkLogHelper.appendEnterParams(paramsOfEvent)
        val circleInfo = getCurrentRoom()?.circleInfo
        if (circleInfo != null) {
            // The circle name is added only when both the circle info and its name are non-null.
            circleInfo.circleName?.let { paramsOfEvent["circle_name"] = it }
        }
        paramsOfEvent["is_full"] = if (cameraOpenPending) "1" else "0"
        LinkLogHelper.appendSeatParams(paramsOfEvent)
        // Defaults to false when the data center holds no value.
        val isQuickInvite = dataCenter.get("data_link_mic_is_quick_invite", false)
        paramsOfEvent["is_quick_invite"] = if (isQuickInvite) "1" else "0"
        paramsOfEvent["match_enter_from"] =
            LinkEntranceTracker.getMatchEnterFrom()
        // Source user recorded by the link user log filter
        val userLogFilter = EventTracker.getInstance().getFilter(LinkUserLog::class.java) as? UserLogFilter
        if (userLogFilter != null) {
            val fromUserId = userLogFilter.fromUserId
            // Each source value is written only when it is non-empty.
            if (!fromUserId.isNullOrEmpty()) {
                paramsOfEvent["from_user_id"] = fromUserId
            }
            val fromUserType = userLogFilter.fromUserType
            if (!fromUserType.isNullOrEmpty()) {
                paramsOfEvent["from_user_type"] = fromUserType
            }
        }
        LinkLogHelper.appendGuestParams(paramsOfEvent)
        // For invites, these writes come after the filter's values and replace them. An inviter
        // equal to the anchor is logged as "anchor"; any other inviter is logged as "admin".
        if (applyTracker.connectType == "invite") {
            paramsOfEvent["from_user_id"] = applyTracker.inviterId.toString()
            val trace = applyTracker
            if (trace.inviterId == trace.anchorId) {
                paramsOfEvent["from_user_type"] = "anchor"
            } else {
                paramsOfEvent["from_user_type"] = "admin"
            }
        }
        LinkLogHelper.appendRequestPage(
            paramsOfEvent,
            applyMaxCount
        )
        // Skipped when no seat manager is set.
        seatManager?.let {
            LinkLogHelper.appendSeatLayout(paramsOfEvent, it.getLayoutName(it.getLayoutMode()))
        }
        LinkLogHelper.appendCameraParams(paramsOfEvent)
        paramsOfEvent["seat_fit_status"] = if (isSeatFitOn()) "on" else "off"
        if (PreLinkHelper.isPreLink(false, true)) {
            paramsOfEvent["is_pre_link"] = "1"
        } else {
            paramsOfEvent["is_pre_link"] = "0"
        }
        LinkLogHelper.appendAudienceParams(paramsOfEvent)
        paramsOfEvent["ordering_mode"] =
            if (LiveSettingKeys2.AUDIENCE_APPLY_SORT_MODE.value == 41) "money_first" else "time_first"
        val holderForApply = LinkInRoomDataHolder.inst()
        val matchMetaData = holderForApply.applyInfo
        // Apply-info fields are added only when apply info exists.
        if (matchMetaData != null) {
            paramsOfEvent["money"] = matchMetaData.money.toString()
            val rank = matchMetaData.rank
            paramsOfEvent["top_r"] =
                if (rank == 1L) "top1" else if (rank == 2L) "top2" else if (rank == 3L) "top3" else "null"
            // With a null user, the Kotlin call null.toString() writes the string "null".
            paramsOfEvent["relationship"] = matchMetaData.user?.relationship.toString()
            paramsOfEvent["contribution_level"] =
                matchMetaData.user?.getLevel().toString()
            // applyTime is in seconds, the other timestamps in milliseconds
            var watchDuration = ((matchMetaData.applyTime * 1000) - sytatoId) / 1000
            // Clamps to 0 when the difference is negative or when sytatoId was never set (0 or
            // less), so the log never reports a negative watch time.
            if (watchDuration < 0 || sytatoId <= 0) {
                watchDuration = 0
            }
            paramsOfEvent["watch_duration"] = watchDuration.toString()
            var waitingDuration =
                (System.currentTimeMillis() - (matchMetaData.applyTime * 1000)) / 1000
            if (waitingDuration < 0) {
                waitingDuration = 0
            }
            paramsOfEvent["waiting_duration"] = waitingDuration.toString()
            paramsOfEvent["connect_order"] =
                matchMetaData.connectOrder.toString()
        }
        GuestLinkLogger.appendExtraParams(paramsOfEvent)
        // The event is sent with Room and LinkUserLog as extra log classes.
        EventTracker.getInstance().sendLog(
            "livesdk_guest_connection_success",
            paramsOfEvent,
            Room::class.java,
            LinkUserLog::class.java
        )
        // Cleared after the send so the next connection does not report the fans guide again.
        applyPending = false
    }

    override fun createLinkView(priority: String): LinkWindow {
        // Apply types 1 and 3 ask the broadcast service for a decor view.
        val isDecor = LinkApplyHolder.inst().applyType == 1 ||
                LinkApplyHolder.inst().applyType == 3
        val liveEvroNexView =
            ServiceManager.getService(IBroadcastService::class.java).createEvroNexView(
                context,
                priority,
                isDecor,
                this
            )
        // An empty callback object is attached, so none of the callback's behaviour is overridden.
        liveEvroNexView.setCallback(object : IVideoTalkView.Callback() {})
        // Storing the view here lets onRtcStartSuccess find it. The permission-check widget, if
        // present, is bound to the same instance.
        this.guestVideoView = liveEvroNexView
        this.permissionCheckWidget?.bindEvroNexView(liveEvroNexView)
        return liveEvroNexView
    }

    override fun onApplyCanceled(reqFrom: String) {
        // Resets the apply type to 0 and clears the apply id, so no apply stays marked as pending.
        LinkApplyHolder.inst().setApplyType(0)
        LinkInRoomDataHolder.inst().applyId = ""
        // No toast for the two paid-link reasons; every other reason shows the cancelled message.
        if (reqFrom != "paid_change" && reqFrom != "low_balance_for_paid_link") {
            ToastUtils.showText(ResUtil.getString(R.string.garvinia_interactive_apply_canceled))
        }
    }
}
