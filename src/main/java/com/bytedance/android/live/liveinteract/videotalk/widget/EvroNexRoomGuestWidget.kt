/*
 * Keeps the guest-side state of a video-talk link room in one widget and reacts to changes in the
 * mic user list. Updates from LinkUserManager arrive through userItemListener. MicItemsChanged
 * replaces linkedPlayers, recomputes each user's remaining paid time in linkStateHolder, notifies
 * its listeners and then publishes the list to dataCenter. MicUserRemoved drops the user's view,
 * and MicUsersLoaded may set PlayStateHolder's state and writes the badge text. Two lazy
 * properties wait until first access: userCenter builds an InteractPermissionGuarantor wired to
 * audioMuteListener, and guestApplyLazy builds the apply dialog from the room context.
 */
package com.bytedance.android.live.liveinteract.videotalk.widget

import android.view.SurfaceView
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.plantform.widgt.BaseAdminLinkWidget
import com.bytedance.android.live.liveinteract.videotalk.battle.GuestBattleWidget
import com.bytedance.android.live.liveinteract.videotalk.fight.VideoTeamFightWidget
import com.bytedance.android.live.liveinteract.videotalk.paid.VideoPaidLinkWidget
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.QuickInteractWidget
import com.bytedance.android.live.liveinteract.voicechat.match.ChatMatchWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.common.utility.Lists
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.live.callback.BitFlags
import app.live.config3.ApplyPosition
import app.live.config3.ApplyType
import app.live.player.battle.BattleContract
import app.interact.audience.SeiDispatcher
import app.live.player.state2.PlayStateHolder
import app.live.interact.linkdistribute.GuestAppliedDialog
import live.android.sdk.core.interact.distribute.dialog.LinkDistributeDialog
import app.live.degrade.SeatMuteChecker
import app.live.interact.scene.GuestApplyDialog
import app.live.sytato.report.InteractPermissionGuarantor
import app.live.interact.camera.CameraSwitchPresenter
import app.live.interact.camera.LinkCameraPresenter
import app.sytato.platform.model.LinkPlayerInfo
import g.a.a.b.a.r.callback.AdminEvroNexService
import g.a.a.b.a.r.callback.LinkUserManager
import app.link.event.LinkActionState
import app.link.event.SytaToOnlineListNotifier
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.interact.dialog.LinkDialog
import app.sytato.playmode.BraveVelTimer
import app.sytato.playmode.BraveVelUtils
import app.pelronor.report.GuestConnectionTimer
import app.pelronor.report.LinkInfoReporter
import app.live.interact.audio.AudioManagerPresenter
import app.interact.link.InteractBeautyPreviewDialog
import live.android.sdk.core.interact.talkroom.dialog.InteractLinkHelper
import live.android.sdk.core.interact.talkroom.dialog.InviteDialog
import app.live.frequency.CPositionDurationHelper
import app.interact.talkroom.EvroNexView
import live.base.robust.LinkInRoomDataHolder
import app.logging.LogUtils
import app.live.sdk.core.broadcast.model2.panel.PlayerPanelHost
import app.live.player.api.PlayerSurface
import app.core.ServiceLocator

