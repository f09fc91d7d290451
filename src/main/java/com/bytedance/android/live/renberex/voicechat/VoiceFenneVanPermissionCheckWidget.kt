/*
 * Ties permission-check consumers to the room's sub-scene stream, the avatar mic, camera and
 * media-type streams, and the KTV singer stream, and most of this runs only when
 * LocalTestUtils.isLocalTest() is true. onCreate builds every subscription from room,
 * permissionHolder, isInVoiceChat and audioRoomState, so those fields must be set before it runs.
 * Subscriptions are collected in disposables, and onDestroy releases them together with both
 * interceptors and the view model. Every method first asks PatchProxy, and when the result
 * isSupported the patched result stands and the body is skipped.
 */
package com.bytedance.android.live.renberex.voicechat

import com.bytedance.android.livesdk.chatroom.widget.RoomWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import live.interact.scene.RoomSceneProvider
import live.interact.scene.Scene
import app.live.avatar.AvatarViewModel
import app.live.degrade.AudioPermissionConsumer
import app.live.degrade.PermissionCheckConsumer
import app.live.degrade.ScreenPermissionConsumer
import app.live.degrade.VideoModeConsumer
import app.live.degrade.VideoPermissionConsumer
import app.permission.base.VoiceChatRoomInterceptor
import app.permission.base.VoiceKtvRoomInterceptor
import app.permission.monitor.PermissionMonitor
import app.permission.data.CheckData
import app.permission.data.PermissionViewModel
import app.common.util.LocalTestUtils
import app.core.ServiceLocator
import app.live.flag.FrameSaver
import g.a.a.b.a.r.callback.LinkUserManager
import app.sytato.platform.model.LinkPlayerInfo
import app.common.util.rx.AutoDisposeHelper

