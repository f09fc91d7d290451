/*
 * Runs the guest side of an in-room link session inside a widget. It pauses and resumes the
 * real-time engine, local audio silencing and video capture, sends accept or reject replies to
 * seat requests over the network, opens the link dialog, and turns incoming scene data into
 * interact-state changes. Lifecycle callbacks reach resumeLivecore and the permission guarantor,
 * and both only act once the rtc manager exists and has started. Every method except onDestroy
 * first asks PatchProxy whether a patch handles the call; if it does, the method returns that
 * result and skips its own body.
 */
package com.bytedance.android.live.renberex.evronex.widget

import android.app.Activity
import androidx.fragment.app.FragmentActivity

import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.live.renberex.plantform.widgt.BaseAdminLinkWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.service.ILiveVideoFloatWindowService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import live.interact.scene.SceneProvider
import live.interact.scene.SceneWithPlayMode
import app.pk.model.dto.SytatoRoomChecker
import g.a.a.b.a.r.callback.AdminEvroNexService
import g.a.a.b.a.r.callback.LinkUserManager
import app.live.sdk.core.interact.link.callback.LinkEventListener
import app.sytato.queue.LinkUserInfoCenter
import app.sytato.platform.model.LinkPlayerInfo
import app.link.event.SytaToReporter
import app.live.interact.audio.AudioManagerPresenter
import app.interact.fennevan.EvroNexView
import app.live.degrade.SeatMuteChecker
import app.live.sytato.report.InteractPermissionGuarantor
import app.live.interact.dialog.LinkDialog
import app.sytato.scale.ResponseAction
import app.live.player.battle.BattleContract
import app.live.sdk.core.interact.widget.controller.LinkViewController
import app.live.sdk.core.interact.widget.controller.LinkViewHelper
import app.network.api.NetworkManager
import app.common.util.ActivityUtils
import app.common.util.ErrorToaster
import app.live.sdk.core.common.util.rx.RxTransformers
import app.core.ServiceLocator
import live.base.robust.LinkInRoomDataHolder
import app.live.sdk.core.media.capture.video.GuestVideoView
import app.live.room.config.GridSceneData
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap

import k.o.y_2

