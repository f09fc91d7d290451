/*
 * Runs the guest side of a video link room: it records link video surfaces, applies play-mode
 * change messages, reacts to a successful link apply and opens the link dialog. Surfaces arrive
 * through onLinkSurfaceAdded and are stored in userViews, and in surfaceViews only for the local
 * user and the current guest. setMixStream copies stream info into the shared
 * LinkInRoomDataHolder, rebuilds linkedPlayers and switches the player's play modes.
 * onApplySuccess updates LinkApplyMonitor and the widget's apply flags, may show a match dialog,
 * start matching or open the apply panel, and then sends one "livesdk_guest_connection_apply"
 * event built from widget state and the holder singleton.
 */
package com.bytedance.android.live.liveinteract.videotalk.widget

import app.prefs.LiveSettingKeys2
import androidx.lifecycle.Observer
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View

import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.plantform.widgt.BaseAdminLinkWidget
import com.bytedance.android.live.liveinteract.videotalk.battle.GuestBattleWidget
import com.bytedance.android.live.liveinteract.videotalk.fight.VideoTeamFightWidget
import com.bytedance.android.live.liveinteract.voicechat.match.ChatMatchWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import live.room.app.linkmic.apply.ApplyResult
import app.pk.model.dto.SytatoRoomChecker
import live.interact.scene.SceneWithPlayMode
import app.live.stats.EventTracker
import live.room.app.log.param.LinkEventParam
import app.live.message.LinkerMessage
import app.prefs.LivePluginProperties
import live.base.robust.LinkInRoomDataHolder
import live.room.base.interact.common.monitor.apply.LinkApplyMonitor
import app.live.player.battle.BattleListener
import live.room.base.interact.common.paid.stats.PaidLinkStats
import app.live.config3.ApplyType
import live.room.base.interact.feature.page.source.PageSourceTracker
import live.room.base.interact.feature.prelink.PreLinkChecker
import live.room.base.interact.feature.prelink.core.PreLinkManager
import live.room.base.interact.feature.teamfight.TeamFightContext
import live.room.base.interact.guest.core.GuestLinkConfig
import app.live.interact.dialog.LinkDialog
import live.room.base.interact.guest.core.dialog.util.currentPlayMode
import live.room.base.interact.guest.core.dialog.util.getRequestList
import live.room.base.interact.guest.core.dialog.util.linkedCount
import live.room.base.interact.guest.core.dialog.util.shouldSkipApplyPanel
import live.room.base.interact.guest.core.dialog.util.toLinkPlayerInfo
import live.room.base.interact.guest.core.dialog.util.toLogString
import live.room.base.interact.guest.core.dialog.util.updateByLinkUser
import live.room.base.interact.guest.core.paid.PaidLinkHelper
import live.room.base.interact.guest.core.paid.PaidLinkTextHelper
import g.a.a.b.a.r.callback.AdminEvroNexService
import g.a.a.b.a.r.callback.LinkUserManager
import app.live.interact.camera.CameraSwitchPresenter
import app.link.event.LinkActionState
import live.room.base.interact.link.log.LinkReportHelper
import live.room.base.interact.link.manager.SeatLinkUserManager
import app.sytato.platform.model.LinkPlayerInfo
import app.live.interact.audio.AudioView
import app.live.player.api.PlayerSurface
import app.core.ServiceManager
import app.link.event.LinkLogger
import app.interact.fennevan.EvroNexProvider

/**
 * Acts as the admin link service, a lifecycle observer, an audio view, a camera switch presenter,
 * a player surface listener, a battle listener, a provider and a message listener.
 */
