/*
 * Runs a viewer-side video-link widget in a live room: it builds a seat layout from the current
 * sub-scene's play modes, routes remote streams into that layout, and reacts to link, paid-config
 * and stream-switch messages. Mutable fields such as linkType, linkRoomView, surfaceViews,
 * pendingTask and disconnectRequested are shared between the message callbacks and the layout
 * code. linkRoomView starts null, so bindView calls in onLinkStateUpdate reach a view only after
 * initLinkRoomView has run. The apply dialog and the permission guarantor are built lazily on
 * first access. Leaving the room goes through showExitConfirmIfNeeded, which may store a task and
 * start exiting the link.
 */
package com.bytedance.android.live.liveinteract.videotalk.widget

import android.content.DialogInterface
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.plantform.widgt.BaseAdminLinkWidget
import com.bytedance.android.live.liveinteract.videotalk.paid.VideoPaidLinkWidget
import com.bytedance.android.live.liveinteract.videotalk.ui.VideoCameraRoomWindowManagerV2
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import common.lifecycle.DataObserver
import live.sdk.arch.viewmodel.ViewModelRegistry
import live.base.robust.LinkInRoomDataHolder
import app.sytato.platform.model.LinkPlayerInfo
import app.live.interact.camera.CameraSwitchPresenter
import app.link.event.SytaToReporter
import g.a.a.b.a.r.callback.AdminEvroNexService
import g.a.a.b.a.r.callback.LinkUserManager
import app.live.degrade.SeatMuteChecker
import app.live.interact.scene.GuestApplyDialog
import app.citymatch.ChatMatchViewModel
import app.live.sytato.report.InteractPermissionGuarantor
import app.live.ktv.linkutil.KtvLinkHelper
import app.sytato.playmode.BraveVelTimer
import app.live.player.battle.BattleContract
import app.live.player.state2.LinkPlayerState
import app.live.interact.audio.AudioManagerPresenter
import app.interact.fennevan.KtvGuestEnlargeWindowManager
import app.interact.fennevan.RoomWindowCallback
import app.interact.fennevan.EvroNexView
import app.interact.fennevan.EvroNexWindowManager
import app.interact.fennevan.VideoTeamWidget
import app.live.player.api.PlayerSurface
import app.logging.LogUtils
import app.common.util.ErrorToaster
import app.common.util.ToastUtils
import app.live.room.LiveRoomViewModel
import app.pk.model.dto.SytatoRoomChecker
import app.live.stats.EventTracker
import app.live.analytics2.DistributeSourceInfo
import live.search.params.EventParams
import app.live.message.LinkUserListMessage
import app.live.message.LinkerMessage
import live.sdk.core.room.widget.dialog.LiveDialogBuilder