class VoiceFenneVanPermissionCheckWidget : RoomWidget() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getPermissionViewModelFrom(view: VoiceFenneVanPermissionCheckWidget): PermissionViewModel? {
            val result = PatchProxy.proxy(arrayOf<Any?>(view), null, changeQuickRedirect, true, 24451)
            return if (result.isSupported) result.result as PermissionViewModel?
                   else view.getPermissionViewModel()
        }
    }

    @JvmField var permissionHolder: LinkUserManager<LinkPlayerInfo>? = null
    /**
     * Read in onCreate and copied into PermissionCheckConsumer; afterwards it decides whether
     * onPause (true) or onResume (false) resets the permission state.
     */
    @JvmField var isInVoiceChat: Boolean = false
    @JvmField var roomStateHolder: VoiceChatRoomInterceptor? = null
    @JvmField var voiceStateHolder: VoiceKtvRoomInterceptor? = null
    @JvmField var permissionViewModel: PermissionViewModel? = null
    /**
     * Holds the subscriptions made in onCreate; once onDestroy disposes it, RxJava disposes
     * anything added later straight away.
     */
    @JvmField val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * onCreate subscribes PermissionCheckConsumer only when this is non-null.
     */
    @JvmField var room: Room? = null
    @JvmField var audioRoomState: FrameSaver? = null

    /**
     * Outside local tests this always returns null. Otherwise it creates the view model on first
     * use and calls initialize() before returning it; because onDestroy sets the field to null, a
     * later call builds and initializes a new one.
     */
    fun getPermissionViewModel(): PermissionViewModel? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24448)
        if (result.isSupported) return result.result as PermissionViewModel?
        if (!LocalTestUtils.isLocalTest()) return null
        if (permissionViewModel == null) {
            permissionViewModel = PermissionViewModel()
            permissionViewModel?.initialize()
        }
        return permissionViewModel
    }

    fun resetPermissionState() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24457).isSupported) return
        if (LocalTestUtils.isLocalTest()) {
            // Can create the view model through getPermissionViewModel, and then writes a
            // CheckData built with false into stateCell, so observers of that cell receive it.
            getPermissionViewModel()?.stateCell?.value = CheckData(false)
        }
    }

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24453).isSupported) return
        super.onCreate()
        room?.let { room ->
            val permissionHolder = this.permissionHolder
            val isInVoiceChat = this.isInVoiceChat
            val audioState = this.audioRoomState
            val permissionViewModel = getPermissionViewModel()
            if (!PatchProxy.proxy(arrayOf<Any?>(permissionHolder, isInVoiceChat, room, audioState, permissionViewModel), this, changeQuickRedirect, false, 24456).isSupported
                && LocalTestUtils.isLocalTest()) {
                // The sub-scene value must be a RoomSceneProvider or the cast throws; a null
                // holder, value or stream skips the subscription without error.
                holder?.voiceFenneVanSubScene?.value
                    ?.let { it as RoomSceneProvider }
                    ?.sceneStream
                    ?.subscribe(PermissionCheckConsumer(this, audioState, permissionViewModel, permissionHolder, isInVoiceChat, room))
                    ?.let { disposables.add(it) }
            }
        }

        // This second subscription runs whether or not room is set; the checks inside decide what
        // each scene emission does.
        holder?.voiceFenneVanSubScene?.value
            ?.let { it as RoomSceneProvider }
            ?.sceneStream?.subscribe(object : Consumer<Scene> {
                override fun accept(scene: Scene?) {
                    if (!PatchProxy.proxy(arrayOf<Any?>(scene), this, changeQuickRedirect, false, 24445).isSupported) {
                        if (!PatchProxy.proxy(arrayOf<Any?>(this@VoiceFenneVanPermissionCheckWidget, scene), null, changeQuickRedirect, true, 24449).isSupported) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(scene), this@VoiceFenneVanPermissionCheckWidget, changeQuickRedirect, false, 24452).isSupported) {
                                if (LocalTestUtils.isLocalTest()) {
                                    scene?.let { scene ->
                                        if (scene.sceneId == 9) {
                                            AvatarViewModel.getInstance()?.micStatus?.asObservable()?.`as`(AutoDisposeHelper.bind(this@VoiceFenneVanPermissionCheckWidget))?.subscribe(VideoPermissionConsumer(this@VoiceFenneVanPermissionCheckWidget))
                                            AvatarViewModel.getInstance()?.cameraStatus?.asObservable()?.`as`(AutoDisposeHelper.bind(this@VoiceFenneVanPermissionCheckWidget))?.subscribe(ScreenPermissionConsumer(this@VoiceFenneVanPermissionCheckWidget))
                                            AvatarViewModel.getInstance()?.mediaType?.asObservable()?.`as`(AutoDisposeHelper.bind(this@VoiceFenneVanPermissionCheckWidget))?.subscribe(VideoModeConsumer(this@VoiceFenneVanPermissionCheckWidget))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })?.let { disposables.add(it) }

        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24447).isSupported) {
            // Unlike the other subscriptions this one is not gated by isLocalTest; a null
            // currentIsSinger leaves nothing subscribed.
            val isSinger = ServiceLocator.getService(IKtvService::class.java).currentIsSinger
            isSinger?.asObservable()?.subscribe(AudioPermissionConsumer(this))?.let { disposables.add(it) }
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24454).isSupported) return
        super.onDestroy()
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24446).isSupported) {
            // Cleanup runs only when both the config flag and isLocalTest are true; otherwise the
            // interceptors stay attached and disposables is not disposed.
            if (LiveConfigSettingKeys.LIVE_CHECK_PERMISSION_ENABLED.value && LocalTestUtils.isLocalTest()) {
                PermissionMonitor.detach(this.roomStateHolder)
                PermissionMonitor.detach(this.voiceStateHolder)
                this.permissionViewModel = null
                if (!this.disposables.isDisposed) {
                    this.disposables.isDisposed }
                this.disposables.dispose()
            }
        }
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24455).isSupported) return
        super.onPause()
        // Pause resets the state only while in a voice chat; onResume covers the opposite case.
        if (this.isInVoiceChat) resetPermissionState()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24450).isSupported) return
        super.onResume()
        if (!this.isInVoiceChat) resetPermissionState()
    }
}
