/*
 * Handles the guest side of linking into a live room: applying to join, answering invitations,
 * muting, seat position changes and kick-outs, all on top of the admin link widget base. Apply
 * calls from `setVideoParams` and `setStreamInfo` first store the room type, cap, source and
 * apply/match types in fields, then resolve a link type and hand off to `applyLink`. Room messages
 * such as role changes and kick-outs update the singer state and the talk-room notification flag
 * in `dataCenter` before or after the base class reacts. Network subscriptions live in
 * `composedDisposables`, which `onDestroy` clears before the base teardown.
 */
package com.bytedance.android.live.renberex.evronex.widget

import android.text.TextUtils
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.live.renberex.plantform.widgt.BaseAdminLinkWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.ss.avframework.livestreamv2.core.ILayerControl
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.live.config.SytaToPolicy
import app.live.camera.LiveCameraHelper
import app.pk.model.dto.ChannelInfo
import shared.live.sdk.host.link.stream.result.PlayModeUtils
import app.live.stats.EventTracker
import live.search.params.EventParams
import shared.live.sdk.host.message.model.KickOutMessage
import shared.live.sdk.host.message.model.LinkMessage
import app.logging.LogUtils
import shared.live.sdk.link.common.utils.ErrorToastHelper
import app.common.util.ToastUtils
import shared.live.sdk.link.common.utils.rx.RxTransformers
import live.base.robust.LinkInRoomDataHolder
import app.live.avatar.AvatarViewModel
import live.digitavatar.AvatarType
import shared.live.sdk.link.interact.data.apply.type.LinkApplyType
import shared.live.sdk.link.interact.data.apply.type.LinkMatchType
import shared.live.sdk.link.interact.data.operate.guest.apply.view.GuestApplyView
import app.live.player.state2.LinkPlayerState
import app.live.ktv.linkutil.KtvLinkHelper
import shared.live.sdk.link.interact.invite.dialog.InviteDialog2
import shared.live.sdk.link.interact.room.callback.LinkStateCallback
import shared.live.sdk.link.interact.room.flow.request.LinkRequestType
import app.sytato.queue.LinkInRoomManager
import app.sytato.platform.model.LinkPlayerInfo
import app.link.event.LinkLogger
import app.link.event.SytaToReporter
import shared.live.sdk.link.interact.room.user.LinkUserListener
import g.a.a.b.a.r.callback.LinkUserManager
import app.pelronor.report.GuestConnectionTimer
import app.live.interact.audio.AudioManagerPresenter
import app.evronex.guest.GuestLinkRequest
import shared.live.sdk.link.interact.videotalk.talk.TalkRoomPresenter
import shared.live.sdk.link.interact.widget.guest.event.InteractCallback
import shared.live.sdk.link.media.MediaInfo
import app.network.api.NetworkManager
import app.core.ServiceLocator
import shared.live.sdk.link.video.core.view.GuestVideoView
import shared.live.sdk.model.apply.ApplyTitleInfo
import app.live.model3.LiveMode
import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.HashMap

import k.o.y_2

import r.h

class EvroNexRoomGuestWidget : BaseAdminLinkWidget<LinkPlayerInfo>(), LinkUserListener, y_2, AudioManagerPresenter.IView, LinkStateCallback, TalkRoomPresenter.Callback, GuestApplyView, GuestVideoView.Listener, OnMessageListener {

    /**
     * Not changed here; `isTalkEnabled` reports it as is.
     */
    @JvmField var shouldRestore: Boolean = false
    @JvmField var applyRoomType = 0
    @JvmField var pendingResult: h<Boolean, String>? = null
    @JvmField var pendingReconnect: Boolean = false
    @JvmField var audioRequested: Boolean = false
    @JvmField var applyPending: Boolean = false
    lateinit var mAudioManagerPresenter: AudioManagerPresenter
    @JvmField var linkUserInfoCenter: LinkUserManager<LinkPlayerInfo>? = null
    @JvmField var linkRoomView: TalkRoomPresenter? = null
    @JvmField var inviteDialog2: InviteDialog2? = null
    @JvmField var captureAudioNotified: Boolean = false
    @JvmField var guestVideoView: GuestVideoView? = null
    /**
     * Default cap of 100, replaced by the caller's value on every `setVideoParams` or
     * `setStreamInfo` call.
     */
    @JvmField var applyMaxCount = 100
    @JvmField var fromPage = ""
    @JvmField var applyType: LinkApplyType = LinkApplyType.NORMAL
    @JvmField var matchType: LinkMatchType = LinkMatchType.NONE
    @JvmField var lastDisconnectReason = ""
    @JvmField var breakPage = 200
    /**
     * Collects the seat-position requests from `updateVideoState` so `onDestroy` can cancel any
     * still running.
     */
    @JvmField val composedDisposables = CompositeDisposable()
    /**
     * `getOnlineList` returns this same instance, so callers see and share later changes to it.
     */
    @JvmField val linkedPlayers: ArrayList<LinkPlayerInfo> = ArrayList<LinkPlayerInfo>()
    /**
     * Both are filled as strings from a link message's kick-out content in `updateMessageIds`;
     * they become null when that content or its field is missing.
     */
    @JvmField var connectionTime: String? = ""
    @JvmField var connectionCost: String? = ""
    lateinit var interactCallback: InteractCallback
    @JvmField var guestCallback: GuestCallback? = null
    var guestConnectionTimer: GuestConnectionTimer = GuestConnectionTimer()
    lateinit var lazyHolder: r.d<*>

