/*
 * Coordinates turning the camera on or off for a guest linked into a live room: it listens for
 * linker messages that invite the user to change camera state, shows an invite dialog, and answers
 * the server through LinkCameraApi. User-driven switches go through switchCamera or requestSwitch,
 * which check one shared CameraFrequencyLimiter before handing off to the CameraSwitchPresenter.
 * init must run before the rest: it loads the room, the anchor flag and the message manager from
 * the DataCenter, registers for messages and publishes this object as a shared service. release
 * disposes pending requests and unregisters. Most methods first pass their arguments to
 * PatchProxy.proxy and, when the result isSupported, return that outcome instead of running their
 * own body.
 */
package app.live.interact.camera

import android.content.Context
import androidx.fragment.app.FragmentActivity

import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.plantform.api.LinkCameraApi
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerUpdateLinkTypeApplyContent
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

import app.live.room.InteractionViewModel
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.message.LinkerMessage
import app.prefs.LiveSettingKeys2
import app.live.camera.LiveCameraHelper
import app.flags.LiveFeatureToggles
import live.digitavatar.AvatarType
import app.live.avatar.AvatarViewModel
import g.a.a.b.a.r.callback.LinkUserManager
import app.sytato.platform.model.LinkPlayerInfo
import app.link.event.LinkLogger
import app.live.player.state2.PlayStateHolder
import app.live.ktv.linkutil.KtvLinkHelper
import app.interact.link.AnchorInviteDialog
import app.interact.link.AnchorInviteDialog.AnchorInviteListener
import app.live.frequency.CameraFrequencyLimiter
import live.base.robust.LinkInRoomDataHolder
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.network.exception.ApiLocalException
import app.common.util.ActivityUtils
import app.base.AppContextHolder
import app.common.util.ErrorToaster
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.logging.LogUtils
import app.core.ServiceLocator
import message.type.MessageType
import app.event3.findViewModel
import app.live.context.core.createHolder
import app.event3.share
import app.event3.CompletableViewModel
import live.util2.LiveUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.internal.Ref

/**
 * 连麦中开关摄像头管理类，主要职责: <br></br>
 * 1. 监听开关摄像头消息，邀请观众开关摄像头的弹窗<br></br>
 * 2. 业务层主动开关摄像头接口，响应观众端按钮点击 <br></br>
 * 3. 高频点击控制
 */