// Guest side of a video-talk room: link state, listeners and lazily created helpers.
class EvroNexRoomGuestWidget : BaseAdminLinkWidget<LinkPlayerInfo>(
    LinkInRoomDataHolder.inst()), AdminEvroNexService, Observer<KVData>, AudioManagerPresenter.AudioView,
    CameraSwitchPresenter, EvroNexView.SeatCallBack, BattleContract.BattleListener, PlayerSurface.Listener,
    OnMessageListener {
    var linkHelper: InteractLinkHelper? = null
    var sceneListener: LinkInfoReporter? = null
    var enlargeInfo: CPositionDurationHelper? = null
    var friendPlay: Boolean = false
    var linkType: Int = 0
    var lastUnsupportedType: Int = 0
    var lastSwitchTime: Long = 0
    var sytatoId: Long = 0
    var applyRoomType: Int = 0
    var pendingResult: Pair<Boolean, String>? = null
    var autoApproveFlag: Boolean = false
    var autoApprove: Boolean = false
    var audioRequested: Boolean = false
    var cameraOpenPending: Boolean = false
    var applyPending: Boolean = false
    var audioManagerPresenter: AudioManagerPresenter? = null
    var linkUserManager: LinkUserManager<LinkPlayerInfo>? = null
    var linkRoomView: EvroNexView? = null
    var inviteDialog: InviteDialog? = null
    var invitePanel: LinkDialog? = null
    var invitePanel2: LinkDialog? = null
    var inviteDialog2: LinkDistributeDialog? = null
    var matchDialog: GuestAppliedDialog? = null
    var disconnectRequested: Boolean = false
    var pendingTask: Runnable? = null
    var captureAudioNotified: Boolean = false
    var guestVideoView: PlayerSurface? = null
    var cameraPresenter: LinkCameraPresenter? = null
    var seatMuteChecker: SeatMuteChecker? = null
    var seatManager: PlayerPanelHost? = null
    var autoApplyStarted: Boolean = false
    var autoApplyDisposable: Disposable? = null
    var autoApplyPending: Boolean = false
    var battleWidget: GuestBattleWidget? = null
    var teamFightWidget: VideoTeamFightWidget? = null
    var braveVelWidget: VideoPaidLinkWidget? = null
    var chatMatchWidget: ChatMatchWidget? = null
    var lannoLorWidget: QuickInteractWidget? = null
    var pendingState: Int = 0
    var pendingFlag: Boolean = false
    var beautyPreviewDialog: InteractBeautyPreviewDialog? = null
    var permissionCheckWidget: EvroNexRoomPermissionCheckWidget? = null
    var applyMaxCount: Int = 100
    var fromPage: String = ""
    var applyType: ApplyType = ApplyType.NORMAL
    var matchType: ApplyPosition = ApplyPosition.NONE
    var lastDisconnectReason: String = ""
    var breakPage: Int = 200
    var shouldNotifyServer: Boolean = true
    /**
     * Declared as val, so the same container is kept for the widget's whole lifetime and is never
     * replaced.
     */
    val composedDisposables: CompositeDisposable = CompositeDisposable()
    var surfaceViews: HashMap<String, SurfaceView?> = HashMap()
    var seiDispatcher: SeiDispatcher = SeiDispatcher(this)
    /**
     * Overwritten as a whole by MicItemsChanged whenever a non-null list arrives; a null list
     * leaves the previous contents in place.
     */
    val linkedPlayers: ArrayList<LinkPlayerInfo> = ArrayList()
    /**
     * Keyed by the sytaToId string; MicUserRemoved deletes entries under that key.
     */
    val guestViewMap: HashMap<String, View?> = HashMap()
    val interactStates: HashMap<String, Boolean?> = HashMap()
    val supportedTypes: List<Int> = listOf(9, 8, 5, 10)
    var reachLevel: ApplyType = ApplyType.STRONG_REACH
    /**
     * The timer whose selfExpectLeaveTime, selfRemainingTime and remainingTimes are rewritten by
     * MicItemsChanged, which also notifies the timer's listeners.
     */
    val linkStateHolder: BraveVelTimer = BraveVelTimer(false)
    val applyTracker: LinkActionState = LinkActionState()
    var connectionTime: String = ""
    var connectionCost: String = ""
    var pendingLinkPosition: Int = -1
    /**
     * The lambda runs on the first read of userCenter.value, and audioMuteListener is read at that
     * moment rather than at construction; later reads return the same guarantor.
     */
    val userCenter: Lazy<InteractPermissionGuarantor> = lazy {
        val guarantor = InteractPermissionGuarantor()
        guarantor.setListener(audioMuteListener)
        guarantor
    }

    val audioMuteListener: InteractPermissionGuarantor.AudioMuteListener = object :
        InteractPermissionGuarantor.AudioMuteListener {
        // A muted state routes to onParticularPageShow and an unmuted state to
        // onParticularPageClose; both pass the enclosing widget and a fixed label.
        override fun MuteChanged(muted: Boolean) {
            if (muted) {
                EvroNexRoomGuestWidget.onParticularPageShow(
                    this@EvroNexRoomGuestWidget, "on particular page show")
            } else {
                EvroNexRoomGuestWidget.onParticularPageClose(
                    this@EvroNexRoomGuestWidget, "on particular page close")
            }
        }
    }

    var userItemListener: LinkUserManager.UserItemListener<LinkPlayerInfo> =
        object : LinkUserManager.UserItemListener<LinkPlayerInfo> {
            override fun MicItemsChanged(list: List<LinkPlayerInfo>?) {
                // Works on a copy so that a null list turns into an empty one: the loops below
                // then do nothing, remainingTimes is cleared and an empty list is posted.
                val arrayList = ArrayList<LinkPlayerInfo>()
                if (list != null) {
                    arrayList.addAll(list)
                    // Clearing and refilling happen only inside the non-null branch, so
                    // linkedPlayers is never left empty because of a null update.
                    linkedPlayers.clear()
                    linkedPlayers.addAll(list)
                    SytaToOnlineListNotifier.notifyOnlineList(list)
                }
                val braveVelTimer = linkStateHolder
                // Refresh the current user's own remaining paid time
                if (braveVelTimer.canCountDown()) {
                    var selfInfo: LinkPlayerInfo? = null
                    for (info in arrayList) {
                        val user: User? = info.user
                        // Matches on KtvLinkHelper.getCurrentUserId(); the first matching entry
                        // wins, and entries with a null user are skipped.
                        if (user != null && user.id == KtvLinkHelper.getCurrentUserId()) {
                            selfInfo = info
                            break
                        }
                    }
                    if (selfInfo != null) {
                        val expectLeaveTime = selfInfo.expectLeaveTime
                        // Stored even when it is 0, but selfRemainingTime is only recomputed for a
                        // non-zero value, so 0 leaves the previous remaining time unchanged.
                        braveVelTimer.selfExpectLeaveTime = expectLeaveTime
                        if (expectLeaveTime != 0L) {
                            val baseTime = BraveVelUtils.getExpectLeaveTime(selfInfo)
                            val millisPerSecond = 1000L
                            // For example, expectLeaveTime 120 and baseTime 100 give 20000;
                            // expectLeaveTime 90 gives -10000, which the next check clamps to 0.
                            braveVelTimer.selfRemainingTime = (expectLeaveTime - baseTime) * millisPerSecond
                            if (braveVelTimer.selfRemainingTime <= 0L) {
                                braveVelTimer.selfRemainingTime = 0L
                            }
                            // Listeners are told the new value before refreshCountDown runs with
                            // the same baseTime.
                            for (listener in braveVelTimer.listeners) {
                                listener.onSelfRemainingTimeChanged(braveVelTimer.selfRemainingTime)
                            }
                            braveVelTimer.refreshCountDown(false, baseTime)
                            // The logged value is divided back by 1000, so 20000 shows as 20s.
                            LogUtils.debug(
                                "garvinia_link_paid",
                                "onlineListChange selfRemainingTime=" + braveVelTimer.selfRemainingTime / millisPerSecond +
                                    "s  selfExpectLeaveTime=" + expectLeaveTime
                            )
                        }
                    }
                }
                // Remaining paid time of every linked user, keyed by user id
                val remainingMap = HashMap<String, Long>()
                // When two entries share a user id, the later one overwrites the earlier one in
                // remainingMap.
                for (info in arrayList) {
                    val user: User? = info.user
                    if (user != null) {
                        val id = user.id
                        val leaveTime = info.expectLeaveTime
                        val baseTime = BraveVelUtils.getExpectLeaveTime(info)
                        var remaining = 0L
                        // Users whose expectLeaveTime is 0 get no entry at all, so they are absent
                        // from remainingTimes rather than mapped to 0.
                        if (leaveTime != 0L) {
                            // Remaining time is the gap between expectLeaveTime and the base from
                            // BraveVelUtils, scaled by 1000, so a gap of 30 gives 30000; a
                            // negative gap is clamped to 0.
                            val diff = (leaveTime - baseTime) * 1000
                            if (diff > 0L) {
                                remaining = diff
                            }
                            remainingMap[id.toString()] = remaining
                        }
                    }
                }
                for ((uid, remaining) in remainingMap) {
                    LogUtils.info("garvinia_link_paid", "updateCountDown uid=" + uid + " remaining=" + remaining)
                }
                // Clearing before putAll replaces the map instead of merging it, so users no
                // longer in the list lose their entries.
                braveVelTimer.remainingTimes.clear()
                braveVelTimer.remainingTimes.putAll(remainingMap)
                // Listeners receive the timer's own remainingTimes map, filled just above, rather
                // than remainingMap.
                for (listener in braveVelTimer.listeners) {
                    listener.onRemainingTimesChanged(braveVelTimer.remainingTimes)
                }
                // Posted after the timer has been updated, so observers of this key see the new
                // times already in place.
                dataCenter.put("data_online_changed_list", arrayList)
            }

            override fun MicUserRemoved(user: Long, sytaToId: String?) {
                // The view entry is dropped by sytaToId before the room view removes the user; a
                // null sytaToId is passed through to both as is.
                guestViewMap.remove(sytaToId)
                val evroNexView = linkRoomView
                if (evroNexView != null) {
                    evroNexView.removeUser(sytaToId)
                }
            }

            override fun MicUsersLoaded(list: List<LinkPlayerInfo>, count: Int) {
                // A missing value defaults to 0, which fails the bit test below.
                val linkState = dataCenter.get("data_link_state", 0)
                // Passes only when bit 32 is set in the state: 33 passes, 16 does not.
                if (BitFlags.hasFlags(linkState, 32)) {
                    val userService = ServiceLocator.getService(IUserService::class.java)
                    val currentUserId = userService?.user()?.currentUserId
                    if (currentUserId != null) {
                        // Stops at the first entry whose user id equals the current user and sets
                        // the state to 1; with no match the state is left as it was.
                        val iterator = list.iterator()
                        while (true) {
                            if (iterator.hasNext()) {
                                if (iterator.next().user.id == currentUserId) {
                                    PlayStateHolder.getInstance().state = 1
                                    break
                                }
                            } else {
                                break
                            }
                        }
                    }
                }
                // The badge is written only while isOutOfDate() is true; otherwise this callback
                // changes nothing further.
                if (ServiceLocator.getService(IUserService::class.java).user().isOutOfDate()) {
                    // An empty or null list clears the badge to an empty string without asking the
                    // service for a count.
                    if (Lists.isEmpty(list)) {
                        dataCenter?.put(
                            "data_video_talk_dot_with_number_show", "")
                    } else {
                        // The count comes from the service's mic user list, not from the size of
                        // the list passed to this callback.
                        val number: Int? =
                            AdminEvroNexService.getService()?.linkUserInfoCenter?.getMicUsers()?.size
                        var num = number.toString()
                        // A null count leaves the badge empty.
                        var num2 = ""
                        if (number != null) {
                            // A count of 150 shows as "99+", 5 shows as "5", and 0 fails the next
                            // check, so the badge stays empty.
                            if (number > 99) {
                                num = "99+"
                            }
                            if (number > 0) {
                                num2 = num
                            }
                        }
                        dataCenter?.put(
                            "data_video_talk_dot_with_number_show", num2)
                    }
                }
            }
        }

    val connectionTimer = GuestConnectionTimer()

    /**
     * Built on the first read of guestApplyLazy.value with the room context returned at that time,
     * then reused on later reads.
     */
    val guestApplyLazy: Lazy<GuestApplyDialog> = lazy {
        GuestApplyDialog.create(getRoomContext())
    }

}