    override fun getMediaInfo(): MediaInfo? {
        // Null when no guest video view is attached.
        return guestVideoView?.linkState
    }

    override fun isPlaying(): Boolean {
        // Any null along the view, core and builder chain makes the comparison below false, so the
        // result is false rather than an exception.
        val core = guestVideoView?.liveCore
        val builder = core?.builder
        return builder?.videoCaptureDevice == 1
    }

    override fun showError(throwable: Throwable) {
        // The error toast is only shown while the widget's view is valid, so errors that arrive
        // after the view is gone are dropped silently.
        if (isViewValid()) {
            ErrorToastHelper.show(context, throwable)
        }
    }

    override fun getVideoStat(): GuestVideoView? {
        return guestVideoView
    }

    /**
     * Entry point for a guest apply started from the UI. It resets apply and match types to
     * NORMAL/NONE, stores `taskName` in `lastDisconnectReason`, logs the apply event, and then
     * calls `applyLink`.
     */
    override fun setVideoParams(streamType: Int, maxApplyCount: Int, from: String, taskName: String, extra: Int?) {
        applyRoomType = streamType
        applyMaxCount = maxApplyCount
        fromPage = from
        applyType = LinkApplyType.NORMAL
        matchType = LinkMatchType.NONE
        lastDisconnectReason = taskName
        val applyLogParams = HashMap<String, String>()
        // An audio-mode room is reported as "radio"; every other stream type is reported as
        // "video".
        applyLogParams["room_type"] = if (room.streamType == LiveMode.AUDIO) "radio" else "video"
        applyLogParams["audience_connection_type"] = "voice"
        val eventParams = EventParams()
        eventParams.page = "live_detail"
        eventParams.module = "live"
        eventParams.action = "click"
        EventTracker.getInstance().sendLog("audience_connection_apply", applyLogParams, eventParams, EventParams::class.java, Room::class.java)
        if (TextUtils.equals(from, "video_empty_stub_click") && LiveConfigSettingKeys.LIVE_LINK_GUEST_CLEAN_SCREEN_OPTIMIZE.value) {
            // Report the click only while the screen is in one of the cleared modes
            val modeType = interactViewModel?.getClearScreenMode()?.value ?: 0
            if (modeType > 0) {
                val clearScreenParams = HashMap<String, String>()
                clearScreenParams["mode_type"] = when (modeType) {
                    1 -> "origin_mode"
                    2 -> "pure_mode"
                    3 -> "simple_mode"
                    else -> "unknown_mode"
                }
                clearScreenParams["action_type"] = "click"
                clearScreenParams["connection_type"] = "video"
                EventTracker.getInstance().sendLog("livesdk_connection_click_under_screen_clear", clearScreenParams, EventParams(), Room::class.java)
            }
        }
        // The camera value comes from whether video is enabled in the shared link data holder, and
        // it goes through `toLinkType` before `resolveLinkType`.
        val linkType = resolveLinkType(toLinkType(LiveCameraHelper.resolveCameraValue(2, LinkInRoomDataHolder.inst().isVideoEnabled)))
        applyLink(linkType, streamType, 16, LinkApplyType.NORMAL, from, extra = extra)
    }

    /**
     * Like `setVideoParams`, but it keeps the caller's apply and match types, clears
     * `lastDisconnectReason`, sends no logs, and passes the camera value to `resolveLinkType`
     * without `toLinkType`.
     */
    override fun setStreamInfo(vType: Int, maxApplyCount: Int, applyType: LinkApplyType, matchType: LinkMatchType, fromSource: String) {
        applyRoomType = vType
        applyMaxCount = maxApplyCount
        this.applyType = applyType
        this.matchType = matchType
        lastDisconnectReason = ""
        val linkType = resolveLinkType(LiveCameraHelper.resolveCameraValue(2, LinkInRoomDataHolder.inst().isVideoEnabled))
        applyLink(linkType, vType, 16, applyType, fromSource)
    }

