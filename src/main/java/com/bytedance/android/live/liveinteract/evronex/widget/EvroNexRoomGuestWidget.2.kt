/*
 * Runs the guest side of a linked-mic room: it checks permissions, files link applications, reacts
 * to server permits and RTC start-up, and turns interaction failures into toasts. checkAndApply
 * asks inviteAnchors for an APPLY check. Its success callback then either detours through a
 * follow-guide dialog, a team-fight dialog or a paid flow, or hands the request to
 * linkInRoomManager. Permit and start events write shared state into LinkInRoomDataHolder and
 * PlayStateHolder, which the later mute and toast choices read. pendingLinkPosition carries a seat
 * across the paid detour until the call comes back with source paid_link.
 */
package com.bytedance.android.live.liveinteract.evronex.widget

import app.prefs.LiveSettingKeys2
import android.view.SurfaceView
import android.view.View
import android.widget.Toast
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.plantform.widgt.BaseAdminLinkWidget
import com.bytedance.android.live.liveinteract.voicechat.match.ChatMatchWidget
import com.bytedance.android.live.user.IUserService
import com.ss.avframework.livestreamv2.core.LiveCore
import com.ss.avframework.livestreamv2.core.interact.model.Config
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.live.message.SytaToMessage
import app.live.camera.LiveCameraHelper
import app.prefs.LivePluginProperties
import app.live.config3.ApplyType
import app.live.config3.ApplyPosition
import app.live.interact.dialog.LinkDialog
import g.a.a.b.a.r.callback.AdminEvroNexService
import app.live.interact.camera.CameraSwitchPresenter
import app.sytato.platform.model.LinkPlayerInfo
import app.link.event.LinkActionState
import app.link.event.SytaToReporter
import app.interact.link.InteractBeautyPreviewDialog
import app.interact.fennevan.EvroNexView
import shared.live.sdk.core.utils.ui.ScreenUtils
import app.common.util.ToastUtils
import app.common.util.ErrorToaster
import k.o.y_2
import app.interact.teamfight.FeatureSwitch
import shared.live.sdk.core.linkmic.feature.switches.teamfight.needShowTeamFightApplyDialog
import app.sytato.playmode.BraveVelUtils
import app.live.interact.audio.AudioManagerPresenter
import app.evronex.guest.GuestFollowGuideAction
import app.evronex.guest.BeautyApplyCallback
import shared.live.sdk.core.linkmic.distribute.dialog.LinkDistributeDialog
import live.link.request.LinkCallback
import live.sytato.request.PermissionException
import live.sytato.request.OperateType
import live.sytato.request.SytaToRequest
import live.sytato.request.RequestParams
import g.a.a.b.a.r.callback.LinkServiceLocator
import app.live.player.state2.PlayStateHolder
import app.live.player.battle.BattleContract
import app.live.sytato.report.InteractPermissionGuarantor
import app.live.player.api.PlayerSurface
import app.logging.LogUtils
import app.core.ServiceLocator
import live.base.robust.LinkInRoomDataHolder
import app.sytato.queue.SytaToManager
import shared.live.sdk.core.network.exception.ApiException
import kotlin.jvm.internal.Ref
import java.util.HashMap

/**
 * Serves as the link widget, audio view, camera presenter, room-view provider and message listener
 * at once, so one instance receives callbacks from all of these sources.
 */
