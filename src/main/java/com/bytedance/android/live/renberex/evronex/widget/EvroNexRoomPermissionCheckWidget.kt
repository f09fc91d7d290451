/*
 * Feeds permission-check state for a video link-up room into a PermissionViewModel, which exists
 * only in local test mode. onCreate reads room, isAnchor, linkCallback and frameSaver, so these
 * must be set first. It then subscribes a PermissionCheckConsumer to the room's scene stream,
 * role-specific consumers to the avatar mic, camera and show-mode streams, and
 * LinkPermissionConsumer to the singer-status stream. Scene and singer subscriptions go into
 * disposables, which onDestroy disposes, while the avatar subscriptions go through
 * AutoDisposeHelper.bind(this). Pause and resume clear the mic check on opposite sides for anchor
 * and guest.
 */
package com.bytedance.android.live.renberex.evronex.widget

import com.bytedance.android.livesdk.chatroom.widget.RoomWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.depend.model.live.Room

import live.interact.scene.SceneProvider
import g.a.a.b.a.r.callback.LinkUserManager
import app.sytato.platform.model.LinkPlayerInfo
import app.evronex.guest.PermissionCheckConsumer
import app.evronex.guest.LinkPermissionConsumer
import app.evronex.guest.MicPermissionConsumer
import app.evronex.guest.CameraPermissionConsumer
import app.evronex.guest.SpeakerPermissionConsumer
import app.evronex.guest.BeautyPermissionConsumer
import app.evronex.guest.VideoModeConsumer
import app.permission.base.PermissionStore
import app.permission.base.VideoKtvRoomInterceptor
import app.permission.monitor.PermissionMonitor
import app.permission.data.PermissionViewModel
import app.permission.data.CheckData
import app.live.flag.FrameSaver
import app.live.player.api.PlayerSurface
import app.common.util.LocalTestUtils
import app.common.util.rx.AutoDisposeHelper
import app.common.util.rx.RxUtils
import app.live.avatar.AvatarViewModel
import app.core.ServiceLocator
import app.live.room.LiveRoomViewModel

import io.reactivex.disposables.CompositeDisposable

import unnamed.AnchorErrorConsumers
import unnamed.GuestErrorConsumers

/**
 * Widget for permission checks during video talk
 */
class EvroNexRoomPermissionCheckWidget : RoomWidget() {

    /**
     * Disposed at the end of onDestroy. With RxJava, anything added to an already disposed
     * CompositeDisposable is disposed at once, so this instance cannot hold new subscriptions
     * afterwards.
     */
    val disposables = CompositeDisposable()
    /**
     * This and the next three fields are only read in onCreate, so assigning them later has no
     * effect on the subscriptions.
     */
    var frameSaver: FrameSaver? = null
    var room: Room? = null
    var isAnchor = false
    var linkCallback: LinkUserManager<LinkPlayerInfo>? = null

    /**
     * This and checkSession are detached from PermissionMonitor in onDestroy, but only on the
     * flag-and-local-test path.
     */
    var permissionChecker: PermissionStore? = null
    var checkSession: VideoKtvRoomInterceptor? = null
    /**
     * Created lazily by getViewModel. Java callers reading the field directly get null until that
     * method has run once.
     */
    @JvmField
    var viewModel: PermissionViewModel? = null

    override fun onCreate() {
        super.onCreate()
        // A null room skips the scene subscription entirely, but the signal and singer
        // subscriptions below still happen.
        room?.also {
            initVcdVideoView(linkCallback, isAnchor, it, frameSaver, getViewModel())
        }
        initMicCameraSignal()
        initLinkCallBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calling getViewModel here creates a fresh model if none existed, so the disconnect flag
        // is always written in local test mode.
        if (!isAnchor && LocalTestUtils.isLocalTest()) {
            // 观众侧标记连麦结束
            getViewModel()?.disconnectSelfCell?.value = CheckData(true)
        }
        // Monitor teardown runs only when the config flag and local test mode are both on; otherwise
        // the monitors stay attached. Disposables are always disposed here.
        if (LiveConfigSettingKeys.LIVE_CHECK_PERMISSION_ENABLED.value) {
            if (LocalTestUtils.isLocalTest()) {
                PermissionMonitor.detach(permissionChecker)
                PermissionMonitor.detach(checkSession)
                viewModel = null
                if (disposables.isDisposed.not()) {
                    disposables.isDisposed()
                }
            }
        }
        // Runs on every path, including after the nested branch above.
        disposables.dispose()
    }