class EvroNexRoomGuestWidget : BaseAdminLinkWidget<LinkPlayerInfo>(), AdminEvroNexService, Observer<Any?>,
    AudioView, CameraSwitchPresenter, PlayerSurface.Listener, BattleListener, EvroNexProvider,
    OnMessageListener {
    var battleWidget: GuestBattleWidget? = null
    var teamFightWidget: VideoTeamFightWidget? = null
    var chatMatchWidget: ChatMatchWidget? = null
    var linkType: Int = 0
    var applyRoomType: Int = 0
    var autoApprove: Boolean = false
    var applyPending: Boolean = false
    var applyFull: Boolean = false
    var fansGuide: Boolean = false
    var linkUserInfoCenter: LinkUserManager<LinkPlayerInfo>? = null
    var playerSurface: PlayerSurface? = null
    var linkDialog: LinkDialog? = null
    /**
     * Read as a request page code: onApplySuccess maps 101 to 103 and 110 to 113 to request_page
     * names, and the default 100 matches none of them.
     */
    var applyMaxCount: Int = 100
    /**
     * Reported as from_request_type only when getRequestList() is non-empty.
     */
    var fromPage: String = ""
    var surfaceViews: HashMap<String?, SurfaceView?> = HashMap()
    /**
     * setMixStream replaces the whole list each time a message carries linked users.
     */
    val linkedPlayers: ArrayList<LinkPlayerInfo> = ArrayList()
    val userViews: HashMap<String?, View?> = HashMap()
    /**
     * getMuteStates returns this same map rather than a copy, so changes made by a caller show up
     * here.
     */
    val interactStates: HashMap<String, Boolean> = HashMap()
    /**
     * Its action becomes "apply" after onApplySuccess, and getCurrentUserId returns that value.
     */
    val linkState: LinkActionState = LinkActionState()
    val preLinkManager: PreLinkManager
    val lazyHolder: Lazy<*>

    override fun onLinkSurfaceAdded(interactId: String?, view: SurfaceView?, width: Int, height: Int) {
        super.onLinkSurfaceAdded(interactId, view, width, height)
        // userViews keeps every surface, whoever it belongs to.
        userViews[interactId] = view
        // The tag is replaced with the surface size, so code that reads the view later can recover
        // width and height.
        view?.tag = Pair(width, height)
        playerSurface?.onSurfaceAdded(interactId, view)
        // Only the local user's and the current guest's surfaces are kept here
        if (interactId == LinkInRoomDataHolder.inst().selfInteractId) {
            surfaceViews[interactId] = view
        } else {
            val currentGuest = LinkInRoomDataHolder.inst().currentGuest
            if (currentGuest != null && interactId == currentGuest.sytaToId) {
                surfaceViews[interactId] = view
            }
        }
    }

    /**
     * Handles two parts of the message in turn: the stream info and linked users, then the play
     * modes. The second part runs even when the message has no play-mode data.
     */
    override fun setMixStream(linkerMessage: LinkerMessage) {
        val changePlayModeData = linkerMessage.changePlayModeContent?.changePlayModeData
        if (changePlayModeData != null) {
            LinkLogger.info(
                "garvinia_link_video",
                "PlayModeChangeMsg(id=" + linkerMessage.messageId + "): " +
                    changePlayModeData.mLinkedUsers?.let { toLogString(it) }
            )
            // The holder updates and the SEI refresh run only when dataHolder is a
            // LinkInRoomDataHolder.
            val roomHolder = dataHolder as? LinkInRoomDataHolder
            if (roomHolder != null) {
                // A null or blank value leaves the previous value in the holder.
                changePlayModeData.multiLiveCoreInfo?.let { roomHolder.multiLiveCoreInfo = it }
                changePlayModeData.multiRtcInfo?.let { roomHolder.multiRtcInfo = it }
                if (!changePlayModeData.rtcExtInfo.isNullOrBlank()) {
                    roomHolder.rtcExtInfo = changePlayModeData.rtcExtInfo
                }
                if (!changePlayModeData.liveCoreExtInfo.isNullOrBlank()) {
                    roomHolder.liveCoreExtInfo = changePlayModeData.liveCoreExtInfo
                }
                setSeiUser("changePlayModeMsg")
            }
        }
        // The current scene id is kept and only its play modes change. It falls back to 0 when the
        // player or its scene is missing.
        val playerSceneId = player?.evroNexRoomSubScene?.value?.currentScene?.scene ?: 0
        // Rebuild the linked players, reusing a copy of the known info for users already present
        val mLinkedUsers = linkerMessage.changePlayModeContent?.changePlayModeData?.mLinkedUsers
        if (mLinkedUsers != null) {
            val updatedUsers = ArrayList<LinkPlayerInfo>()
            for (linkUser in mLinkedUsers) {
                // Users are matched by user id. A known user goes through copyInfo and
                // updateByLinkUser, and a new one through toLinkPlayerInfo.
                val oldInfo = linkedPlayers.firstOrNull { linkUser.user?.id == it.user?.id }
                if (oldInfo == null) {
                    updatedUsers.add(toLinkPlayerInfo(linkUser))
                } else {
                    val newPlayerInfo = oldInfo.copyInfo()
                    updateByLinkUser(newPlayerInfo, linkUser)
                    updatedUsers.add(newPlayerInfo)
                }
            }
            // The list is replaced only after the new one is fully built. The order follows the
            // message, and players missing from the message are dropped.
            linkedPlayers.clear()
            linkedPlayers.addAll(updatedUsers)
        }
        val playModes = linkerMessage.changePlayModeContent?.changePlayModeData?.playModes
        LinkLogger.info(
            "garvinia_link_video",
            "playModeChangeMsg, current=" + currentSceneWithPlayMode() + ", new=" + playModes
        )
        // Read before setScene so it can be compared with the new modes.
        val oldPlayModes = player?.evroNexRoomSubScene?.value?.currentScene?.playModes
        player?.evroNexRoomSubScene?.value?.setScene(SceneWithPlayMode(playerSceneId, playModes))
        // A layout refresh needs both changed modes and isSilenced() being true. modeChanged is
        // true only when hasType13 gives different results for the old and new modes, for example
        // false before and true after.
        if (oldPlayModes != playModes && isSilenced()) {
            updateLinkLayout(
                playerSceneId,
                force = true,
                modeChanged = SytatoRoomChecker.hasType13(oldPlayModes) != SytatoRoomChecker.hasType13(playModes),
                reason = "ChangePlayModeMessage"
            )
            setSeiUser("changeCPlayModeMessage")
        }
    }

    override fun getCurrentUserId(): String? {
        return linkState.action
    }

    /**
     * State updates come first and the UI decisions follow. Every exit ends in one apply analytics
     * event, except when the view is no longer valid.
     */
    override fun onApplySuccess(applyResult: ApplyResult, seatIndex: Int, applyType: Int) {
        LinkApplyMonitor.inst().applyId = applyResult.applyId
        LinkApplyMonitor.inst().updateStatus(1)
        LinkApplyMonitor.inst().applyTime = System.currentTimeMillis()
        // Read before it may be cleared below, so the event can still report it as apply_reason.
        val applyReason = LinkInRoomDataHolder.inst().applyReason
        val braveVelEnabled = PaidLinkHelper.isBraveVelEnabled()
        var pkGroup = ""
        // The reason is kept only when the paid feature is enabled and the room is a match room.
        if (!braveVelEnabled || !GuestLinkConfig.isMatchRoom(getCurrentRoom())) {
            LinkInRoomDataHolder.inst().applyReason = ""
        }
        // Monitor updates and the reason clearing have already happened, so they still take effect
        // when the widget has no valid view.
        if (!isViewValid()) {
            return
        }
        // The UI reaction runs only when the apply did not auto-join or the room is full, and the
        // apply type is not MATCH. Only the first matching branch in the chain runs.
        if ((!applyResult.autoJoin || applyResult.full) && applyType != ApplyType.MATCH.value) {
            val isLogin = ServiceManager.getService(IUserService::class.java).user().isLogin()
            if (TeamFightContext.isTeamFighting()) {
                LinkLogger.debug("garvinia_link", "team fight intercept apply success dialog")
            } else if (GuestLinkConfig.isMatchRoom(getCurrentRoom()) && !isLogin) {
                showMatchDialog()
            } else if (LiveSettingKeys.LIVE_SUPPORT_NEW_APPLY_PANEL.value != 1) {
                if (GuestLinkConfig.isMatchEnabled()) {
                    chatMatchWidget?.startMatch(null, applyResult.applyInfo)
                }
            } else if ((currentPlayMode() != 13 || applyMaxCount != 111) && !shouldSkipApplyPanel()) {
                setListener(applyResult.applyInfo)
            }
        }
        // These flags are set after the dialog branch and are read back below as is_approve_needed
        // and is_full.
        autoApprove = applyResult.autoJoin
        linkState.changeAction("apply")
        applyFull = applyResult.full
        LinkInRoomDataHolder.inst().paidApply = applyResult.paidStatus == 1
        val map = hashMapOf("live_type" to "video_live")
        // For example, 112 gives "apply_panel" and 100 leaves request_page unset. The MATCH check
        // further down can overwrite it.
        when (applyMaxCount) {
            101 -> map["request_page"] = "seat"
            102 -> map["request_page"] = "bottom"
            103 -> map["request_page"] = "popup"
            110 -> map["request_page"] = "task"
            111 -> map["request_page"] = "top"
            113 -> map["request_page"] = "card"
            112 -> map["request_page"] = "apply_panel"
        }
        val requestList = getRequestList()
        LinkReportHelper.putLinkType(map, linkType, !requestList.isNullOrEmpty())
        if (!requestList.isNullOrEmpty()) {
            map["from_request_type"] = fromPage
            LinkReportHelper.putRequestInfo(map, requestList)
        }
        val taskName = LinkInRoomDataHolder.inst().taskName
        if (!TextUtils.isEmpty(taskName)) {
            map["is_task"] = "1"
            map["activity_name"] = taskName
        }
        // This reads the apply type stored in the holder, not the applyType parameter.
        if (LinkInRoomDataHolder.inst().applyType == ApplyType.MATCH.value) {
            map["request_page"] = LinkInRoomDataHolder.inst().matchRequestPage.value
        }
        if (autoApprove) {
            map["is_approve_needed"] = "0"
        } else {
            map["is_approve_needed"] = "1"
        }
        map["is_full"] = if (applyFull) "1" else "0"
        map["is_fans_guide"] = if (fansGuide) "1" else "0"
        // Reports "0" when no link user manager is set.
        map["link_cnt"] = linkUserInfoCenter?.let { linkedCount(it).toString() } ?: "0"
        LinkReportHelper.putRoomInfo(map)
        map["is_rechargeble"] = if (PaidLinkHelper.isBraveVelEnabled()) "1" else "0"
        if (PaidLinkHelper.isBraveVelEnabled()) {
            map["recharge_mode"] = "normal"
            map["recharge_price"] = LiveSettingKeys2.VIDEO_TALK_PAID_COUNT.value.toString()
        }
        map["apply_reason"] = applyReason ?: ""
        if (PaidLinkHelper.isBraveVelEnabled()) {
            map["time"] = PaidLinkStats.paidDuration().toString()
            map["money"] = PaidLinkStats.paidAmount().toString()
        }
        LinkReportHelper.putScene(map, ServiceManager.getService(IInteractService::class.java).currentScene)
        LinkReportHelper.putUserInfo(map)
        LinkReportHelper.putAnchorInfo(map)
        map["previous_page"] = PageSourceTracker.previousPage()
        if (PageSourceTracker.isHomepageFresh()) {
            map["is_homepage_fresh"] = "1"
            LinkReportHelper.putHomepageInfo(map)
        }
        LinkReportHelper.putLinkMode(map)
        LinkReportHelper.putPlayMode(map)
        getCurrentRoom()?.circleInfo?.circleName?.let { map["circle_name"] = it }
        LinkReportHelper.putExtraInfo(map)
        // A null manager skips the seat fields altogether.
        val seatManager = linkUserInfoCenter as SeatLinkUserManager?
        if (seatManager != null) {
            map["seat_num"] = seatManager.seatCount().toString()
            val seats = seatManager.seats
            if (seats != null) {
                // The seat whose position equals seatIndex is used. When no seat matches,
                // seat_name is left out.
                val seat = seats.firstOrNull { it.position == seatIndex }
                if (seat != null) {
                    map["seat_name"] = seat.seatName ?: ""
                }
            }
        }
        map["seat_fit_status"] = if (isSeatFitEnabled()) "on" else "off"
        if (PreLinkChecker.isPreLink(false, true)) {
            map["is_pre_link"] = "1"
        } else {
            map["is_pre_link"] = "0"
        }
        LinkReportHelper.putRequestPage(map, applyMaxCount)
        // Only group values 1 and 2 get a name. Any other value, such as the fallback 0, reports
        // an empty grouppk_group.
        if (TeamFightContext.isTeamFighting()) {
            val groupType = TeamFightContext.current()?.pkGroup?.value ?: 0
            if (groupType == 1) {
                pkGroup = "red"
            } else if (groupType == 2) {
                pkGroup = "blue"
            }
            map["grouppk_group"] = pkGroup
        }
        // The label list is joined into one string by PaidLinkTextHelper before it is reported.
        val descContent = LivePluginProperties.PAID_SYTATO_DESC_CONTENT.value
        map["rechargeable_label"] = PaidLinkTextHelper.joinLabels(descContent.labels)
        map["rechargeable_intro"] = descContent.intro
        // Room and LinkEventParam are passed with the map so the tracker can attach parameters of
        // those types.
        EventTracker.getInstance().sendLog(
            "livesdk_guest_connection_apply",
            map,
            Room::class.java,
            LinkEventParam::class.java
        )
    }

    /**
     * Does nothing for a user who is not logged in. The task name is stored in dataCenter before
     * the dialog is built.
     */
    override fun openLinkDialog(type: Int, requestPage: String, source: Int, taskName: String?) {
        if (ServiceManager.getService(IUserService::class.java).user().isLogin()) {
            dataCenter.put("data_task_name_when_open_invite_panel", taskName)
            val dialog = LinkDialog.newBuilder(dataCenter, this).create(type, requestPage, source, getCurrentRoom())
            linkDialog = dialog
            if (dialog != null) {
                // The context is cast to FragmentActivity to get the fragment manager that shows
                // the dialog.
                dialog.showDialog((context as FragmentActivity).supportFragmentManager, "LinkDialog")
            }
        }
    }

    override fun getMuteStates(): HashMap<String, Boolean> {
        return interactStates
    }
}
