/*
 * Handles a guest's own link session in a live room: switching between video, audio and
 * digital-avatar show modes, choosing the link type when applying, and mirroring link state into
 * the room view. A mode switch goes through a link requester, and only its success callback
 * changes local state: RTC video mute, the guest video surface, the room view binding, remembered
 * settings and SEI. guestVideoView, guestViewMap, interactStates and linkRoomView are shared
 * between the switch path and onInteractStateChanged, so both keep the room view's per-user state
 * for the same interact ids. The user info center is created lazily, and connection time and cost
 * are taken from each link message before the base class handles it.
 */
package com.bytedance.android.live.liveinteract.evronex.widget

import app.prefs.LiveSettingKeys2
import android.view.View
import com.bytedance.android.live.renberex.plantform.widgt.BaseAdminLinkWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.live.config.SytaToPolicy
import app.live.message.LinkerMessage
import app.prefs.LivePluginProperties
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.avatar.AvatarViewModel
import live.digitavatar.AvatarType
import com.bytedance.android.live.liveinteract.plantform.base.ILinkUserInfoCenter
import g.a.a.b.a.r.callback.AdminEvroNexService
import app.live.interact.camera.CameraSwitchPresenter
import app.live.interact.camera.SwitchCallback
import app.sytato.queue.LinkUserInfoCenter
import com.bytedance.android.live.liveinteract.plantform.model.LinkPlayerInfo
import live.link.request.LinkCallback
import live.link.request.LinkRequests
import live.sytato.request.SytaToRequest
import live.sytato.request.OperateType
import live.sytato.request.PermissionException
import app.link.event.LinkLogger
import app.link.event.SytaToReporter
import app.interact.link.InteractBeautyPreviewDialog
import app.interact.fennevan.EvroNexView
import app.interact.fennevan.EvroNexView.EvroNexProvider
import app.live.interact.audio.AudioManagerPresenter.AudioView
import app.live.player.battle.BattleContract.BattleListener
import app.live.player.state2.PlayStateHolder
import app.live.ktv.linkutil.KtvLinkHelper
import app.sytato.playmode.BraveVelTimer
import com.bytedance.android.live.liveinteract.apply.approve.api.AutoApproveApi
import app.live.player.api.PlayerSurface
import app.common.util.setVisibilityVisible
import app.logging.LogUtils
import live.base.robust.LinkInRoomDataHolder
import k.o.y_2
import java.util.HashMap

/**
 * Video talk widget for audience
 */