class LinkCameraPresenter(
    private val context: Context,
    private val dataCenter: DataCenter,
    private val playInfoProvider: LinkUserManager<LinkPlayerInfo>?,
    private val switchCameraManager: CameraSwitchPresenter
) : CameraSwitchManager, OnMessageListener {
    /**
     * Filled by init from the DataCenter and used again by release to unregister, so it stays null
     * if init never ran.
     */
    private var messageManager: IMessageManager? = null
    /**
     * Holds the last invite dialog so a new apply message is dropped while it is still showing.
     */
    private var anchorInviteDialog: AnchorInviteDialog? = null
    /**
     * Read once in init; request methods send room id 0 while it is still null.
     */
    private var room: Room? = null
    /**
     * When true, requestSwitch reports success without switching anything.
     */
    private var isAnchor = false
    /**
     * Set to false when an invite to turn the camera on arrives, and to true after this user is
     * asked to turn it off.
     */
    private var cameraOpened = false
    /**
     * Collects every network call and the service holder so that release can cancel them together;
     * RxJava disposes at once anything added after dispose().
     */
    private val disposables = CompositeDisposable()
    /**
     * Shared by switchCamera, setDelay and requestSwitch, so a click on any of these paths counts
     * against the others.
     */
    private var clickThrottle = CameraFrequencyLimiter()

    override val isEnabled: Boolean get() {
        return cameraOpened
    }

    /**
     * Asks the limiter only when skipFrequency is false, because the && short-circuits; a
     * throttled call fails through callback.onError and never reaches the presenter.
     */
    override fun switchCamera(
        newShowMode: AvatarType?,
        oldShowMode: AvatarType?,
        skipFrequency: Boolean,
        callback: SwitchCallback
    ) {
        if (PatchProxy.proxy(
                arrayOf(newShowMode, oldShowMode, (if (skipFrequency) 1 else 0).toByte(), callback),
                this, changeQuickRedirect, false, 19625
            ).isSupported
        ) {
            return
        }
        LiveUtils.logWithFlag(
            StringBuilder(
                "switchCameraManager openShowMode: $newShowMode -> $oldShowMode,"
                        + " skipFrequency="
            ), skipFrequency, KTV_DIGIT_AVATAR
        )
        //判断频率
        if (!skipFrequency && !clickThrottle.allowCameraSwitch()) {
            // Reports the throttle as ApiLocalException code -10, with the requested mode in the
            // message.
            callback.onError(
                ApiLocalException(
                    -10,
                    Exception("操作太频繁，showMode=$newShowMode")
                )
            )
            return
        }
        switchCameraManager.swapCameras(newShowMode, oldShowMode, callback)
    }

    /**
     * Resolves a link type for an interact id: the current user's own id maps to PlayStateHolder's
     * position, a listed audience member maps to its linkType, and anything else, including null
     * or an empty audience list, falls back to 2.
     */
    override fun parseCameraId(interactId: String?): Int {
        val result = PatchProxy.proxy(arrayOf(interactId), this, changeQuickRedirect, false, 19629)
        if (result.isSupported) {
            return result.result as Int
        }
        if (interactId == LinkInRoomDataHolder.inst().selfInteractId) {
            return PlayStateHolder.getInstance().position
        }

        val audiences = playInfoProvider?.audiences
        if (audiences != null) {
            for (linkPlayerInfo in audiences) {
                if (interactId == linkPlayerInfo.interactId) {
                    return linkPlayerInfo.linkType
                }
            }
        }
        return 2
    }

    /**
     * Asks the server to change the given user's link type, sending 1 when cameraOn is true and 2
     * otherwise; throttled clicks get a toast and no request.
     */
    override fun setDelay(userId: Long, cameraOn: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(userId, (if (cameraOn) 1 else 0).toByte()),
                this, changeQuickRedirect, false, 19630
            ).isSupported
        ) {
            return
        }
        //点击频率控制
        if (!clickThrottle.allowCameraSwitch()) {
            ToastUtils.showResToast(R.string.garvinia_interact_camera_toofast)
            return
        }
        val linkType = if (cameraOn) UPDATE_LINK_TYPE_CAMERA_ON else UPDATE_LINK_TYPE_CAMERA_OFF

        // A successful response is ignored and errors are only shown as a toast, so nothing local
        // changes either way.
        val disposable = NetworkManager.getInstance().getService(LinkCameraApi::class.java)
            .updateLinkTypeApply(room?.id ?: 0, userId, linkType, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultIgnoreConsumer, ApplyErrorConsumer)
        disposables.add(disposable)
    }

    /**
     * Switches the local camera through the presenter, subject to two early exits that still call
     * onSuccess, so callers cannot tell a skipped switch from a real one.
     */
    override fun requestSwitch(
        cameraOn: Boolean,
        frontCamera: Boolean,
        hasPermission: Boolean,
        closeStream: Boolean, callback: SwitchCallback?
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    (if (cameraOn) 1 else 0).toByte(),
                    (if (frontCamera) 1 else 0).toByte(),
                    (if (hasPermission) 1 else 0).toByte(),
                    (if (closeStream) 1 else 0).toByte(),
                    callback
                ), this, changeQuickRedirect, false, 19626
            ).isSupported
        ) {
            return
        }

        // An anchor never switches here; the callback still gets onSuccess.
        if (isAnchor) { //主播不能开摄像头
            callback?.onSuccess()
            return
        }

        //hasPermission 或 closeStream 时不做频率限制
        if (!clickThrottle.allowCameraSwitch() && !hasPermission && !closeStream) {
            ToastUtils.showResToast(R.string.garvinia_interact_camera_toofast)
            callback?.onSuccess()
            return
        }
        switchCameraManager.applyState(cameraOn, frontCamera, hasPermission, closeStream, callback)
    }

    /**
     * Returns false whenever the LINK_MIC_SUPPORT_CAMERA setting is off; otherwise it returns the
     * inverse of cameraOpened.
     */
    override fun isFrontCamera(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19622)
        if (result.isSupported) {
            return result.result as Boolean
        }
        //开启前置开关才有可能是true
        if (!LiveSettingKeys2.LINK_MIC_SUPPORT_CAMERA.get()) {
            return false
        }
        return !cameraOpened
    }

    /**
     * Treats the current user as having a camera while the switch presenter is busy; other
     * audience members count only when their linkType is 1, and unknown or null ids give false.
     */
    override fun hasCamera(interactId: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf(interactId), this, changeQuickRedirect, false, 19632)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (interactId == LinkInRoomDataHolder.inst().selfInteractId) {
            // 通过switch camera判断自己的camera
            return switchCameraManager.isBusy
        }

        val audiences = playInfoProvider?.audiences
        if (audiences != null) {
            for (linkPlayerInfo in audiences) {
                if (interactId == linkPlayerInfo.interactId) {
                    return linkPlayerInfo.linkType == 1
                }
            }
        }
        return false
    }

    /**
     * After this call, requests from setDelay or replyLinkType are disposed as soon as they are
     * added, because the CompositeDisposable is already disposed.
     */
    fun release() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19627).isSupported) {
            return
        }
        disposables.dispose()
        messageManager?.removeMessageListener(this)
    }

    /**
     * Registers for both LINKER and LINK_MIC message types; onMessage only handles LinkerMessage
     * instances and ignores the rest.
     */
    fun init() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19623).isSupported) {
            return
        }
        // Keys such as "data_room" and "data_is_anchor" must match what the room writes into the
        // DataCenter; a missing anchor flag defaults to false.
        room = LiveUtils.getRoomFromCenter(dataCenter, "data_room") as Room?
        isAnchor = dataCenter.get<Boolean>("data_is_anchor", false)
        messageManager =
            dataCenter.get<Any?>("data_message_manager") as IMessageManager?
        messageManager?.addMessageListener(MessageType.LINKER.intType, this)
        messageManager?.addMessageListener(MessageType.LINK_MIC.intType, this)
        //创建requestSwitch Service
        val createHolder = createHolder(::CameraSwitchService)
        (createHolder.first as CameraSwitchService).service.setIfEmpty(this)
        (createHolder.first as CompletableViewModel).share("ISwitchCameraManager")
        // The second value of the holder pair is tracked so that release also ends the shared
        // service.
        disposables.add(createHolder.second as Disposable)
    }

    /**
     * 回复开关摄像头发起连麦
     *
     * @param linkType 1- 同意；2- 拒绝
     */
    fun replyLinkType(userId: Long, linkType: Int) {
        // On success with an accept (1), the camera is turned on: in multi mode through
        // AvatarViewModel, otherwise through requestSwitch with hasPermission true so the throttle
        // is skipped. A refusal (2) only sends the reply.
        if (PatchProxy.proxy(arrayOf(userId, linkType), this, changeQuickRedirect, false, 19628).isSupported) {
            return
        }
        val disposable = NetworkManager.getInstance().getService(LinkCameraApi::class.java)
            .updateLinkTypeReply(room?.id ?: 0, userId, linkType)
            .compose<ApiResponse3<*>>(
                RxTransformers.applySchedulers()
            ).subscribe(Consumer<ApiResponse3<*>> {
                if (linkType == UPDATE_LINK_TYPE_CAMERA_ON) {
                    if (KtvLinkHelper.isSceneTypeMultiMode()) {
                        // pendingFlag is set before showMode changes, so observers of showMode can
                        // already see the flag.
                        AvatarViewModel.getInstance()?.pendingFlag = true
                        AvatarViewModel.getInstance()?.showMode?.value = AvatarType.VIDEO
                    } else {
                        requestSwitch(true, false, true)
                    }
                }
            }, ErrorLogConsumer)
        disposables.add(disposable)
    }

    /**
     * Records the user's choice in the invite dialog, tagged with the current scene and with
     * play_type "video_friend" when the scene's playModes contain 1.
     */
    private fun logOpenPopupClick(selection: String) {
        if (PatchProxy.proxy(arrayOf(selection), this, changeQuickRedirect, false, 19633).isSupported) {
            return
        }
        val params = hashMapOf("selection" to selection)
        val vm = findViewModel(InteractionViewModel::class.java) as? InteractionViewModel
        val currentScene = vm?.evroNexRoomSubScene?.value?.currentScene
        if (currentScene != null) {
            LinkLogger.putSceneFunctionType(params, currentScene.scene)
            LinkLogger.putLiveType(params, currentScene.scene)
        }
        if (vm?.evroNexRoomSubScene?.value?.currentScene?.playModes?.contains(1) == true) {
            params["play_type"] = "video_friend"
        }
        EventTracker.getInstance()
            .track(
                "livesdk_anchor_audience_connection_open_popup_click",
                params,
                EventParams::class.java,
                Room::class.java
            )
    }

    /**
     * Handles invite (18) and reply (19) linker messages; other message types fall through the
     * when with no effect.
     */
    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 19631).isSupported) {
            return
        }
        if (message is LinkerMessage) {
            when (message.messageType) {
                LINKER_UPDATE_LINK_TYPE_APPLY -> {
                    // Drops a new invite while the previous dialog is still on screen, so dialogs
                    // never stack.
                    if (anchorInviteDialog != null && anchorInviteDialog!!.isShowingDialog()) {
                        return
                    }
                    // When the player state is ready and its position is 3, the invite is ignored;
                    // the log line ties this case to avatar use.
                    if (LiveUtils.isStateReady("LinkPlayerState.inst()")
                        && PlayStateHolder.getInstance().position == 3
                    ) {
                        LogUtils.info(
                            KTV_DIGIT_AVATAR,
                            "ignore open/close camera invite when using avatar"
                        )
                        return
                    }

                    val vm =
                        findViewModel(InteractionViewModel::class.java) as? InteractionViewModel
                    //邀请开关摄像头连麦
                    val room: Room = room ?: return

                    // The content is kept in an ObjectRef because the dialog callback reads
                    // fromUserId from it later, when the user taps a button.
                    val contentRef =
                        Ref.ObjectRef<LinkerUpdateLinkTypeApplyContent?>()
                    contentRef.element = message.updateLinkTypeApplyContent
                    // linkType 1 is an invite to turn the camera on and may open the dialog; other
                    // types are handled in the branches below.
                    if (contentRef.element != null
                        && contentRef.element!!.linkType == 1
                    ) {
                        cameraOpened = false
                        // Ignores the invite when the switch presenter is busy and the avatar is
                        // already in VIDEO mode.
                        if (switchCameraManager.isBusy) {
                            if (AvatarViewModel.getInstance()
                                    ?.showMode?.value == AvatarType.VIDEO
                            ) {
                                return
                            }
                        }
                        // When this toggle is on, invites are dropped before any dialog is built.
                        if (LiveFeatureToggles.isFeatureEnabled())
                            return
                        //不允许开摄像头时直接忽略消息
                        if (!LiveCameraHelper.isCameraTalkEnabled(
                                isAnchor,
                                LinkInRoomDataHolder.inst().supportCamera
                            ) && vm?.evroNexRoomSubScene?.value?.currentScene?.scene
                            != INTERACT_SCENE_SEMI_CO_HOST
                        ) {
                            return
                        }

                        // A new dialog is created for each shown invite; it is only displayed when
                        // the context resolves to a FragmentActivity, but the show event below is
                        // tracked either way.
                        anchorInviteDialog = AnchorInviteDialog.factory.newInstance(room)
                        anchorInviteDialog?.also {
                            it.listener = InviteDialogCallback(contentRef, this, message, vm)
                            (ActivityUtils.getActivity(context) as? FragmentActivity)?.supportFragmentManager?.let { manager ->
                                it.showSafely(manager, "AnchorInviteOpenCameraDialog")
                            }
                        }

                        val params = HashMap<String, String>()
                        val currentScene = vm?.evroNexRoomSubScene?.value?.currentScene
                        if (currentScene != null) {
                            LinkLogger.putSceneFunctionType(
                                params,
                                currentScene.scene
                            )
                            LinkLogger.putLiveType(
                                params,
                                currentScene.scene
                            )
                        }
                        if (vm?.evroNexRoomSubScene?.value?.currentScene?.playModes?.contains(1) == true) {
                            params["play_type"] = "video_friend"
                        }
                        EventTracker.getInstance()
                            .track(
                                "livesdk_anchor_audience_connection_open_popup_show",
                                params,
                                Room::class.java,
                                EventParams::class.java
                            )
                    } else if (contentRef.element!!.toUserId != ServiceLocator.getService(
                            IUserService::class.java
                        ).user().getCurrentUserId()
                    ) {
                        //不是我主动邀请的麦上人开摄像头
                    } else {
                        // This branch runs for a non-open request addressed to the current user:
                        // the camera goes off either through AvatarViewModel's AUDIO mode or
                        // through requestSwitch with closeStream true, which skips the throttle.
                        if (KtvLinkHelper.isSceneTypeMultiMode()) {
                            AvatarViewModel.getInstance()?.pendingFlag = true
                            AvatarViewModel.getInstance()?.showMode?.value = AvatarType.AUDIO
                        } else {
                            requestSwitch(
                                false, frontCamera = false,
                                hasPermission = false, closeStream = true
                            )
                        }
                        cameraOpened = true
                    }
                }

                // Reply messages only surface the server's prompt text as a toast, and only when
                // both content and prompts are non-null.
                LINKER_UPDATE_LINK_TYPE_REPLY -> {
                    val content = message.updateLinkTypeReplyContent
                    if (content != null) {
                        val prompts = content.prompts
                        if (prompts != null) {
                            ToastUtils.showToast(prompts)
                        }
                    }
                }
            }
        }
    }

    /**
     * Bridges the dialog buttons to replyLinkType, sending 2 on refuse and 1 on accept to the user
     * who sent the invite, then logging the choice.
     */
    class InviteDialogCallback(
        private val contentRef: Ref.ObjectRef<LinkerUpdateLinkTypeApplyContent?>,
        private val presenter: LinkCameraPresenter,
        message: IMessage?,
        viewModel: InteractionViewModel?
    ) : AnchorInviteListener {
        override fun onRefuse() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19615).isSupported) {
                return
            }
            presenter.replyLinkType(
                contentRef.element!!.fromUserId,
                UPDATE_LINK_TYPE_CAMERA_OFF
            )
            presenter.logOpenPopupClick("reject")
        }

        override fun onAccept() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19614).isSupported) {
                return
            }
            presenter.replyLinkType(
                contentRef.element!!.fromUserId,
                UPDATE_LINK_TYPE_CAMERA_ON
            )
            presenter.logOpenPopupClick("accept")
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Shows the error of a failed reply request as a toast.
     */
    object ErrorLogConsumer :
        Consumer<Throwable> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun accept(throwable: Throwable?) {
            if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 19617)
                    .isSupported
            ) {
                return
            }
            ErrorToaster.showError(AppContextHolder.getContext(), throwable)
        }
    }

    /**
     * Success handler for setDelay; the response is deliberately discarded.
     */
    object ResultIgnoreConsumer : Consumer<Any> {
        override fun accept(apiResponse: Any?) {
        }
    }

    /**
     * Shows the error of a failed apply request as a toast.
     */
    object ApplyErrorConsumer :
        Consumer<Throwable> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun accept(throwable: Throwable?) {
            if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 19620)
                    .isSupported
            ) {
                return
            }
            ErrorToaster.showError(AppContextHolder.getContext(), throwable)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val KTV_DIGIT_AVATAR = "KtvDigitAvatar"
        /**
         * The same 1 and 2 values are sent for both apply requests and replies.
         */
        private const val UPDATE_LINK_TYPE_CAMERA_ON = 1
        private const val UPDATE_LINK_TYPE_CAMERA_OFF = 2
        /**
         * Message type values compared against LinkerMessage.messageType in onMessage.
         */
        private const val LINKER_UPDATE_LINK_TYPE_APPLY = 18
        private const val LINKER_UPDATE_LINK_TYPE_REPLY = 19
        /**
         * Scene id that lets the invite dialog appear even when camera talk is disabled.
         */
        private const val INTERACT_SCENE_SEMI_CO_HOST = 12
    }
}