    override fun onRequestLink(requestPage: String, mode: Int, from: String) {
        // Only states 2 and 0 are handled; any other link state makes this call do nothing.
        val linkState = LinkPlayerState.inst().value
        if (linkState == 2) {
            ToastUtils.showResToast(R.string.garvinia_interact_audience_toast_already_online)
        } else if (linkState == 0) {
            onStatus(-1, mode, from)
        }
    }

    override fun setSize(seat: Int, lockState: Int) {
        // Forwards the seat index and lock state unchanged to the admin manager.
        getAdminManager().lockPosition(context, seat, lockState)
    }

    override fun getOnlineList(): ArrayList<LinkPlayerInfo> {
        return linkedPlayers
    }

    override fun getTalkPresenter(): TalkRoomPresenter? {
        return linkRoomView
    }

    override fun isTalkEnabled(): Boolean {
        return shouldRestore
    }

    override fun getConfig(): LinkInRoomManager? {
        return linkInRoomManager
    }

    override fun getLinkUserInfoCenter(): LinkUserManager<LinkPlayerInfo>? {
        return linkUserInfoCenter
    }

    override fun isBusy(): Boolean {
        // True only when a guest video view exists and reports itself ready.
        return guestVideoView?.isReady == true
    }

    /**
     * Answers an invitation. It clears `applyPending`, picks the avatar show mode, and then either
     * replies directly or sends a REPLY request.
     */
    override fun updateUser(linkId: Long, secToUserId: String, opType: Int, index: Int) {
        applyPending = false
        // `useFlag` decides two things: the avatar mode below (1 gives VIDEO, anything else gives
        // AUDIO) and the mode sent with the reply.
        val useFlag = SytaToPolicy.resolveSytaToMode(resolveLinkType(toLinkType(2)), KtvLinkHelper.getCurrentScene())
        AvatarViewModel.getInstance()?.showMode?.value = (
            if (useFlag != 1) {
                LogUtils.warn("KtvDigitAvatar", "link invite reply\uff0creset show mode to audio mode")
                AvatarType.AUDIO
            } else {
                LogUtils.warn("KtvDigitAvatar", "link invite reply\uff0creset show mode to video mode")
                AvatarType.VIDEO
            }
        )
        // For `opType` 2 the reply goes straight to the in-room manager and is skipped if there is
        // none; every other `opType` goes through a `GuestLinkRequest` built with this widget as
        // its owner.
        if (opType == 2) {
            val mgr = linkInRoomManager
            if (mgr != null) {
                mgr.replyInvitation(linkId, secToUserId, opType, useFlag)
            }
        } else {
            val req = GuestLinkRequest(this, useFlag, linkId, secToUserId, opType)
            sendRequest(LinkRequestType.REPLY, useFlag, req)
        }
    }

    override fun onGuestChange(userId: Long) {
        // When the target is the current user and RTC has not started, only a warning toast is
        // shown; `audioRequested` stays as it was and `silence2` is not called.
        val uid = ServiceLocator.getService(IUserService::class.java).user().getId()
        if (userId == uid) {
            val rtc = rtcManager
            if (rtc == null || !rtc.started) {
                ToastUtils.showResToast(R.string.garvinia_live_interact_guest_silence_warn)
                return
            }
        }
        audioRequested = false
        mAudioManagerPresenter.silence2(userId)
    }

    override fun updateVideoState(linkId: Long, uid: Long, enabled: Boolean) {
        // The play modes come from the current sub-scene; a null anywhere in the chain passes null
        // to `supportDualScreen`.
        val playModes = interactViewModel?.getEvroNexRoomSubScene()?.value?.getCurrentScene()?.playModes
        val supportDualScreen = PlayModeUtils.supportDualScreen(playModes)
        var hasAnchorOnStage = false
        val linkPlayerInfos = linkUserInfoCenter?.audiences
        if (linkPlayerInfos != null && !linkPlayerInfos.isEmpty()) {
            // Stops at the first audience entry that is on stage and belongs to the room owner; an
            // empty or missing list leaves the flag false.
            for (linkPlayer in linkPlayerInfos) {
                if (linkPlayer.isOnStage && linkPlayer.user.id == room.ownerUserId) {
                    hasAnchorOnStage = true
                    break
                }
            }
        }
        LinkLogger.logEnlargeGuestSettingClick(enabled, supportDualScreen, hasAnchorOnStage, false, uid)
        val disposable = NetworkManager.getInstance()
                .getService(LinkAudienceApi::class.java)
                .setCPosition(linkId, uid, if (enabled) 1 else 2)
                .compose(RxTransformers.applySchedulers())
                .subscribe(GuestApplySuccessConsumer(uid, enabled), GuestPositionErrorConsumer(enabled, linkId, uid))
        composedDisposables.add(disposable)
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_video_fennevan_with_play
    }