public class EvroNexRoomGuestWidget : BaseAdminLinkWidget<LinkPlayerInfo>(), AdminEvroNexService, y_2, AudioView,
    CameraSwitchPresenter, EvroNexProvider, BattleListener,
    PlayerSurface.Listener, OnMessageListener {
    /**UI控件与变量*/
    var permissionCheckWidget: EvroNexRoomPermissionCheckWidget? = null

    /**本地变量*/
    var linkType: Int = 0
    var applyRoomType = 0
    var guestVideoView: PlayerSurface? = null
    /**
     * Keyed by interact id and written only by onInteractStateChanged; a null isOpen is stored as
     * null, not as false.
     */
    val interactStates = HashMap<String, Boolean?>()
    /**
     * Maps the user's own interact id to the guest surface view; filled only after a successful
     * switch to a camera mode.
     */
    val guestViewMap = HashMap<String, View?>()
    /**
     * Created on first call to getLinkUserInfoCenter and reused after that.
     */
    var linkUserInfoCenter: ILinkUserInfoCenter<LinkPlayerInfo>? = null

    var autoApprove = false
    var isLinkOpen = false
    /**
     * Starts as an empty string but becomes null when a link message carries no connection info.
     */
    var connectionTime: String? = ""
    var connectionCost: String? = ""
    val linkStateHolder = BraveVelTimer(false)
    val autoApproveApi =
        AutoApproveApi()
    /**
     * Dismissed if still showing when a mode switch succeeds.
     */
    var beautyPreviewDialog: InteractBeautyPreviewDialog? = null
    var isFreePk: Boolean = false

    /**
     * Receives view bindings and per-user open or closed state from both the switch path and
     * interact state changes.
     */
    var linkRoomView: EvroNexView? = null

    public override fun swapCameras(
        newShowMode: AvatarType,
        oldShowMode: AvatarType,
        callback: SwitchCallback?
    ) {

        // Runs before the request is sent, so the permission widget is updated even if the switch
        // later fails.
        permissionCheckWidget?.updateAvatarStatusByAction(newShowMode, oldShowMode)

        // 根据展现形式转换连线类型
        val linkMode = when (newShowMode) {
            AvatarType.VIDEO -> 1
            AvatarType.AUDIO -> 2
            AvatarType.DIGIT_AVATAR -> 3
        }

        // Video and digital avatar both use the camera, so only audio counts as camera-free.
        val curHaveCameraPermission =
            oldShowMode == AvatarType.VIDEO || oldShowMode == AvatarType.DIGIT_AVATAR
        val needCameraPermission =
            newShowMode == AvatarType.VIDEO || newShowMode == AvatarType.DIGIT_AVATAR
        val operateType = OperateType.APPLY

        val switchRequest = SytaToRequest(
            context, 16,
            operateType,
            linkMode, getCurrentRoom(), KtvLinkHelper.getCurrentUserId()
        )
        // 之前没有摄像头权限时才去申请
        val requestCameraPermission = !curHaveCameraPermission && needCameraPermission
        val requester = if (requestCameraPermission) {
            LinkRequests.createVoidRequester()
        } else {
            LinkRequests.createNullRequester()
        }
        LogUtils.info(
            "KtvDigitAvatar",
            "openShowMode: $oldShowMode -> $newShowMode, needCameraPermission=$requestCameraPermission"
        )
        SytaToReporter.reportOpenShowMode(
            oldShowMode.name,
            newShowMode.name,
            curHaveCameraPermission,
            requestCameraPermission,
            guestVideoView?.isCameraOpen() == true
        )
        // Keeps the numeric mode for use inside the callback.
        val requestType = linkMode
        requester.request(switchRequest, object : LinkCallback<Any> {
            override fun onSuccess(params: SytaToRequest, data: Any?) {
                beautyPreviewDialog?.let {
                    if (it.isShowingDialog) {
                        LogUtils.error(
                            "InteractBeautyPreviewDialog",
                            "beauty preview dialog is showing when switch"
                        )
                        it.dismiss()
                    }
                }
                PlayStateHolder.getInstance().position = requestType
                // Local video is muted only if linkType is not 13, the user is not on stage and
                // the new mode is audio. Example: going from VIDEO to AUDIO off stage with
                // linkType 0 mutes; going to VIDEO unmutes.
                rtcManager?.setLocalVideoMuted(
                    linkType != 13 && !KtvLinkHelper.isOnStage() && !needCameraPermission
                )
                // Camera modes keep the guest surface but silence it, and audio mode pauses it.
                if (needCameraPermission) {
                    guestVideoView?.setVolume(0)
                } else {
                    guestVideoView?.pause()
                }
                if (needCameraPermission) {
                    guestVideoView?.apply {
                        surfaceView?.setVisibilityVisible()
                    }
                    // The map and the room view are given the same surface, so both refer to the
                    // self view by the same interact id.
                    guestViewMap[LinkInRoomDataHolder.inst().selfInteractId] = guestVideoView?.surfaceView
                    linkRoomView?.bindView(LinkInRoomDataHolder.inst().selfInteractId, guestVideoView?.surfaceView)
                }

                // The flag passed is true when the camera is needed, matching the isOpen value
                // that onInteractStateChanged passes there.
                linkRoomView?.setUserState(
                    LinkInRoomDataHolder.inst().selfInteractId,
                    needCameraPermission
                )
                // The chosen mode is stored before the caller is told of success; the scene
                // bookkeeping, SEI update and event log run after the callback.
                LiveSettingKeys2.VIDEO_TALK_OPENED_CAMERA.setValue(requestType)
                callback?.onSuccess()

                // In scene 12 the mode is remembered under key 1 when the play modes include 1,
                // and under key 2 otherwise.
                room?.getEvroNexRoomSubScene()?.value?.getCurrentScene()?.let {
                    if (it.scene == 12) {
                        val linkType =
                            if (it.playModes?.contains(1) == true) 1 else 2
                        LivePluginProperties.LIVE_INTERACT_REMENBER_LINK_TYPE.value[linkType] = requestType
                    }
                }
                //开摄像头后更新一次sei
                if (KtvLinkHelper.getCurrentScene() == 13 &&
                    LiveSettingKeys.VIDEO_KTV_UPDATE_RTC_PARAM_WHEN_SWITCH_CAMERA.value
                ) {
                    // Only a non-empty extra replaces the RTC param and refreshes SEI; a null or
                    // empty extra leaves both unchanged.
                    params.extra?.takeIf { it.isNotEmpty() }?.let {
                        (linkDataHolder as? LinkInRoomDataHolder)?.rtcParam = it
                        setSeiUser("VideoKTVOpenShowMode")
                    }
                }
                // The fixed keys are written first; the LinkLogger helpers then add the room and
                // link fields to the same map.
                val paramsMap = hashMapOf<String, String>()
                paramsMap["user_type"] = "guest"
                paramsMap["filp_status"] = "before"
                paramsMap["scene_type"] = "normal"
                LinkLogger.fillRoomParams(paramsMap)
                LinkLogger.fillLinkParams(paramsMap)
                EventTracker.getInstance()
                    .sendLog(
                        "livesdk_audience_connection_user_camera_open_success",
                        paramsMap,
                        EventParams::class.java,
                        Room::class.java
                    )
            }

            // Failure is only passed on, so the RTC state, views and settings keep their old
            // values.
            override fun onError(exception: PermissionException) {
                callback?.onError(exception)
            }
        })
    }

    /**
     * Repeated calls return the same instance until the field is cleared.
     */
    override fun getLinkUserInfoCenter(): ILinkUserInfoCenter<LinkPlayerInfo> {
        if (linkUserInfoCenter == null) {
            linkUserInfoCenter =
                LinkUserInfoCenter(getCurrentRoom(), dataCenter, 8)
        }
        return linkUserInfoCenter as ILinkUserInfoCenter<LinkPlayerInfo>
    }

    /**
     * Missing connection info sets both fields to null rather than keeping the old values.
     */
    override fun onLinkMessage(message: LinkerMessage) {
        connectionTime = message.connectionInfo?.time?.toString()
        connectionCost = message.connectionInfo?.cost?.toString()

        super.onLinkMessage(message)
    }

    /**
     * Returns proposedMode unchanged when there is no AvatarViewModel or no show mode. Otherwise
     * each show mode is run through SytaToPolicy, and if the result differs, the show mode is
     * rewritten to match.
     */
    fun resolveApplyLinkType(proposedMode: Int): Int {
        // If the avatar view model or its show mode is absent, the proposed mode is returned as is
        // and nothing is reported.
        var mode = proposedMode
        AvatarViewModel.getInstance()?.showMode?.value?.let {
            val scene = KtvLinkHelper.getCurrentScene()
            var videoStepDown2Audio = false
            when (it) {
                // The policy is asked for audio (2). Any other answer turns the show mode to
                // VIDEO, and that answer is the result.
                AvatarType.AUDIO -> { // 主播开启默认视频连线时语音改为视频
                    mode = SytaToPolicy.resolveSytaToMode(
                        2,
                        scene
                    )
                    if (mode != 2) {
                        LogUtils.warn(
                            "KtvDigitAvatar",
                            "主播开启默认视频连线，reset audio mode to video mode"
                        )
                        AvatarViewModel.getInstance()?.showMode?.value = AvatarType.VIDEO
                    }
                }
                AvatarType.VIDEO -> { //视频连线step down到语音
                    val roomSub = room?.getEvroNexRoomSubScene()

                    // Example: in scene 12 with play mode 1 the policy is asked for 1; in any
                    // other scene it is asked for 2. With no current sub-scene the mode is 2, so
                    // the show mode steps down to audio.
                    mode = roomSub?.value?.getCurrentScene()?.let { sceneMode ->
                        SytaToPolicy.resolveSytaToMode(
                            if (sceneMode.scene == 12 && sceneMode.playModes?.contains(
                                    1
                                ) == true
                            ) 1 else 2,
                            sceneMode.scene
                        )
                    } ?: 2
                    // Only this branch can set the step-down flag; the other branches report
                    // false.
                    videoStepDown2Audio = mode != 1
                    if (videoStepDown2Audio) {
                        LogUtils.warn(
                            "KtvDigitAvatar",
                            "主播关闭默认视频连线，视频降级为语音，reset video mode to audio mode"
                        )
                        AvatarViewModel.getInstance()?.showMode?.value = AvatarType.AUDIO
                    }
                }
                AvatarType.DIGIT_AVATAR -> { // 数字人不可用时降级为视频
                    // The policy is asked for avatar (3). Any other answer turns the show mode to
                    // VIDEO.
                    mode = SytaToPolicy.resolveSytaToMode(
                        3,
                        scene
                    )
                    if (mode != 3) {
                        LogUtils.warn(
                            "KtvDigitAvatar",
                            "主播开启默认视频连线，avatar降级为视频，reset audio mode to video mode"
                        )
                        AvatarViewModel.getInstance()?.showMode?.value = AvatarType.VIDEO
                    }
                }
            }
            // Called once per call, only when a show mode was present, with the final mode.
            SytaToReporter.onApplyLinkType(mode, videoStepDown2Audio)
        }
        return mode
    }

    /**
     * Runs the base handling first, then records the raw value, then updates the view; the view
     * treats a null isOpen as closed.
     */
    override fun onInteractStateChanged(interactId: String, isOpen: Boolean?) {
        super.onInteractStateChanged(interactId, isOpen)
        interactStates[interactId] = isOpen
        linkRoomView?.setUserState(interactId, isOpen == true)
    }
}