    /**
     * 订阅视频连麦场景流
     */
    private fun initVcdVideoView(
        linkCallback: LinkUserManager<LinkPlayerInfo>?,
        isAnchor: Boolean,
        room: Room,
        frameSaver: FrameSaver?,
        viewModel: PermissionViewModel?
    ) {
        (LiveRoomViewModel.getOrCreate()?.evroNexRoomSubScene?.value as SceneProvider?)?.sceneStream?.also { scene ->
            scene.subscribe(
                PermissionCheckConsumer(
                    this,
                    viewModel,
                    linkCallback,
                    isAnchor,
                    room,
                    frameSaver
                )
            )?.also {
                // Kept so that onDestroy ends the scene subscription.
                disposables.add(it)
            }
        }
    }


    /**
     *  重置摄像头与扬声器检测状态
     */
    fun resetLinkState() {
        // Outside local test mode this is a no-op, since getViewModel would return null anyway.
        if (LocalTestUtils.isLocalTest()) {
            getViewModel()?.also {
                it.cameraCell.value = CheckData(false)
                it.speakerCell.value = CheckData(false)
            }
        }
    }

    private fun initLinkCallBack() {
        // A null currentIsSinger skips the subscription, and the service lookup itself is not
        // null-checked.
        ServiceLocator.getService(IKtvService::class.java).currentIsSinger?.asObservable()?.
        subscribe(LinkPermissionConsumer(this))
            ?.also { RxUtils.addTo(it, disposables) }
    }

    fun setVideoDisplay(linkSurface: PlayerSurface) {
        if (LocalTestUtils.isLocalTest()) {
            getViewModel()?.also {
                // If linkState or liveCore is null, the ?.run chain yields null and viewCell is
                // cleared rather than left unchanged.
                it.viewCell?.value =
                    linkSurface.linkState?.liveCore?.run { currentDisplay }
            }
        }
    }

    private fun initMicCameraSignal() {
        // For the anchor, mic status feeds the mic check and camera status feeds the camera check.
        if (isAnchor) {
            if (LocalTestUtils.isLocalTest()) {
                // 麦克风状态
                AvatarViewModel.getInstance()?.micStatus?.asObservable()?.
                `as`(AutoDisposeHelper.bind(this))?.
                subscribe(MicPermissionConsumer(this), AnchorErrorConsumers.micError)
                // 摄像头状态
                AvatarViewModel.getInstance()?.cameraStatus?.asObservable()?.
                `as`(AutoDisposeHelper.bind(this))?.
                subscribe(CameraPermissionConsumer(this), AnchorErrorConsumers.cameraError)
            }
            // Stops the anchor from also getting the guest consumers below.
            return
        }
        if (LocalTestUtils.isLocalTest()) {
            // For a guest, mic status drives the speaker check and camera status drives the beauty
            // check, and show mode is tracked as well.
            AvatarViewModel.getInstance()?.micStatus?.asObservable()?.
            `as`(AutoDisposeHelper.bind(this))?.
            subscribe(SpeakerPermissionConsumer(this), GuestErrorConsumers.speakerError)

            AvatarViewModel.getInstance()?.cameraStatus?.asObservable()?.
            `as`(AutoDisposeHelper.bind(this))?.
            subscribe(BeautyPermissionConsumer(this), GuestErrorConsumers.beautyError)

            AvatarViewModel.getInstance()?.showMode?.asObservable()?.
            `as`(AutoDisposeHelper.bind(this))?.
            subscribe(VideoModeConsumer(this))
        }
    }

    fun getViewModel(): PermissionViewModel? {
        // Outside local test mode every caller's ?. chain becomes a no-op. Otherwise the model is
        // built and initialized once, then reused until onDestroy nulls it.
        if (LocalTestUtils.isLocalTest().not()) return null
        if (viewModel == null) {
            viewModel = PermissionViewModel().apply { this.initialize() }
        }
        return viewModel
    }

    /**
     * 重置麦克风检测状态
     */
    fun resetMicState() {
        if (LocalTestUtils.isLocalTest()) {
            getViewModel()?.also {
                it.audioCell?.value = CheckData(false)
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // The anchor clears the mic check on pause, while a guest clears it on resume instead.
        if (isAnchor) {
            resetMicState()
        }

    }

    override fun onResume() {
        super.onResume()
        if (!isAnchor) {
            resetMicState()
        }
    }
}