    override fun onDestroy() {
        // Clearing before `super.onDestroy()` disposes pending position requests, so their
        // consumers do not run against a destroyed widget.
        composedDisposables.clear()
        super.onDestroy()
    }

    override fun setListener(title: ApplyTitleInfo) {
        // The title is set before the dialog is shown, so it opens with the new title.
        getGuestApplyDialog().updateTitle(title)
        getGuestApplyDialog().showDialog(context)
    }

    override fun release() {
        // Leaves with the reason "cancel_application"; does nothing when there is no in-room
        // manager.
        linkInRoomManager?.leaveLink("cancel_application")
    }

    override fun isSilenced(): Boolean {
        // False when there is no RTC manager.
        return rtcManager?.started ?: false
    }

    override fun updateMessageIds(message: LinkMessage) {
        // Reads the link duration and paid count before `super.updateMessageIds` runs.
        val linkDuration = message.kickOutContent?.linkDuration
        connectionTime = linkDuration?.toString()
        val connection = message.kickOutContent?.paidCount
        connectionCost = connection?.toString()
        super.updateMessageIds(message)
    }

    override fun onJoinResult(linkId: Long, result: ChannelInfo) {
        super.onJoinResult(linkId, result)
        // Runs after the base join handling, asking the user center to kick using the same link
        // id; skipped if there is no user center.
        linkUserInfoCenter?.kickUser(linkId)
    }

    override fun onLayerChanged(layerId: String?, visible: ILayerControl.ILayer?, width: Int, height: Int) {
        super.onLayerChanged(layerId, visible, width, height)
        // After the base class handles the layer change, the layer id is bound on the talk
        // presenter with a null view.
        linkRoomView?.bindView(layerId, null)
    }

    override fun onLinkError(linkId: Long, throwable: Exception?) {
        // The base error handling runs first; the log and the unrecoverable-error toast follow.
        super.onLinkError(linkId, throwable)
        Logger.e("garvinia_link", "onError: $throwable")
        ToastUtils.showResToast(R.string.garvinia_live_interact_unrecoverable_error_happened)
    }

    override fun onRoleChanged(mode: Int) {
        // Role messages are ignored once the view is no longer valid, so neither the singer state
        // nor any toast changes.
        if (!isViewValid()) {
            return
        }
        // Mode 0 re-enables singing with an unsilence toast. Modes 1 and 2 disable it with an
        // anchor-silenced toast. Mode 3 disables it and pushes status 3 for the current user on
        // the current channel. Any other mode does nothing.
        when (mode) {
            0 -> {
                setSingerState(enabled = true, reason = "silence message " + mode)
                ToastUtils.showResToast(R.string.garvinia_live_interact_unsilince_hint)
            }
            1, 2 -> {
                setSingerState(enabled = false, reason = "silence message " + mode)
                ToastUtils.showResToast(R.string.garvinia_live_interact_silence_by_anchor)
                // Only when the capture-audio notification was shown is the silence reported and
                // the notification flag in `dataCenter` turned off.
                if (captureAudioNotified) {
                    SytaToReporter.reportSilenceByAnchorOnBackground()
                    dataCenter.put("data_talk_room_capture_audio_notification_show_state", false)
                }
            }
            3 -> {
                setSingerState(enabled = false, reason = "silence message " + mode)
                getLinkUserManager().updateUserStatus(
                    ServiceLocator.getService(IUserService::class.java).user().getId(),
                    LinkInRoomDataHolder.inst().channelId,
                    3
                )
            }
        }
    }

    override fun onKickedOut(message: KickOutMessage) {
        // The singer state and notification flag are reset only when the view is still valid and
        // the capture-audio notification was shown.
        if (isViewValid() && captureAudioNotified) {
            setSingerState(enabled = false, reason = "kickout")
            dataCenter.put("data_talk_room_capture_audio_notification_show_state", false)
        }
        // Only control type 1 opens this page; the base kick-out handling below runs in every
        // case, after this widget's cleanup.
        if (message.controlType == 1) {
            openBraveVelComment("kickout")
        }
        super.onKickedOut(message)
    }

    override fun onRequestPermissionsResult(permissions: Array<String>, grantResults: BooleanArray, deviceId: IntArray) {
        super.onRequestPermissionsResult(permissions, grantResults, deviceId)
        // The base class handles the result first; the same permissions and grants then go to the
        // talk presenter, and the timer also receives the device ids.
        linkRoomView?.updateStates(permissions, grantResults)
        guestConnectionTimer.updateGuestState(permissions, grantResults, deviceId)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