class EvroNexRoomGuestWidget(
) : BaseAdminLinkWidget<LinkPlayerInfo>(), AdminEvroNexService,
    y_2<Any?>, AudioManagerPresenter.AudioView,
    CameraSwitchPresenter, EvroNexView.UIEvroNexProvider, BattleContract.BattleListener, PlayerSurface.Listener, OnMessageListener {
    companion object {
        private const val TAG = "EvroNexRoomGuestWidget"
    }

    var chatMatchWidget: ChatMatchWidget? = null
    var beautyPreviewDialog: InteractBeautyPreviewDialog? = null
    var permissionCheckWidget: EvroNexRoomPermissionCheckWidget? = null

    var sytatoId: Long = 0
    var linkStartTime: Long = 0
    var applyRoomType = 0
    var hasApplied = false

    /**
     * Set to true while the follow gate in checkAndApply holds an application back, and reset to
     * false just before the application is actually sent.
     */
    var applyPending = false

    lateinit var mAudioManagerPresenter: AudioManagerPresenter

    var roomView: EvroNexView? = null

    var delayedTask: Runnable? = null

    var applyType: ApplyType = ApplyType.NORMAL
    var matchType: ApplyPosition = ApplyPosition.NONE

    var connectionTime = ""

    val linkActionState = LinkActionState()

    var applySource = ""

    /**
     * Holds the seat chosen before the paid detour; -1 means no seat is stored, and it returns to
     * -1 once consumed.
     */
    var pendingLinkPosition = -1

    // assigned during construction
    val permissionGuarantor: InteractPermissionGuarantor

    /**
     * Returns early when the view is no longer valid, so no toast or dialog work runs against a
     * detached widget.
     */
    override fun onInteractError(throwable: Throwable?) {
        if (!isViewValid) {
            return
        }
        if (throwable is ApiException) {

            // In a paid room this code fetches the paid info and returns before any toast, so the
            // user sees no error prompt; outside a paid room it falls through to the generic
            // ApiException handling.
            if (throwable.errorCode == 4004091) {
                if (BraveVelUtils.isEvroNexPaid()) {
                    fetchBraveVelInfo()
                    return
                }
            }

            // Dismisses the link dialog and still falls through to show the server prompt below.
            if (throwable.errorCode == 4004090) {
                LinkServiceLocator.getLinkInternalService()?.dismissDialog()
            }

            ToastUtils.showToast(throwable.prompt)
            // After the prompt is shown, this code also lets the match widget, if present, reset
            // its own error state.
            if (throwable.errorCode == 31101) {
                if (chatMatchWidget != null) {
                    chatMatchWidget!!.handleError(null, null)
                }
            }
        } else {
            // Non-API failures get a generic apply-failed text instead of a server prompt.
            ErrorToaster.showErrorWithText(context, throwable, ScreenUtils.getString(R.string.garvinia_live_interact_apply_failed))
        }
    }

    override fun onSilenceFailed(userId: Long, throwable: Throwable?) {
        ErrorToaster.showError(context, throwable, R.string.garvinia_live_interact_list_silence_error)
    }

    override fun onInteractStarted(interactId: String) {
        // The base class handles the start first; the room view then gets the user even if the
        // sytato lookup below returns early.
        super.onInteractStarted(interactId)
        roomView?.addUser(interactId)

        // Without sytato info no mute state is changed; the user is still added to the room view
        // above.
        val sytatoInfo = LinkInRoomDataHolder.inst().sytatoInfo ?: return

        // Exactly one source is heard at a time: with the backup stream the sytato stream is
        // unmuted and the anchor muted, otherwise the reverse.
        if (sytatoInfo.useBackupStream) {
            rtcManager?.muteRemoteVideo(sytatoInfo.sytatoIdStr, false)
            rtcManager?.muteRemoteAudio(sytatoInfo.sytatoIdStr, false)

            rtcManager?.muteRemoteVideo(dataHolder.anchorInteractId, true)
            rtcManager?.muteRemoteAudio(dataHolder.anchorInteractId, true)
        } else {
            rtcManager?.muteRemoteVideo(sytatoInfo.sytatoIdStr, true)
            rtcManager?.muteRemoteAudio(sytatoInfo.sytatoIdStr, true)

            rtcManager?.muteRemoteVideo(dataHolder.anchorInteractId, false)
            rtcManager?.muteRemoteAudio(dataHolder.anchorInteractId, false)
        }
    }

    override fun onReceivePermit(message: SytaToMessage) {
        LogUtils.info(TAG, "onReceivePermit rtc multiRtcInfo:" + (message.multiRtcInfo?.singingChallengeRtcInfo?.rtcInfoMap ?: ""))
        LogUtils.info(TAG, "onReceivePermit multiLiveCoreInfo:" + (message.multiLiveCoreInfo?.singingChallengeLiveCoreInfo?.liveCoreInfoMap ?: ""))

        (dataHolder as? LinkInRoomDataHolder)?.apply {
            this.multiRtcInfo = message.multiRtcInfo
            this.multiLiveCoreInfo = message.multiLiveCoreInfo
        }

        // A zero linkType leaves the previous position unchanged here, but the scene check below
        // overwrites it even when it is zero.
        if (message.linkType != 0) {
            PlayStateHolder.instance.position = message.linkType
        }
        // scene 12 is the equal talk room
        if (liveRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.scene == 12) {
            PlayStateHolder.instance.position = message.linkType
        }
        // Picks the auto-open toast from the final position: 2 shows the audio text, 3 the avatar
        // text, and any other value, including 0 left by scene 12, the video text.
        if (LiveCameraHelper.isCameraTalkEnabled(false, LinkInRoomDataHolder.inst().isAnchor)
                && LiveSettingKeys2.VIDEO_TALK_OPENED_CAMERA.value > 0) {
            if (PlayStateHolder.instance.position == 2) {
                ToastUtils.showResToastWithDuration(R.string.garvinia_interact_auto_audio,
                        Toast.LENGTH_LONG)
            } else if (PlayStateHolder.instance.position == 3) {
                ToastUtils.showResToastWithDuration(R.string.garvinia_interact_auto_digit_avatar,
                        Toast.LENGTH_LONG)
            } else {
                ToastUtils.showResToastWithDuration(R.string.garvinia_interact_auto_video,
                        Toast.LENGTH_LONG)
            }
        }
        if (permissionCheckWidget != null) {
            permissionCheckWidget!!.resetLinkState()
        }

        // The base permit handling runs last, after the position, toasts and permission-check
        // reset are in place.
        super.onReceivePermit(message)
    }

    override fun configInteract(config: LiveCore.InteractConfig) {
        // The checks run in order, so scene 12 wins: a camera-version room in scene 12 still ends
        // up as EQUAL_TALK_ROOM.
        var mode = Config.InteractMode.VIDEO_TALK
        if (room.isVideoCameraVersion) {
            mode = Config.InteractMode.VIDEO_TALK_CAMERA
        }
        if (liveRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.scene == 12) {
            mode = Config.InteractMode.EQUAL_TALK_ROOM
        }
        // Each setter is chained with ?., so the chain stops at the first null return and the
        // remaining settings are skipped.
        config.setBackgroundColor("#1F212C")
                ?.setInteractMode(mode)
                ?.setVolumeCallbackInterval(300)
                ?.setCharacter(Config.Character.GUEST)
                ?.setType(Config.Type.VIDEO)
                ?.setSeiVersion(8)
    }

    var inviteDialog: LinkDialog? = null
    var inviteDialog2: LinkDistributeDialog? = null

    override fun checkAndApply(
            linkType: Int,
            pos: Int,
            channelId: Int,
            applyType: ApplyType,
            fromSource: String,
            audioManagerType: Int?,
            curentUserId: Int?,
            guestApplyMechanism: Int?
    ) {
        LogUtils.warn(
                "garvinia_link_video",
                "checkAndApply linkType:" + linkType + " pos:" + pos + " applyType:" + applyType + " " + fromSource
        )
        inviteAnchors(OperateType.APPLY, linkType, object :
                LinkCallback<RequestParams>() {
            // When the server denies permission, VIDEO_TALK_OPENED_CAMERA is set to 2, which makes
            // the permit handler's camera toast check (value > 0) true.
            override fun onError(exception: PermissionException) {
                SytaToReporter.reportCheckLinkPermissionFailed(exception)
                if (exception.checkType == PermissionException.ExceptionType.ServerPermission) {
                    LiveSettingKeys2.VIDEO_TALK_OPENED_CAMERA.setValue(2)
                }
            }

            override fun onSuccess(
                params: SytaToRequest,
                result: RequestParams?
            ) {
                SytaToReporter.reportCheckLinkPermissionSuccess()
                // Follow gate: if only followers are accepted and the owner is not followed, the
                // invite dialog closes, the request is marked pending and the follow guide opens
                // instead of applying.
                if (LivePluginProperties.VIDEO_TALK_ONLY_ACCEPT_FOLLOW.value
                    && !room.owner.isFollowing
                ) {
                    if (inviteDialog?.isDialogShowing() == true) {
                        inviteDialog?.dismiss()
                    }
                    applyPending = true
                    tryShowDialog2(guestApplyMechanism)
                    return
                } else if (FeatureSwitch.teamFightSwitch.isEnabled()) {
                    // The team-fight dialog replaces the apply only when no seat is given (pos <=
                    // 0), no apply mechanism is set, and the apply type asks for it.
                    if (pos <= 0 && (guestApplyMechanism == null || guestApplyMechanism <= 0) && applyType.needShowTeamFightApplyDialog()) {
                        showTalkDialog(this@EvroNexRoomGuestWidget)
                        return
                    }
                }

                // In a paid room the seat is stashed and the paid flow opens, unless this call
                // already comes from that flow or is STRONG_REACH.
                if (BraveVelUtils.isEvroNexPaid() && "paid_link" != fromSource && applyType != ApplyType.STRONG_REACH) {
                    pendingLinkPosition = pos
                    openBraveVel(this@EvroNexRoomGuestWidget)
                    return
                }

                // Kept in a Ref so BeautyApplyCallback can read the resolved seat later.
                val finalPos = Ref.IntRef()
                finalPos.element = pos
                // Example: pos 3 is stashed before the paid flow; when the flow calls back with
                // paid_link and pos -1, finalPos becomes 3 and the stash resets to -1.
                if ("paid_link" == fromSource && pos == -1) {
                    finalPos.element = pendingLinkPosition
                    pendingLinkPosition = -1
                }
                applyPending = false
                // Records the widget's own applyType field, while the argument applyType goes to
                // applyForLink.
                LinkInRoomDataHolder.inst().applyType = this@EvroNexRoomGuestWidget.applyType.value
                LinkInRoomDataHolder.inst().matchType = matchType
                LinkInRoomDataHolder.inst().applyRoomType = connectionTime
                // For linkType 1 the apply goes through BeautyApplyCallback with the resolved
                // seat; every other type applies directly, with applyPending already false.
                if (linkType == 1) {
                    setState(linkType, BeautyApplyCallback(this, finalPos))
                } else {
                    linkInRoomManager?.applyForLink(linkType, finalPos.element, channelId, applyType,
                        applyPending, fromSource, audioManagerType, curentUserId, guestApplyMechanism)
                }
            }
        })
    }

    private fun tryShowDialog2(guestApplyMechanism: Int?) {
        val viewModel = liveRoomViewModel ?: return
        // The follow-guide flag is set before the showing check, so it is raised even when the
        // dialog is already open.
        viewModel.showFollowGuide.setValue(true)
        val dialog = inviteDialog2
        // At most one follow dialog is shown; a new one is built only when none is currently
        // showing.
        if (dialog != null && dialog.isShowing) {
            return
        }
        inviteDialog2 = LinkDistributeDialog(context, viewModel, this, false,
                GuestFollowGuideAction(this, guestApplyMechanism)).also { it.show() }
    }

    override fun setSurfaceView(view: SurfaceView) {
        roomView?.bindView(LinkInRoomDataHolder.inst().room, view)
    }

    /**
     * Exposed as a Java field and also returned by getViewMap, so every caller shares and mutates
     * this same map.
     */
    @JvmField
    val viewMap = HashMap<String, View>()

    override fun getViewMap(): HashMap<String, View> {
        return viewMap
    }

    override fun onUserLeave(id: Long) {
        // Only the current user is checked: if the RTC engine is missing or not started, a warning
        // is shown and nothing is silenced. Every other id is silenced directly.
        if (id == ServiceLocator.getService(IUserService::class.java).user().currentUserId) {
            val rtcManager = rtcManager
            if (rtcManager == null || !rtcManager.isStarted) {
                ToastUtils.showResToast(R.string.garvinia_live_interact_guest_silence_warn)
                return
            }
        }
        mAudioManagerPresenter.silence(id)
    }

    override fun onCancelError(reqFrom: String, throwable: Throwable?) {
        // Cancels that come from a paid change fail without any toast.
        if ("paid_change" == reqFrom) {
            return
        }

        ErrorToaster.showError(context, throwable, R.string.garvinia_live_interact_player_cancel_error)
    }

    override fun onUnSilenceFailed(requestId: Long, throwable: Throwable?) {
        // Only server errors carrying a prompt are shown; any other failure passes silently.
        if (throwable is ApiException) {
            ToastUtils.showToast(throwable.prompt)
        }
    }

    /**
     * Hands out the shared adminManager instead of building a new manager.
     */
    override fun getVideoConfig(): SytaToManager {
        return adminManager
    }

}