// 视频连麦观众窗口.
class EvroNexRoomGuestWidget : BaseAdminLinkWidget<LinkPlayerInfo>(), AdminEvroNexService, DataObserver<Any>,
    AudioManagerPresenter.AudioView,
    CameraSwitchPresenter,
    EvroNexView.EvroNexProvider,
    BattleContract.BattleListener,
    PlayerSurface.Listener,
    OnMessageListener {
    /**
     * Optional paid-link widget; refreshBraveVelWidget does nothing while it is null.
     */
    var braveVelWidget: VideoPaidLinkWidget? = null
    /**
     * Always hands out the single linkStateHolder created at construction with false.
     */
    override fun getPaidHolder(): BraveVelTimer {
        return linkStateHolder
    }

    /**
     * A value of 13 keeps local video from being flagged in onBackground.
     */
    var linkType: Int = 0
    var audioRequested: Boolean = false
    /**
     * Decides which message onApplyFailed shows: a fixed auto-apply failure toast when true,
     * otherwise the error itself.
     */
    var cameraOpenPending: Boolean = false
    var applyPending: Boolean = false
    var linkUserInfoCenter: LinkUserManager<LinkPlayerInfo>? = null
    var linkRoomView: EvroNexView? = null
    var disconnectRequested = false
    /**
     * Set from the exit dialog's OK button before exitLink is called.
     */
    var pendingTask: Runnable? = null
    /**
     * Gates the capture stop and report in onBackground.
     */
    var captureAudioNotified = false
    var guestVideoView: PlayerSurface? = null
    var seatMuteChecker: SeatMuteChecker? = null
    val linkStateHolder = BraveVelTimer(false)
    var fromPage = ""
    /**
     * Lazy, so audioMuteListener, declared below, is already initialized when this is first read
     * after construction.
     */
    val userCenter = lazy {
        InteractPermissionGuarantor(this, audioMuteListener)
    }
    val audioMuteListener: InteractPermissionGuarantor.AudioMuteListener =
        object : InteractPermissionGuarantor.AudioMuteListener {
            // With no engine this does nothing; when SeatMuteChecker.shouldMuteAudio approves, a
            // new checker replaces any earlier one and applies the mute through its callback
            // instead of directly.
            override fun mute(mute: Boolean) {
                val rtcEngine = linkEngine
                if (SeatMuteChecker.shouldMuteAudio(rtcEngine)) {
                    seatMuteChecker = SeatMuteChecker({ rtcEngine!!.pushStreamAudioMuted = it }, "over")
                    seatMuteChecker?.startCheck(mute)
                    return
                }
                rtcEngine?.pushStreamAudioMuted = mute
            }
        }
    /**
     * Surfaces keyed by stream id string; onLinkStateUpdate rebinds from here when switching
     * streams.
     */
    var surfaceViews: HashMap<String, SurfaceView> = hashMapOf()
    /**
     * Built on first access with the linkRoomView present at that moment; context must be non-null
     * then or the !! throws.
     */
    val lazyHolder = lazy {
        GuestApplyDialog(context!!, linkRoomView)
    }

    /**
     * True only when the play modes pass hasType13 and the first enlarged audience has this id;
     * find stops at the first match. Example: audiences [A not enlarged, B enlarged with id 7]
     * gives true for 7 and false for A's id.
     */
    override fun isUserOnline(userId: Long): Boolean {
        val playModes = roomViewModel?.evroNexRoomSubScene?.value?.currentScene?.playModes
        if (SytatoRoomChecker.hasType13(playModes)) {
            val mgr = linkUserInfoCenter
            if (mgr != null) {
                val audiences = mgr.audiences
                if (audiences != null) {
                    val ourPlayer = audiences.find { it.isEnlarged }
                    val member = ourPlayer?.user
                    if (member != null && member.id == userId) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns true only when the dialog was shown, so false tells the caller to go on. A present
     * match result, or either source flag equal to "true", skips the prompt entirely.
     */
    fun showExitConfirmIfNeeded(task: Runnable?, disconnect: Boolean): Boolean {
        val matchViewModel = ViewModelRegistry.getViewModel("ChatMatchWidget", ChatMatchViewModel::class.java)
        if (matchViewModel?.matchResultLiveData?.value != null) {
            return false
        }
        val eventParams = EventTracker.inst().getParams(EventParams::class.java)
        if (eventParams is DistributeSourceInfo) {
            val value = eventParams.primaryFlag
            if (value != null && TextUtils.equals(value, "true")) {
                return false
            }
            val value2 = eventParams.secondaryFlag
            if (value2 != null && TextUtils.equals(value2, "true")) {
                return false
            }
        }
        // Null or non-zero state moves on, but the dialog appears only for state 2. Example: 0
        // returns false at once, 1 returns false, 2 shows the dialog and returns true.
        val state = LinkPlayerState.inst().value as Int?
        if (state == null || state != 0) {
            val currentState = LinkPlayerState.inst().value as Int?
            // While linked, ask before leaving the room
            if (currentState != null && 2 == currentState) {
                LiveDialogBuilder(context, 4)
                    .setMessage(R.string.garvinia_live_interact_player_exit_room_confirm)
                    .setButton(0, R.string.garvinia_ok, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                            val widget = this@EvroNexRoomGuestWidget
                            // The task and the disconnect flag are stored before exitLink, so they
                            // are already in place while exitLink runs.
                            widget.pendingTask = task
                            widget.disconnectRequested = true
                            widget.exitLink("leave_normally")
                            this@EvroNexRoomGuestWidget.disconnectRequested = true
                        }
                    })
                    .setButton(1, R.string.garvinia_cancel, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    .show()
                return true
            }
        }
        return false
    }

    override fun onBackground() {
        val rtcEngine = linkEngine
        if (rtcEngine != null) {
            // True only when linkType is not 13, the user is not the current singer and
            // guestVideoView exists and is not released; this value is passed as the muted flag.
            // Example: linkType 13 passes false.
            val enableVideo = linkType != 13 && !KtvLinkHelper.isCurrentUserSinger &&
                guestVideoView != null && !guestVideoView!!.isReleased()
            rtcEngine.setLocalVideoMuted(enableVideo)
        }
        // Capture is stopped and reported only when captureAudioNotified is set; otherwise
        // backgrounding touches only the video flag.
        if (captureAudioNotified) {
            guestVideoView?.getLiveStream()?.stopVideoCapture()
            SytaToReporter.reportLivecoreStop(
                LinkInRoomDataHolder.inst(),
                "background_start"
            )
        }
    }

    /**
     * Reads the shared room view model rather than roomViewModel; a missing scene yields an empty
     * list and so false.
     */
    fun hasPlayMode4(): Boolean {
        val invoke = LiveRoomViewModel.getOrCreate()
        val receiver = invoke?.evroNexRoomSubScene?.value
        val playModes = receiver?.currentScene?.playModes ?: emptyList<Int>()
        return playModes.contains(4)
    }

    /**
     * True when the current layout type no longer fits the scene: mode 14 needs a VideoTeamWidget,
     * any other scene must not have one. No scene gives false. Example: a mode-14 scene with a
     * RoomWindowCallback gives true.
     */
    fun needRebuildLinkRoomView(): Boolean {
        val scene = currentSubScene()
        val room3 = linkRoomView
        return if (scene == null) {
            false
        } else if (scene.hasMode14()) {
            room3 !is VideoTeamWidget
        } else {
            room3 is VideoTeamWidget
        }
    }

    fun refreshBraveVelWidget() {
        val getpaid = braveVelWidget
        if (getpaid == null) {
            return
        }
        getpaid.refresh()
    }

    /**
     * The previous layout is cleared first, then types are tried in order 13, 6, 2, 4, with the
     * fallback last; the first match wins, so a list holding both 2 and 4 gets the V2 manager.
     * Types 13 and 2 use the cameraroom_new container, type 4 hides it and uses cameraroom_layout.
     */
    fun initLinkRoomView(scene: List<Int>?) {
        clearLinkRoomView()
        if (SytatoRoomChecker.hasType13(scene)) {
            contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.VISIBLE
            linkRoomView =
                KtvGuestEnlargeWindowManager(currentRoom(), false, contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout, context, dataCenter, this, this, null, contentView.findViewById<FrameLayout>(R.id.voice_chat_interact_emoji_container))
            return
        }
        if (SytatoRoomChecker.hasType6(scene)) {
            linkRoomView = createKtvChallengeManager()
            return
        }
        if (SytatoRoomChecker.hasType2(scene)) {
            contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.VISIBLE
            linkRoomView = VideoCameraRoomWindowManagerV2(currentRoom(), false, contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout, context, dataCenter, this, this, null, contentView.findViewById<FrameLayout>(R.id.voice_chat_interact_emoji_container))
            return
        }
        if (SytatoRoomChecker.hasType4(scene)) {
            contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.GONE
            contentView?.findViewById<View>(R.id.cameraroom_layout)?.visibility = View.VISIBLE
            linkRoomView = EvroNexWindowManager(currentRoom(), false, contentView.findViewById<View>(R.id.cameraroom_layout) as ConstraintLayout, context, dataCenter, this, this, null, contentView.findViewById<FrameLayout>(R.id.voice_chat_interact_emoji_container))
            return
        }
        contentView?.findViewById<View>(R.id.cameraroom_layout)?.visibility = View.VISIBLE
        linkRoomView = RoomWindowCallback(currentRoom(), false, contentView.findViewById<View>(R.id.cameraroom_layout) as ConstraintLayout, context, dataCenter, this, this)
    }

    fun getApplyDialog(): GuestApplyDialog {
        return lazyHolder.value
    }

    fun getPermissionGuarantor(): InteractPermissionGuarantor {
        return userCenter.value
    }

    override fun getLinkMode(): Int {
        return 8
    }

    override fun getRoomScene(): Int {
        return 16
    }

    override fun getSpm(): String {
        return "a100.a100.a178"
    }

    /**
     * Switches local audio off with the reason "live_end" whenever the link state is updated, if
     * an engine exists.
     */
    override fun onLinkStateUpdated() {
        val engine = linkEngine
        engine?.switchAudioState(false, "live_end")
    }

    override fun onSilenced() {
    }

    /**
     * The base handling runs first; only the user-facing message differs here.
     */
    override fun onApplyFailed(error: Throwable) {
        super.onApplyFailed(error)
        if (cameraOpenPending) {
            ToastUtils.showResToast(R.string.garvinia_live_interact_auto_apply_join_failed)
        } else {
            ErrorToaster.showError(context, error)
        }
    }

    override fun invalidateSei() {
    }

    /**
     * Leaves the link only when the config is enabled and the player is currently playing; the
     * toast shows only for non-empty content.
     */
    override fun onBraveVelConfigChanged(linkListMessage: LinkUserListMessage) {
        LogUtils.info("garvinia_link_paid", "braveVelConfigChanged $linkListMessage")
        val braveVelConfig = linkListMessage.braveVelConfig
        if (braveVelConfig != null && braveVelConfig.enabled) {
            if (LinkPlayerState.inst().isPlaying) {
                linkService?.leaveLink("paid_change")
                val tips = braveVelConfig.content
                if (tips != null && tips.isNotEmpty()) {
                    ToastUtils.showToast(braveVelConfig.content)
                }
            }
        }
    }

    override fun pause() { }

    /**
     * Base handling runs first; then, if the message carries a switch config and sytatoInfo
     * exists, the flag is copied and exactly one side stays audible and visible. Example:
     * useBackupStream true unmutes the guest id and mutes the anchor id; false does the reverse.
     */
    override fun onLinkStateUpdate(linkMessage: LinkerMessage) {
        super.onLinkStateUpdate(linkMessage)
        val backupStreamSwitchConfig = linkMessage.anchorStreamSwitchContent
        if (backupStreamSwitchConfig != null) {
            val holder = LinkInRoomDataHolder.inst()
            val sytatoInfo = holder.sytatoInfo
            if (sytatoInfo != null) {
                // Play either the guest's backup stream or the anchor's stream
                sytatoInfo.useBackupStream = backupStreamSwitchConfig.useBackupStream;
                if (sytatoInfo.useBackupStream) {
                    linkEngine?.muteRemoteVideo(sytatoInfo.sytatoIdStr, false);
                    linkEngine?.muteRemoteAudio(sytatoInfo.sytatoIdStr, false);
                    linkEngine?.muteRemoteVideo(dataHolder.anchorInteractId, true);
                    linkEngine?.muteRemoteAudio(dataHolder.anchorInteractId, true);
                    val linkId = sytatoInfo.sytatoIdStr
                    // Rebinds only when a surface was already cached for this id; otherwise the
                    // layout keeps its current binding.
                    if (linkId != null && surfaceViews[linkId] != null) {
                        linkRoomView?.bindView(linkId, surfaceViews[linkId]);
                    }
                } else {
                    linkEngine?.muteRemoteVideo(sytatoInfo.sytatoIdStr, true);
                    linkEngine?.muteRemoteAudio(sytatoInfo.sytatoIdStr, true);
                    linkEngine?.muteRemoteVideo(dataHolder.anchorInteractId, false);
                    linkEngine?.muteRemoteAudio(dataHolder.anchorInteractId, false);
                    val anchorId = dataHolder.anchorInteractId
                    // Same rule for the anchor: no cached surface, no rebind.
                    if (anchorId != null && surfaceViews[anchorId] != null) {
                        linkRoomView?.bindView(anchorId, surfaceViews[anchorId]);
                    }
                }
            }
        }
    }
}