class EvroNexRoomGuestWidget : BaseAdminLinkWidget<LinkPlayerInfo>(), AdminEvroNexService, y_2,
        AudioManagerPresenter.AudioView, LinkEventListener, EvroNexView.EvroNexProvider,
        BattleContract.BattleListener, GuestVideoView.Listener, OnMessageListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var interactMode: Int = 0
    /**
     * Set to true by pauseLivecore when it pauses the engine and silences the local user while the
     * activity is still alive.
     */
    var audioRequested: Boolean = false
    /**
     * Cleared by onLoadError before its view check, so a failed load resets it even when no error
     * toast can be shown.
     */
    var isLinkOpen: Boolean = false
    lateinit var mAudioManagerPresenter: AudioManagerPresenter
    var linkUserInfoCenter: LinkUserManager<LinkPlayerInfo>? = null
    var linkRoomView: EvroNexView? = null
    var linkDialog: LinkDialog? = null
    var linkViewController: LinkViewController? = null
    var linkViewHelper: LinkViewHelper? = null
    var pendingTask: Runnable? = null
    /**
     * Cleared on resume.
     */
    var isPaused: Boolean = false
    var guestVideoView: GuestVideoView? = null
    /**
     * Built lazily by getRenderer on its first successful call, then reused.
     */
    var seatMuteChecker: SeatMuteChecker? = null
    /**
     * Holds the seat-reply subscriptions from updateSession so they can be dropped together when
     * the widget is destroyed.
     */
    val composedDisposables = CompositeDisposable()
    val interactCallback: InteractPermissionGuarantor.AudioMuteListener
    val lazyDelegate: Lazy<*>

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23799).isSupported) {
            return
        }
        super.onResume()
        linkRoomView?.onResume()
        isPaused = false
        val rtcManager = rtcManager
        // The guarantor and live-core steps run only for a started engine. Before a link starts, a
        // resume only reaches super, the room view and the isPaused flag.
        if (rtcManager != null && rtcManager.started) {
            if (LiveSettingKeys.INTERACT_ACTIVITY_PERMISSION_GUARANTOR_ENABLE.value) {
                permissionGuarantor().onResume()
            }
            val key: SettingKey<Boolean> = LiveSettingKeys.INTERACT_ACTIVITY_PERMISSION_GUARANTOR_ENABLE
            // The guarantor resumes the live core itself while it is guarding
            if (!key.value || !permissionGuarantor().isGuarding) {
                resumeLivecore("resume")
            }
            // Written only after a started engine resumed, so readers of this dataCenter key never
            // see state 3 for an idle widget.
            dataCenter.put("cmd_interact_state_change", 3)
        }
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23690).isSupported) {
            return
        }
        super.onStop()
        // Stopping only forwards to the guarantor, and only when the setting is on. This method
        // does not call pauseLivecore.
        if (LiveSettingKeys.INTERACT_ACTIVITY_PERMISSION_GUARANTOR_ENABLE.value) {
            permissionGuarantor().onStop()
        }
    }

    override fun onDestroy() {
        // Disposing pending reply subscriptions before super tears the widget down keeps their
        // success or error consumers from running on a destroyed widget.
        composedDisposables.clear()
        super.onDestroy()
    }

    override fun onStatus(type: Int, subType: Int, from: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(type), Integer.valueOf(subType), from), this, changeQuickRedirect, false, 23807).isSupported) {
            return
        }
        // Passes an empty string as the extra argument to dispatch.
        dispatch(type, subType, from, "")
    }

    override fun onClickEvent(requestPage: String, requestType: Int, taskName: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestPage, Integer.valueOf(requestType), taskName), this, changeQuickRedirect, false, 23737).isSupported) {
            return
        }
        // With an invalid view, neither the task name is stored nor any dialog shown.
        if (!isViewValid()) {
            return
        }
        // Stored before the builder receives dataCenter, so the task name is already there when
        // the dialog is built.
        dataCenter.put("data_task_name_when_open_invite_panel", taskName)
        val builder = LinkDialog.newBuilder(dataCenter, this)
        // The builder's setup can also be patched. When it is, the patch's dialog is used as-is
        // and requestPage and requestType are never set on the builder.
        val result = PatchProxy.proxy(arrayOf<Any?>(requestPage, Integer.valueOf(requestType)), builder, LinkDialog.Builder.changeQuickRedirect, false, 14261)
        val dialog: LinkDialog?
        if (result.isSupported) {
            dialog = result.result as LinkDialog?
        } else {
            builder.requestPage = requestPage
            builder.requestType = requestType
            dialog = builder.build(17)
        }
        linkDialog = dialog
        // Needs the widget context to be a FragmentActivity. A null dialog from a patch means
        // nothing is shown, but linkDialog is still overwritten.
        dialog?.showDialog((context as FragmentActivity).supportFragmentManager, "LinkDialog")
    }

    fun sceneWithMode(): SceneWithPlayMode? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23760)
        if (result.isSupported) {
            return result.result as SceneWithPlayMode?
        }
        // Returns null if the view model, the sub-scene value or its current scene is missing.
        return (roomViewModel?.getEvroNexRoomSubScene()?.value as SceneProvider?)?.getCurrentScene()
    }

    override fun onLoadError(throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 23710).isSupported) {
            return
        }
        super.onLoadError(throwable)
        isLinkOpen = false
        if (!isViewValid()) {
            return
        }
        ErrorToaster.showError(context, throwable, R.string.garvinia_live_interact_player_cancel_error)
    }

    override fun updateSession(requestId: Long, applicantUserId: Long, accept: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Long.valueOf(requestId), java.lang.Long.valueOf(applicantUserId), java.lang.Byte.valueOf(if (accept) 1.toByte() else 0.toByte())), this, changeQuickRedirect, false, 23704).isSupported) {
            return
        }
        // The reply sends the Accept or Reject action value. The request runs on an io thread and
        // its consumers run on main. The success consumer gets the applicant and flag, and the
        // error consumer also gets the request id for its handling.
        val disposable = NetworkManager.getInstance().getService(LinkAudienceApi::class.java)
                .replyCPosition(requestId, applicantUserId, (if (accept) ResponseAction.Accept else ResponseAction.Reject).value)
                .compose(RxTransformers.ioToMain())
                .subscribe(GuestInviteSuccessConsumer(applicantUserId, accept), GuestReplyErrorConsumer(accept, requestId, applicantUserId))
        this.composedDisposables.add(disposable)
    }

    fun pauseLivecore(reason: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(reason), this, changeQuickRedirect, false, 23746).isSupported) {
            return
        }
        val rtcManager = rtcManager
        if (rtcManager != null && rtcManager.started) {
            // Remote audio is muted only when a floating window is open without
            // picture-in-picture. For example, float=true and pip=false mutes; pip=true leaves
            // remote audio playing.
            val pipOpen = ServiceLocator.getService(ILiveVideoFloatWindowService::class.java).isPipOpen()
            val floatOpen = ServiceLocator.getService(ILiveVideoFloatWindowService::class.java).isFloatOpen()
            val activity: Activity? = ActivityUtils.getActivity(context)
            if (floatOpen && !pipOpen) {
                this.rtcManager?.muteAllRemoteAudio(true, "onPause")
            }
            // If background audio capture is not enabled, the engine pauses only for link status
            // 0. If it is enabled, capture keeps running and only the report is sent.
            if (!ServiceLocator.getService(IInteractService::class.java).enableCaptureAudioOnBackground(true)) {
                if (currentLinkStatus() == 0) {
                    this.rtcManager?.onPause()
                    if (activity != null && !activity.isFinishing) {
                        this.audioRequested = true
                        // Registers the local user with the user manager, then silences them by
                        // id. This is skipped once the activity is finishing.
                        userManager().addUser(ServiceLocator.getService(IUserService::class.java).user().getId(),
                                LinkInRoomDataHolder.inst().userName, 3)
                        mAudioManagerPresenter.silenceWithMode(ServiceLocator.getService(IUserService::class.java).user().getId(), 1)
                    }
                }
            } else {
                SytaToReporter.reportStartCaptureAudioWhenPause()
            }
            // The user manager starts whenever the activity is alive, whichever capture branch ran
            // above.
            if (activity != null && !activity.isFinishing) {
                userManager().start()
            }
            // Each pause of a started engine stops guest video capture and reports livecore stop
            // with the given reason.
            guestVideoView?.stopVideoCapture()
            val dataHolder = LinkInRoomDataHolder.inst()
            SytaToReporter.reportLivecoreStop(dataHolder, reason)
        }
    }

    override fun removeUser(linkPlayerInfo: LinkPlayerInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(linkPlayerInfo), this, changeQuickRedirect, false, 23812).isSupported) {
            return
        }
        super.addAdmin(linkPlayerInfo.user)
    }

    override fun onSeiUpdated(sceneData: GridSceneData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(sceneData), this, changeQuickRedirect, false, 23834).isSupported) {
            return
        }
        // For example, version 10 with style 1 gives state 13, and version 10 with any other style
        // gives state 8. Version 15 gives 8 with finish taken from canTransitionTo. Version 12
        // gives 8 for style 0 and 13 for style 1. Other versions, and null, change no state.
        if (sceneData != null && sceneData.version == 10 && sceneData.style == 1) {
            changeInteractState(13, reason = "onSeiUpdated")
        } else if (sceneData != null && sceneData.version == 10 || sceneData != null && sceneData.version == 15) {
            val version = sceneData.version
            changeInteractState(8, version, finish = canTransitionTo(version), reason = "onSeiUpdated")
        } else if (sceneData != null) {
            val version = sceneData.version
            if (version == 12) {
                val style = sceneData.style
                if (style == 0) {
                    changeInteractState(8, version, reason = "onSeiUpdated")
                } else if (style == 1) {
                    changeInteractState(13, version, reason = "onSeiUpdated")
                }
            }
        }
        // Runs for every update, including null data and versions that changed no state.
        linkRoomView?.showEmoji(sceneData)
    }

    fun resumeLivecore(reason: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(reason), this, changeQuickRedirect, false, 23776).isSupported) {
            return
        }
        val rtcManager = rtcManager
        if (rtcManager != null && rtcManager.started) {
            // Unmutes remote audio unconditionally, even when pauseLivecore did not mute it
            // because a float window was not the trigger.
            rtcManager.muteAllRemoteAudio(false, "onResume")
            userManager().resume()
            // The engine resumes and the local user is unsilenced only for link status 0. Remote
            // audio, the user manager and video capture resume for any status.
            if (currentLinkStatus() == 0) {
                this.rtcManager?.onResume()
            }
            if (currentLinkStatus() == 0) {
                mAudioManagerPresenter.unSilence(ServiceLocator.getService(IUserService::class.java).user().getId())
            }
            guestVideoView?.startVideoCapture()
            val dataHolder = LinkInRoomDataHolder.inst()
            // The livecore_start report can itself be patched; when a patch claims it, the event
            // map is not sent here.
            if (!PatchProxy.proxy(arrayOf<Any?>(dataHolder, "resume"), null, SytaToReporter.changeQuickRedirect, true, 20349).isSupported) {
                val map = HashMap<String, String>()
                map["reason"] = "resume"
                SytaToReporter.reportEvent("livecore_start", map, dataHolder)
            }
        }
    }

    override fun getTitle(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23817)
        if (result.isSupported) {
            return result.result as String
        }
        // playModes may be null when no scene is available, and it is handed to hasType13 as it
        // is.
        val playModes = (roomViewModel?.getEvroNexRoomSubScene()?.value as SceneProvider?)?.getCurrentScene()?.playModes
        val type: String
        if (SytatoRoomChecker.hasType13(playModes)) {
            // The first linked seat held by the room owner means the user talks with the anchor
            val audiences = linkUserInfoCenter?.getAudiences()
            if (audiences != null) {
                // For example, if the first linked audience is the room owner, the result is
                // "anchor". Another user, no linked audience, or a null list falls through to
                // "guest".
                val speaker = audiences.firstOrNull { playerInfo -> playerInfo.linkOpen }
                val user = speaker?.user
                if (user != null && user.id == getRoom().ownerUserId) {
                    return "anchor"
                }
            }
            type = "guest"
        } else {
            // Scenes without the type 13 play mode always report "normal".
            type = "normal"
        }
        return type
    }

    override fun getRenderer(): SeatMuteChecker? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23745)
        if (result.isSupported) {
            return result.result as SeatMuteChecker?
        }
        // Returns null until a link user center and a data center both exist. After that, the same
        // checker is returned on every call.
        val linkUserInfoCenter = this.linkUserInfoCenter
        if (linkUserInfoCenter != null) {
            val dataCenter = this.dataCenter ?: return null
            var checker = this.seatMuteChecker
            if (checker == null) {
                // The link user manager is cast to LinkUserInfoCenter, so the checker can only be
                // built when the manager is that concrete type.
                checker = SeatMuteChecker(dataCenter, linkUserInfoCenter as LinkUserInfoCenter, null)
                this.seatMuteChecker = checker
            }
            return checker
        }
        return null
    }
}
