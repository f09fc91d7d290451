/*
 * Runs the guest side of a video talk room. It applies for and leaves links, rebuilds the seat
 * layout view as scene and version messages arrive, switches camera and audio on the RTC manager,
 * and sends apply, connect, watch and disconnect reports. Link, scene and play-mode messages write
 * into the shared LinkInRoomDataHolder and into linkedPlayers, then call switchScene, which hides
 * the old view, clears every container with hideRoomLayouts and builds a new linkRoomView;
 * setSeiUser then pushes the stored RTC and LiveCore extra info. Audio requests go through
 * setSingerState, which saves pendingResult so onIsSingerChanged can reapply it. Many methods
 * first ask PatchProxy and skip their body when it reports the call as supported, and onDestroy
 * and onDestroy2 send the closing reports before releasing timers, dialogs and disposables.
 */
package com.bytedance.android.live.renberex.evronex.widget

import app.live.interact.audio.AudioManagerPresenter.AudioView
import app.live.player.battle.BattleContract.BattleListener
import android.app.Activity
import android.content.DialogInterface
import android.content.res.Configuration
import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.citymatch.ChatMatchViewModel
import app.citymatch.MatchReporter
import app.event3.getViewModel
import app.events.EventBus
import app.common.util.ActivityUtils
import app.common.util.ErrorToaster
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.core.ServiceManager
import app.evronex.guest.BeautyApplyCallback
import app.evronex.guest.GuestFollowGuideAction
import app.evronex.guest.GuestLinkRequest
import app.interact.audience.SeiDispatcher
import app.interact.fennevan.EqualFenneVanWidget
import app.interact.fennevan.EvroNexView.EvroNexProvider
import app.interact.fennevan.EvroNexView
import app.interact.fennevan.EvroNexWindowManager
import app.interact.fennevan.FenneVanPresenter
import app.interact.fennevan.KtvChallengeRoomWindowManager
import app.interact.fennevan.KtvGuestEnlargeWindowManager
import app.interact.fennevan.KtvRoomWindowManager
import app.interact.fennevan.RoomWindowCallback
import app.interact.fennevan.VideoKtvEnlargeWindow
import app.interact.fennevan.VideoTeamWidget
import app.interact.link.InteractBeautyPreviewDialog
import app.interact.model.LinkStats
import app.interact.teamfight.FeatureSwitch
import app.interact.teamfight.dialog.TeamFightApplyDialog
import live.teamfight.TeamFightTracker
import app.link.event.LinkActionState
import app.link.event.LinkLogger
import app.link.event.LinkPermission
import app.link.event.SytaToOnlineListNotifier
import app.link.event.SytaToReporter
import app.live.analytics2.DistributeSourceInfo
import app.live.avatar.AvatarViewModel
import app.live.battle.bomb.BombReporter
import app.live.callback.BitFlags
import app.live.camera.LiveCameraHelper
import app.live.config.SytaToPolicy
import app.live.config3.ApplyPosition
import app.live.config3.ApplyType
import app.live.degrade.SeatMuteChecker
import app.live.frequency.CPositionDurationHelper
import app.live.guest.connection.log.GuestConnectionLogger
import app.live.interact.audio.AudioManagerPresenter
import app.live.interact.camera.CameraSwitchPresenter
import app.live.interact.camera.LinkCameraPresenter
import app.live.interact.camera.SwitchCallback
import app.live.interact.dialog.LinkDialog
import app.live.interact.linkdistribute.GuestAppliedCallback
import app.live.interact.linkdistribute.GuestAppliedDialog
import app.live.interact.linkdistribute.LinkDistributeSettingDialog
import app.live.interact.scene.GuestApplyDialog
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.message.LinkUserListMessage
import app.live.message.LinkerMessage
import app.live.message.SytaToMessage
import app.live.model3.LiveMode
import app.live.player.api.PlayerSurface
import app.live.player.battle.BattleContract
import app.live.player.state2.LinkPlayerState
import app.live.player.state2.PlayStateHolder
import app.live.player.user.BraveVelConfig
import app.live.room.LiveRoomViewModel
import app.live.room.SchemaUrlUtils
import app.live.room.config.GridSceneData
import app.live.sdk.core.broadcast.model2.panel.PlayerPanelHost
import app.live.sdk.core.interact.widget.controller.LinkViewController
import app.live.sdk.core.interact.widget.controller.LinkViewHelper
import app.live.stats.EventTracker
import app.live.sytato.report.GuestListHelper
import app.live.sytato.report.InteractPermissionGuarantor
import app.logging.LogUtils
import app.network.api.NetworkManager
import app.pelronor.report.GuestConnectionTimer
import app.pelronor.report.LinkInfoReporter
import app.pk.model.dto.ChannelInfo
import app.pk.model.dto.SytatoRoomChecker
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.sytato.model.SytatoMember
import app.sytato.platform.model.InviteAudienceParams
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.playmode.BraveVelTimer
import app.sytato.queue.RtcManager
import app.live.flag.FrameSaver
import app.sytato.playmode.BraveVelUtils
import app.sytato.queue.LinkInRoomManager
import app.sytato.queue.LinkUserInfoCenter
import app.sytato.queue.SytaToManager
import app.sytato.scale.ResponseAction
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.live.liveinteract.apply.approve.api.AutoApproveApi
import com.bytedance.android.live.renberex.plantform.api.LinkBraveVelApi
import com.bytedance.android.live.renberex.plantform.widgt.BaseGuestLinkWidget
import com.bytedance.android.live.liveinteract.videotalk.battle.GuestBattleWidget
import com.bytedance.android.live.liveinteract.videotalk.fight.VideoTeamFightWidget
import com.bytedance.android.live.liveinteract.videotalk.paid.VideoPaidLinkWidget
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.QuickInteractWidget
import app.interact.fennevan.BaseEqualFenneVan
import com.bytedance.android.live.liveinteract.videotalk.ui.VideoTeamFightWindowManager
import com.bytedance.android.live.liveinteract.voicechat.match.ChatMatchWidget
import app.live.sdk.base.network.LiveClient
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.network.response.Response
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.evronex.ui.EqualFenneVanWindowManager
import com.bytedance.android.live.renberex.evronex.ui.VideoCameraRoomWindowManagerV2
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.live.renberex.plantform.widgt.BaseAdminLinkWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.live.utility.rx.ext.DisposableBinder
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import app.live.config.PayLinkSchemas
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.service.ILiveVideoFloatWindowService
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.avframework.livestreamv2.core.ILayerControl
import com.ss.avframework.livestreamv2.core.LiveCore
import com.ss.avframework.livestreamv2.core.interact.model.Config
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import g.a.a.b.a.r.callback.AdminEvroNexService
import g.a.a.b.a.r.callback.LinkServiceLocator
import g.a.a.b.a.r.callback.LinkUserManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.HashMap
import k.o.y_2
import kotlin.jvm.internal.Ref
import live.android.sdk.base.feature.screen.ScreenStateHelper
import app.teen.mode.TeenMode
import live.android.sdk.base.room.event.VideoTalkRoomStateEvent
import live.android.sdk.core.interact.distribute.dialog.LinkDistributeDialog
import live.android.sdk.core.interact.talkroom.dialog.InteractLinkHelper
import live.android.sdk.core.interact.talkroom.dialog.InviteDialog
import app.common.util.ContextUtils
import live.android.sdk.interact.effect.link.camera.CameraDurationRecorder
import live.android.sdk.interact.effect.link.state.EffectStateRecorder
import live.android.sdk.interact.link.avatar.AvatarManager
import live.android.sdk.interact.link.duration.LinkStateTracker
import live.android.sdk.interact.link.duration.TalkDurationCounter
import live.android.sdk.interact.link.engine.callback.LinkEventDispatcher
import live.android.sdk.interact.link.engine.impl.VideoTalkLinkUserManager
import live.android.sdk.interact.link.engine.report.LinkConnectInfo
import live.android.sdk.interact.link.engine.report.LinkEventMonitor
import live.android.sdk.interact.link.engine.report.LinkReportHelper
import live.android.sdk.interact.link.extension.guest.report.GuestReportHelper
import live.android.sdk.interact.link.guest.panel.linklist.LinkListDialog
import live.android.sdk.interact.link.guest.panel.status.ReplyStatus
import live.android.sdk.interact.link.videotalk.battle.report.BattleReportHelper
import live.android.sdk.interact.link.videotalk.dialog.VideoTalkCPositionBeInvitedDialog
import app.live.interact.linkdistribute.ChatRoomGuestSettingDialog
import app.live.interact.scene.GuestManageDialog
import live.android.sdk.interact.link.videotalk.enlarge.GuestEnlargeTracker
import live.android.sdk.interact.link.videotalk.play.GroupPkController
import live.android.sdk.interact.link.videotalk.play.PlayModeController
import live.android.sdk.interact.link.videotalk.seat.SeatStateManager
import live.app.interact.link.result.LinkJoinResult
import live.app.interact.playmode.PlayModeChecker
import live.app.sdk.core.broadcast.api.view.IVideoTalkView
import live.app.sdk.core.link.data.model.apply.LinkApplyHolder
import live.app.sdk.core.link.data.type.apply.ApplySource
import live.app.sdk.core.link.view.layout.LinkLayoutManager
import live.app.sdk.core.link.view.loki.LokiResourceLoader
import live.app.sdk.core.link.widget.video.util.InteractHelper
import live.app.sdk.host.effect.beauty.BeautyChecker
import app.live.scene.SceneInfo
import live.app.sdk.host.interact.window.LinkWindow
import live.app.sdk.host.interact.window.seat.SeatCountHelper
import live.app.sdk.host.linkmic.message.ApplyRequest
import live.app.sdk.host.log.filter.UserLogFilter
import live.app.sdk.host.log.model.LinkUserLog
import live.base.robust.LinkInRoomDataHolder
import live.core.interact.ktv.util.getLinkRoles
import live.core.interact.ktv.util.isVoiceMode
import live.core.interact.link.util.LinkLogHelper
import live.digitavatar.AvatarType
import live.interact.scene.SceneProvider
import live.interact.scene.SceneWithPlayMode
import live.link.request.LinkCallback
import live.link.request.LinkRequests
import app.common.helper.OutlineHelper
import live.room.base.interact.common.monitor.apply.LinkApplyMonitor
import live.room.base.interact.feature.prelink.core.PreLinkManager
import app.interact.teamfight.TeamFightContext
import live.room.base.interact.guest.core.GuestLinkConfig
import live.room.base.interact.guest.core.dialog.util.currentPlayMode
import live.room.base.interact.guest.core.dialog.util.getRequestList
import live.room.base.interact.guest.core.dialog.util.linkedCount
import live.room.base.interact.guest.core.dialog.util.shouldSkipApplyPanel
import app.live.ktv.linkutil.KtvLinkHelper.toLinkPlayerInfo
import app.live.ktv.linkutil.KtvLinkHelper.toLogString
import app.live.ktv.linkutil.KtvLinkHelper.updateByLinkUser
import app.sytato.playmode.PlayModeReporter
import live.room.base.interact.link.manager.SeatLinkUserManager
import live.sdk.core.room.widget.dialog.LiveDialogBuilder
import live.search.params.EventParams
import live.sytato.request.OperateType
import live.sytato.request.PermissionException
import live.sytato.request.RequestParams
import live.sytato.request.SytaToRequest
import livecore.android.sdk.base.broadcast.api.effect.EffectComponent
import livecore.android.sdk.base.interact.apply.monitor.state.LinkStatusTracker
import livecore.android.sdk.base.interact.evronex.window.FenneVanWindowManager
import livecore.android.sdk.base.interact.evronex.window.MultiTalkWindowManager
import livecore.android.sdk.base.interact.extra.guide.LinkSuccessGuide
import livecore.android.sdk.base.interact.extra.invite.InviteConfig
import livecore.android.sdk.base.interact.extra.invite.popup.InviteConfirmDialog
import live.sdk.screen.ScreenAdapter
import livecore.android.sdk.host.interact.link.ApplyResult
import livecore.android.sdk.host.interact.link.DisconnectInfo
import livecore.android.sdk.host.utils.link.LinkHintUtils
import livecore.sdk.impl.base.interact.extra.fennevan.helper.FenneVanHelper
import livecore.sdk.impl.base.interact.shared.state.link.LinkState
import livecore.sdk.impl.base.interact.talk.room.KtvEnlargeWindowManager
import livecore.sdk.impl.host.interact.mode.LinkModeState
import shared.live.sdk.core.linkmic.feature.switches.teamfight.needShowTeamFightApplyDialog
import app.loading.ApiException
import shared.live.sdk.host.link.stream.result.PlayModeUtils
import shared.live.sdk.host.message.model.KickOutMessage
import app.common.util.rx.RxTransformers
import shared.live.sdk.link.interact.room.flow.request.LinkRequestType
import shared.live.sdk.link.interact.videotalk.talk.TalkRoomPresenter
import shared.live.sdk.link.interact.widget.guest.event.InteractCallback
import shared.live.sdk.link.media.MediaInfo
import app.live.room.chat.RichText

//观众线上的普通视频连麦管理类
// Guest side of a video-talk room: link state, listeners and lazily created helpers.
class EvroNexRoomGuestWidget : BaseAdminLinkWidget<LinkPlayerInfo>(
    LinkInRoomDataHolder.inst()), AdminEvroNexService, y_2<KVData>, AudioManagerPresenter.AudioView,
    CameraSwitchPresenter, EvroNexView.EvroNexProvider, BattleContract.BattleListener, PlayerSurface.Listener,
    OnMessageListener {

    // The room this widget was loaded for; the guest widget is only loaded inside a room.
    fun getRoom(): Room = getCurrentRoom()!!

    // ---- GuestEvroNexService members
    // Linked means on a guest seat, as SeatMuteChecker and EvroNexEmojiDialog read it.
    override fun isLinking(): Boolean = LinkPlayerState.inst().isLinked()

    // The guest's RTC manager; the KTV guest windows take its stream factory.
    override fun getGuestRtcManager(): RtcManager? = rtcManager

    // The frame saver of the guest's own video, as GuestLinkServiceImpl reads it from videoStat.
    override fun getFrameSaver(): FrameSaver? = guestVideoView?.linkState

    // The guest's paid-link timer (BraveVelTimer's panel lookup).
    override fun getPanel(): BraveVelTimer? = linkStateHolder

    // The talk window manager now shown.
    override val talkView: EvroNexView?
        get() = linkRoomView

    // A big-event message switches the talk to [scene] (LinkControlPresenter passes null play
    // modes); given play modes are set on the sub scene first, as the play-mode message does.
    override fun switchScene(scene: Int, playModes: List<Int>?, from: String) {
        // The play modes are stored on the sub scene before the switch. For scene 12 with the
        // default version 0, the layout branch of the other switchScene reads them back from
        // currentScene to pick the window manager. With null play modes the sub scene keeps the
        // modes it already had.
        if (playModes != null) {
            linkRoomViewModel?.evroNexRoomSubScene?.value?.setScene(SceneWithPlayMode(scene, playModes))
        }
        // Only scene and from are passed, so version is 0 and isPlayModeChange is false. If
        // linkType already equals scene and lastUnsupportedType is 0, the other switchScene
        // returns at its first check, and nothing is rebuilt or logged.
        switchScene(scene, from = from)
    }

    // A user's camera is closed unless the interact state of their stream says it is open.
    override fun isCameraClosed(uid: Long): Boolean {
        // The uid is matched against linkedPlayers, which onItemsChanged, setCallback and
        // setMixStream refill. A uid with no entry, or an entry whose interactId is null, is
        // reported as closed without looking at interactStates.
        val interactId = linkedPlayers.firstOrNull { it.user?.id == uid }?.interactId ?: return true
        // interactStates is written by onInteractStateChanged and keeps null values, so a stored
        // null and a stored false both count as closed. Only a stored true means the camera is
        // open.
        return interactStates[interactId] != true
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var linkHelper: InteractLinkHelper? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var sceneListener: LinkInfoReporter? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var enlargeInfo: CPositionDurationHelper? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var friendPlay: Boolean = false
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var linkType: Int = 0
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var lastUnsupportedType: Int = 0
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var lastSwitchTime: Long = 0
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var sytatoId: Long = 0
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var applyRoomType: Int = 0
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var pendingResult: Pair<Boolean, String>? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var autoApproveFlag: Boolean = false
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var autoApprove: Boolean = false
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var audioRequested: Boolean = false
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var cameraOpenPending: Boolean = false
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var applyPending: Boolean = false
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var audioManagerPresenter: AudioManagerPresenter? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var linkUserManager: LinkUserManager<LinkPlayerInfo>? = null
    // The guest-side link manager (apply, leave, interact switches); nothing in this file creates it yet.
    var linkInRoomManager: LinkInRoomManager? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var linkRoomView: EvroNexView? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var inviteDialog: InviteDialog? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var invitePanel: LinkDialog? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var invitePanel2: LinkDialog? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var inviteDialog2: LinkDistributeDialog? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var matchDialog: GuestAppliedDialog? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var disconnectRequested: Boolean = false
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var pendingTask: Runnable? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var captureAudioNotified: Boolean = false
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var guestVideoView: PlayerSurface? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var cameraPresenter: LinkCameraPresenter? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var seatMuteChecker: SeatMuteChecker? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var seatManager: PlayerPanelHost? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var autoApplyStarted: Boolean = false
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var autoApplyDisposable: Disposable? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var autoApplyPending: Boolean = false
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var battleWidget: GuestBattleWidget? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var teamFightWidget: VideoTeamFightWidget? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var braveVelWidget: VideoPaidLinkWidget? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var chatMatchWidget: ChatMatchWidget? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var lannoLorWidget: QuickInteractWidget? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var pendingState: Int = 0
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var pendingFlag: Boolean = false
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var beautyPreviewDialog: InteractBeautyPreviewDialog? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var permissionCheckWidget: EvroNexRoomPermissionCheckWidget? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var applyMaxCount: Int = 100
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var fromPage: String = ""
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var applyType: ApplyType = ApplyType.NORMAL
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var matchType: ApplyPosition = ApplyPosition.NONE
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var lastDisconnectReason: String = ""
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var breakPage: Int = 200
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var shouldNotifyServer: Boolean = true
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    val composedDisposables: CompositeDisposable = CompositeDisposable()
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var surfaceViews: HashMap<String, SurfaceView?> = HashMap()
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var seiDispatcher: SeiDispatcher = SeiDispatcher(this)
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    val linkedPlayers: ArrayList<LinkPlayerInfo> = ArrayList()
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    val guestViewMap: HashMap<String, View?> = HashMap()
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    val interactStates: HashMap<String, Boolean?> = HashMap()
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    val supportedTypes: List<Int> = listOf(9, 8, 5, 10)
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var reachLevel: ApplyType = ApplyType.STRONG_REACH
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    val linkStateHolder: BraveVelTimer = BraveVelTimer(false)
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    val applyTracker: LinkActionState = LinkActionState()
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var connectionTime: String? = ""
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var connectionCost: String? = ""
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var pendingLinkPosition: Int = -1
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    val userCenter: Lazy<InteractPermissionGuarantor> = lazy {
        // Built on the first getPermissionGuarantor call. Because the block is lazy,
        // audioMuteListener, which is declared further down, has been initialised by the time it
        // runs after construction.
        val guarantor = InteractPermissionGuarantor()
        // Wiring the listener here lets the guarantor pause and resume the live core through
        // pauseLivecore and resumeLivecore.
        guarantor.setCallback(audioMuteListener)
        guarantor
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    val audioMuteListener: InteractPermissionGuarantor.AudioMuteListener = object :
        InteractPermissionGuarantor.AudioMuteListener {
        // Both branches reach methods that return at once unless an RTC manager exists and has
        // started, so a mute change made before the link is up has no effect.
        override fun onMuteChanged(muted: Boolean) {
            if (muted) {
                pauseLivecore("on particular page show")
            } else {
                resumeLivecore("on particular page close")
            }
        }
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    var userItemListener: LinkUserManager.UserItemListener =
        object : LinkUserManager.UserItemListener() {
            // Mirrors a new online list into linkedPlayers, the paid-link timer and the data
            // center. A null list leaves linkedPlayers untouched and skips
            // SytaToOnlineListNotifier, but the timer's remaining times are still cleared, its
            // listeners notified and an empty list posted.
            override fun onItemsChanged(list: List<LinkPlayerInfo>?) {
                // The working copy is what the timer loops and the posted data read, so they do
                // not depend on the caller keeping its list unchanged.
                val arrayList = ArrayList<LinkPlayerInfo>()
                if (list != null) {
                    arrayList.addAll(list)
                    // linkedPlayers is cleared and refilled, not reassigned, because getOnlineList
                    // hands out this same list object and its holders must see the new content.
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
                        if (user != null && user.id == KtvLinkHelper.getCurrentUserId()) {
                            selfInfo = info
                            break
                        }
                    }
                    if (selfInfo != null) {
                        // A missing linkedListUserInfo reads as a leave time of 0. That 0 is still
                        // stored as selfExpectLeaveTime, but the remaining time, the listener
                        // calls and the countdown refresh are skipped, so selfRemainingTime keeps
                        // its previous value.
                        val expectLeaveTime = selfInfo.linkedListUserInfo?.expectedLeaveTime ?: 0L
                        braveVelTimer.selfExpectLeaveTime = expectLeaveTime
                        if (expectLeaveTime != 0L) {
                            val baseTime = BraveVelUtils.getExpectLeaveTime(selfInfo)
                            val millisPerSecond = 1000L
                            // The gap is scaled by 1000 into the remaining time. A leave time of
                            // 1,060 with a base of 1,000 gives 60,000; a leave time below the base
                            // gives a negative value, which the next check clamps to 0.
                            braveVelTimer.selfRemainingTime = (expectLeaveTime - baseTime) * millisPerSecond
                            if (braveVelTimer.selfRemainingTime <= 0L) {
                                braveVelTimer.selfRemainingTime = 0L
                            }
                            // Listeners get the already clamped value, before refreshCountDown is
                            // called with the same base time.
                            for (listener in braveVelTimer.listeners) {
                                listener.onSelfTimeChanged(braveVelTimer.selfRemainingTime)
                            }
                            braveVelTimer.refreshCountDown(false, baseTime)
                            // The log divides by 1000 again, so 60,000 is printed as 60s.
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
                // Builds the remaining time of every linked user. A user whose leave time is 0
                // gets no key at all. A user whose gap is zero or negative gets a key with 0, so
                // the two cases differ in the map: an absent key versus 0.
                for (info in arrayList) {
                    val user: User? = info.user
                    if (user != null) {
                        val id = user.id
                        val leaveTime = info.linkedListUserInfo?.expectedLeaveTime ?: 0L
                        val baseTime = BraveVelUtils.getExpectLeaveTime(info)
                        var remaining = 0L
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
                // One log line per user, written after the whole map is built.
                for ((uid, remaining) in remainingMap) {
                    LogUtils.info("garvinia_link_paid", "updateCountDown uid=" + uid + " remaining=" + remaining)
                }
                // The timer's own map is cleared and refilled rather than replaced, and listeners
                // are handed that same map object.
                braveVelTimer.remainingTimes.clear()
                braveVelTimer.remainingTimes.putAll(remainingMap)
                for (listener in braveVelTimer.listeners) {
                    listener.onRemainingTimesChanged(braveVelTimer.remainingTimes)
                }
                // Posted last, after linkedPlayers and the timer hold the new state, so observers
                // of data_online_changed_list can read both.
                dataCenter.put("data_online_changed_list", arrayList)
            }

            override fun onUserRemoved(user: Long, sytaToId: String?) {
                // The view entry is dropped by sytaToId before the room view removes the user; a
                // null sytaToId is passed through to both as is.
                guestViewMap.remove(sytaToId)
                val evroNexView = linkRoomView
                if (evroNexView != null) {
                    evroNexView.removeUser(sytaToId)
                }
            }

            // Does two independent things with a loaded page of users: it sets play state 1 when
            // the current user is in the page, and it refreshes the numbered dot badge.
            override fun onUsersLoaded(list: List<LinkPlayerInfo>, count: Int) {
                // The self check needs flag 32 in data_link_state. A missing key reads as 0, which
                // carries no flags, so the check is skipped.
                val linkState = dataCenter.get("data_link_state", 0)
                if (BitFlags.hasFlags(linkState, 32)) {
                    val userService = ServiceLocator.getService(IUserService::class.java)
                    val currentUserId = userService?.user()?.currentUserId
                    if (currentUserId != null) {
                        val iterator = list.iterator()
                        // The loop ends at the first user whose id matches the current user id and
                        // sets state 1 once. If no user matches, it ends when the iterator runs
                        // out, without touching the state.
                        while (true) {
                            if (iterator.hasNext()) {
                                if (iterator.next().user.id == currentUserId) {
                                    PlayStateHolder.getInstance().setState(1)
                                    break
                                }
                            } else {
                                break
                            }
                        }
                    }
                }
                // The badge is touched only when the user service reports isOutOfDate; otherwise
                // data_video_talk_dot_with_number_show keeps its value.
                if (ServiceLocator.getService(IUserService::class.java).user().isOutOfDate()) {
                    // An empty page clears the badge by posting an empty string.
                    if (Lists.isEmpty(list)) {
                        dataCenter?.put(
                            "data_video_talk_dot_with_number_show", "")
                    } else {
                        // The count is the number of mic users in the service's link user info
                        // center, not the size of this page. A missing service or center makes it
                        // null, which posts an empty badge.
                        val number: Int? =
                            AdminEvroNexService.getService()?.linkUserInfoCenter?.getMicUsers()?.size
                        var num = number.toString()
                        // A null count leaves the badge empty.
                        var num2 = ""
                        // Worked cases: 150 posts 99+, 5 posts 5, and 0 posts an empty string,
                        // because only a positive count is copied into num2.
                        if (number != null) {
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

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    val connectionTimer = GuestConnectionTimer()

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.kt
    val guestApplyLazy: Lazy<GuestApplyDialog> = lazy {
        // The dialog is made on the first getGuestApplyDialog or getApplyDialog call, with the
        // room context of that moment, and is reused after that.
        GuestApplyDialog.create(getRoomContext())
    }

    // The apply dialog, made on first use (setListener shows it with the apply's title).
    fun getGuestApplyDialog(): GuestApplyDialog = guestApplyLazy.value

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.kt
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.kt
    fun switchScene(
        scene: Int,
        version: Int = 0,
        isPlayModeChange: Boolean = false,
        hasAudioChange: Boolean = false,
        hasVideoChange: Boolean = false,
        from : String = ""
    ) {
        // Returns when the view is no longer valid, or when scene and version equal the last
        // applied pair and this is not a play-mode change. A play-mode change with the same scene
        // and version still gets through, so its logs are sent and the view-type checks below run
        // again.
        if (!isViewValid || linkType == scene && lastUnsupportedType == version && !isPlayModeChange) return
        // 非玩法切换时，进入16布局或从16布局切出都视为变化
        val hasChange: Boolean = if (!isPlayModeChange) {
            when {
                lastUnsupportedType != 16 || version == 16 -> when {
                    lastUnsupportedType > 0 && lastUnsupportedType != 16 && version == 16 -> true
                    else -> false
                }
                else -> true
            }
        } else {
            false
        }
        LogUtils.info("garvinia_link_video", "guest switchScene from=$from scene=${linkType}->$scene ver=$lastUnsupportedType->$version  isPlayModeChange=$isPlayModeChange $hasAudioChange $hasVideoChange $hasChange")
        // On a scene change the apply list is cleared, and sceneListener hears the old and new
        // scene while linkType still holds the old one.
        if (linkType != scene) {
            linkUserInfoCenter?.setApplyList(null)
            sceneListener?.onSceneChange(linkType, scene)
        }
        // params1 describes the stay in the scene being left, which is why its scene parameters
        // use the old linkType.
        val params1 = hashMapOf("live_type" to "video_live")
        val currentSystemTime = System.currentTimeMillis()
        // Whole seconds since the last switch; 95,500 ms elapsed gives 95. The first switch, with
        // lastSwitchTime still 0, and a clock that went backwards both log 0.
        var durationSec = (currentSystemTime - lastSwitchTime).div(1000)
        if (durationSec < 0 || lastSwitchTime <= 0) {
            durationSec = 0
        }
        params1["duration"] = durationSec.toString()
        LinkLogger.putSceneParams(params1, linkType)
        LinkLogger.putLinkStateParams(params1)
        // setCallback sets friendPlay when play mode 1 was active before a switch message. It is
        // reported once here and then cleared.
        if (friendPlay == true) {
            params1["play_type"] = "video_friend"
            friendPlay = false
        }
        // The bomb play type is added only while the current view reports isOnline.
        if (linkRoomView?.isOnline() == true) {
            BombReporter.addBombPlayType(params1)
        }
        getCurrentRoom()?.circleInfo?.apply {
            circleName?.let { params1["circle_name"] = it }
        }
        LinkLogger.putLinkDistributeSwitch(params1)
        (linkUserInfoCenter as LinkUserInfoCenter?)?.let {
            params1["is_set_seat_name"] = if (it.seatNameCount() > 0) "1" else "0"
            params1["seat_num"] = "${it.seatNameCount()}"
        }
        LinkLogger.putGuestParams(params1)
        //拼台相关日志信息
        if (linkRoomView is VideoTeamWidget) {
            //拼台时长
            params1["grouppk_duration"] = durationSec.toString()
            //拼台阶段
            val phaseName = when ((linkRoomView as VideoTeamWidget).stubHeight) {
                1 -> {
                    "prepare"
                }
                2 -> {
                    "processing"
                }
                3 -> {
                    "punish"
                }
                else -> {
                    ""
                }
            }
            params1["grouppk_stage"] = phaseName
        }
        LinkLogger.putPlayParams(params1)
        // The watch-duration event is sent only for a real change: a new scene, a video change, a
        // play-mode change without an audio change, or hasChange from entering or leaving layout
        // 16. A play-mode change that only changes audio does not send it.
        if (linkType != scene || hasVideoChange || (isPlayModeChange == true && !hasAudioChange) || hasChange) {
            params1["is_pre_link"] = if (GuestListHelper.isPreLinkEnabled(false, true) == true) "1" else "0"
            params1["seat_fit_status"] = if (GuestConnectionLogger.isSeatFitEnabled()) "on" else "off"
            EventTracker.getInstance().sendLog(
                "voice_room_watch_duration",
                params1,
                Room::class.java,
                EventParams::class.java
            )
        }
        // Reset after the duration log and before the show log, so the next switch measures the
        // time spent in the scene being entered.
        lastSwitchTime = System.currentTimeMillis()
        // params describes the scene being entered, so its scene parameters use the new scene
        // value.
        val params = hashMapOf("live_type" to "video_live")
        LinkLogger.putBaseParams(params)
        LinkLogger.putSceneParams(params, scene)
        LinkLogger.putLinkStateParams(params)
        LinkLogger.putAnchorParams(params)
        LinkLogger.putComponentParams(params, true)
        getCurrentRoom()?.circleInfo?.apply {
            circleName?.let { params["circle_name"] = it }
        }
        LinkLogger.putLinkDistributeSwitch(params)
        // Sent under the same condition as the watch-duration event, so the two events come in
        // pairs.
        if (linkType != scene || hasVideoChange || (isPlayModeChange == true && !hasAudioChange) || hasChange) {
            EventTracker.getInstance().sendLog(
                "audience_voice_room_show",
                params,
                Room::class.java,
                EventParams::class.java
            )
        }
        // changePlayer must run before linkType is updated, because it compares the old link type
        // with the new scene to decide whether the local player enters or leaves scene 13.
        changePlayer(linkType, scene)
        linkType = scene
        lastUnsupportedType = version
        // Only scenes 13, 12 and 8 build a view. For any other scene, linkType and
        // lastUnsupportedType are still updated and the current view stays as it is.
        when (scene) {
            13 -> setKtvRoomView(version)
            12 -> {
                // For scene 12 the layout is left alone when the current view already has the type
                // the version asks for, such as version 9 with an EqualFenneVanWindowManager. A
                // repeated message then does not rebuild the seats, and setObserversForSubWidgets
                // and start are skipped as well.
                when {
                    (version == 11 && linkRoomView is FenneVanPresenter) || (version == 9 && linkRoomView is EqualFenneVanWindowManager) || (version == 16 && linkRoomView is VideoTeamWidget) || (version == 13 && linkRoomView is EqualFenneVanWidget) -> LogUtils.info(
                        "garvinia_link_video",
                        "ver=$version ${linkRoomView} already set"
                    )
                    else -> {
                        // The old view is hidden and all four containers are set to gone before
                        // one container is shown again, so at most one layout is visible.
                        linkRoomView?.hide()
                        hideRoomLayouts()
                        // The version selects the window. Version 11 gives FenneVanPresenter, 9
                        // gives EqualFenneVanWindowManager and 13 gives EqualFenneVanWidget, all
                        // on the nine-window container. Version 16 gives VideoTeamWidget on the
                        // eight-window container.
                        when {
                            version == 11 -> {
                                contentView?.findViewById<View>(R.id.nine_window_layout)?.visibility =
                                    View.VISIBLE
                                linkRoomView = FenneVanPresenter(
                                    getCurrentRoom(),
                                    false,
                                    contentView.findViewById<View>(R.id.nine_window_layout) as ConstraintLayout,
                                    context,
                                    dataCenter,
                                    this,
                                    this,
                                    null,
                                    this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                                )
                            }
                            version == 9 -> {
                                contentView?.findViewById<View>(R.id.nine_window_layout)?.visibility =
                                    View.VISIBLE
                                linkRoomView = EqualFenneVanWindowManager(
                                    getRoom(),
                                    false,
                                    contentView.findViewById<View>(R.id.nine_window_layout) as ConstraintLayout,
                                    context,
                                    dataCenter,
                                    this,
                                    this,
                                    null,
                                    this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                                )
                            }
                            version == 13 -> {
                                contentView?.findViewById<View>(R.id.nine_window_layout)?.visibility =
                                    View.VISIBLE
                                linkRoomView = EqualFenneVanWidget(
                                    getRoom(),
                                    false,
                                    contentView.findViewById<View>(R.id.nine_window_layout) as ConstraintLayout,
                                    context,
                                    dataCenter,
                                    this,
                                    this,
                                    null,
                                    this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                                )
                            }
                            version == 16 -> {
                                contentView?.findViewById<View>(R.id.eight_window_layout)?.visibility =
                                    View.VISIBLE
                                linkRoomView = VideoTeamWidget(
                                    getCurrentRoom(),
                                    false,
                                    contentView.findViewById<View>(R.id.eight_window_layout) as ConstraintLayout,
                                    context,
                                    dataCenter,
                                    this,
                                    this,
                                    null,
                                    this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                                )
                            }
                            else -> {
                                // Any other version falls back to the play modes of the current
                                // sub scene. Without a current scene no new view is made, and the
                                // hidden old view is still in linkRoomView when
                                // setObserversForSubWidgets and start run below.
                                linkRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.let { currentScene ->
                                    when {
                                        // The checks run in order, so play modes holding both type
                                        // 4 and type 13 get FenneVanPresenter. Modes with none of
                                        // 4, 14 and 13 get EqualFenneVanWindowManager.
                                        SytatoRoomChecker.hasType4(currentScene.playModes) -> {
                                            contentView?.findViewById<View>(R.id.nine_window_layout)?.visibility =
                                                View.VISIBLE
                                            linkRoomView = FenneVanPresenter(
                                                getCurrentRoom(),
                                                false,
                                                contentView.findViewById<View>(R.id.nine_window_layout) as ConstraintLayout,
                                                context,
                                                dataCenter,
                                                this,
                                                this,
                                                null,
                                                this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                                            )
                                        }
                                        SytatoRoomChecker.hasType14(currentScene.playModes) -> {
                                            contentView?.findViewById<View>(R.id.eight_window_layout)?.visibility =
                                                View.VISIBLE
                                            linkRoomView = VideoTeamWidget(
                                                getCurrentRoom(),
                                                false,
                                                contentView.findViewById<View>(R.id.eight_window_layout) as ConstraintLayout,
                                                context,
                                                dataCenter,
                                                this,
                                                this,
                                                null,
                                                this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                                            )

                                        }
                                        SytatoRoomChecker.hasType13(currentScene.playModes) -> {
                                            contentView?.findViewById<View>(R.id.nine_window_layout)?.visibility =
                                                View.VISIBLE
                                            linkRoomView = EqualFenneVanWidget(
                                                getRoom(),
                                                false,
                                                contentView.findViewById<View>(R.id.nine_window_layout) as ConstraintLayout,
                                                context,
                                                dataCenter,
                                                this,
                                                this,
                                                null,
                                                this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                                            )

                                        }
                                        else -> {
                                            contentView?.findViewById<View>(R.id.nine_window_layout)?.visibility =
                                                View.VISIBLE
                                            linkRoomView = EqualFenneVanWindowManager(
                                                getRoom(),
                                                false,
                                                contentView.findViewById<View>(R.id.nine_window_layout) as ConstraintLayout,
                                                context,
                                                dataCenter,
                                                this,
                                                this,
                                                null,
                                                this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // Observers are attached to the new view before it starts, on both the
                        // version path and the play-mode path.
                        setObserversForSubWidgets()
                        linkRoomView?.start()
                    }
                }
            }
            8 -> {
                // While the RTC manager has started, scene 8 builds nothing here: the current view
                // is hidden and the play modes go to applyEvroNexPlayModes. Without a current
                // scene neither step runs.
                if (isSilenced()) {
                    linkRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.let {
                        linkRoomView?.hide()
                        applyEvroNexPlayModes(it.playModes)
                    }
                } else {
                    // Version 10 keeps the current view when it is a
                    // VideoCameraRoomWindowManagerV2 and none of the listed KTV, enlarge, EvroNex
                    // or challenge managers. That early return also skips observer setup and
                    // start.
                    if (version == 10) {
                        val currentView = linkRoomView
                        if (currentView is VideoCameraRoomWindowManagerV2 && currentView !is KtvRoomWindowManager
                            && currentView !is KtvGuestEnlargeWindowManager && currentView !is VideoKtvEnlargeWindow
                            && currentView !is EvroNexWindowManager && currentView !is KtvChallengeRoomWindowManager) {
                            LogUtils.info("garvinia_link_video", "ver=$version ${linkRoomView} already set")
                            return
                        }
                    }
                    // Versions 12 and 15 likewise return when their window type is already
                    // showing, without setting observers or starting.
                    if ((version == 12 && linkRoomView is KtvGuestEnlargeWindowManager) || (version == 15 && linkRoomView is EvroNexWindowManager)) {
                        return
                    }
                    linkRoomView?.hide()
                    hideRoomLayouts()
                    // Version 10 builds the newer camera room on cameraroom_new, 12 builds the
                    // enlarge or challenge window on the same container, 15 builds
                    // EvroNexWindowManager on cameraroom_layout, and any other version builds
                    // RoomWindowCallback on cameraroom_layout.
                    when {
                        version == 10 -> {
                            contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.VISIBLE
                            linkRoomView = VideoCameraRoomWindowManagerV2(
                                getRoom(),
                                false,
                                contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout,
                                context,
                                dataCenter,
                                this,
                                this,
                                null,
                                this.contentView.findViewById(R.id.voice_chat_interact_emoji_container)
                            )
                        }
                        version == 12 -> {
                            contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.VISIBLE
                            // Play mode type 6 in the current scene picks the challenge window
                            // manager, which is built on cameraroom_new and makes its own copy of
                            // that container visible.
                            linkRoomView = when {
                                SytatoRoomChecker.hasType6(linkRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.playModes) -> getChallengeWindowManager()
                                else -> KtvGuestEnlargeWindowManager(
                                    getRoom(),
                                    false,
                                    contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout,
                                    context,
                                    dataCenter,
                                    this,
                                    this,
                                    null,
                                    this.contentView.findViewById(R.id.voice_chat_interact_emoji_container)
                                )
                            }
                        }
                        version == 15 -> {
                            contentView?.findViewById<View>(R.id.cameraroom_layout)?.visibility =
                                View.VISIBLE
                            // cameraroom_new is hidden again here, the same way initLinkRoomView
                            // handles type 4.
                            contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.GONE
                            linkRoomView = EvroNexWindowManager(
                                getRoom(),
                                false,
                                contentView.findViewById<View>(R.id.cameraroom_layout) as ConstraintLayout,
                                context,
                                dataCenter,
                                this,
                                this,
                                null,
                                this.contentView.findViewById(R.id.voice_chat_interact_emoji_container)
                            )
                        }
                        else -> {
                            contentView?.findViewById<View>(R.id.cameraroom_layout)?.visibility =
                                View.VISIBLE
                            // RoomWindowCallback uses the shorter constructor, without the extra
                            // null argument and the emoji container.
                            linkRoomView = RoomWindowCallback(
                                getRoom(),
                                false,
                                contentView.findViewById<View>(R.id.cameraroom_layout) as ConstraintLayout,
                                context,
                                dataCenter,
                                this,
                                this
                            )
                        }
                    }
                }
                // Runs after the fresh builds and also after the started branch above, so
                // observers and start apply to whatever linkRoomView holds at that point.
                setObserversForSubWidgets()
                linkRoomView?.start()
            }
        }
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.kt
    private fun changePlayer(oldLink: Int, scene: Int){
        // Called with the old link type and the new scene. Leaving scene 13 while the video state
        // is 5 seeks the player to 0 and sets the local video mute. Entering scene 13 while the
        // state is 0 seeks to 5 and unmutes local video. Other states are left alone.
        if(13 == oldLink && scene != 13){
            guestVideoView?.let {
                if(it.videoState == 5) {
                    it.seekTo(0)
                    // Local video stays unmuted when the surface reports isReady or the current
                    // user is the singer; otherwise it is muted.
                    rtcManager?.setLocalVideoMuted(it.isReady != true && !KtvLinkHelper.isCurrentUserSinger())
                }
            }
        } else if (scene == 13){
            guestVideoView?.let {
                if(it.videoState == 0) {
                    it.seekTo(5)
                    rtcManager?.setLocalVideoMuted(false)
                }
            }
        }
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.kt
    private fun setKtvRoomView(version: Int) {
        // The scene 13 counterpart of the scene 8 branch. With the RTC manager started, the
        // current play modes go to applyKtvPlayModes. Otherwise version 12 builds
        // VideoKtvEnlargeWindow and any other version builds KtvRoomWindowManager, both on
        // cameraroom_new.
        when {
            isSilenced() -> {
                linkRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.let {
                    linkRoomView?.hide()
                    applyKtvPlayModes(it.playModes)
                }
            }
            else -> {
                // An enlarge window already showing for version 12 is kept; the early return also
                // skips setObserversForSubWidgets and start.
                if (version == 12 && linkRoomView is VideoKtvEnlargeWindow) return
                linkRoomView?.hide()
                hideRoomLayouts()
                contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.VISIBLE
                when {
                    version == 12 -> {
                        linkRoomView = VideoKtvEnlargeWindow(getCurrentRoom(),
                            false,
                            contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout,
                            context,
                            dataCenter,
                            this,
                            this,
                            null,
                            this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                        )
                    }
                    else -> {
                        linkRoomView = KtvRoomWindowManager(getRoom(),
                            false,
                            contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout,
                            context,
                            dataCenter,
                            this,
                            this,
                            null,
                            this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                        )
                    }
                }
            }
        }
        // Both branches end here, so observer setup and start follow the play-mode hand-off as
        // well as a fresh build.
        setObserversForSubWidgets()
        linkRoomView?.start()
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt

    @JvmField var shouldRestore: Boolean = false
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    @JvmField var pendingReconnect: Boolean = false
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    lateinit var mAudioManagerPresenter: AudioManagerPresenter
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    lateinit var interactCallback: InteractCallback
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    @JvmField var guestCallback: GuestCallback? = null
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    var guestConnectionTimer: GuestConnectionTimer = GuestConnectionTimer()

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun getMediaInfo(): MediaInfo? {
        // Returns the same linkState object that getFrameSaver exposes, or null when
        // createLinkView has not yet made a guest surface.
        return guestVideoView?.linkState
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun isPlaying(): Boolean {
        // True only when the live core's builder uses capture device 1. A missing surface, core or
        // builder gives false.
        val core = guestVideoView?.liveCore
        val builder = core?.builder
        return builder?.videoCaptureDevice == 1
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun showError(throwable: Throwable) {
        // Errors that arrive after the view is gone are dropped without a toast.
        if (isViewValid()) {
            ErrorToaster.showError(context, throwable)
        }
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override val videoStat: PlayerSurface?
        get() {
        return guestVideoView
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun setVideoParams(streamType: Int, maxApplyCount: Int, from: String?, taskName: String?, extra: Int?) {
        // Stores the apply inputs, logs the apply click and then applies with room scene 16.
        // applyType and matchType are reset to NORMAL and NONE on every call, so values left by
        // setStreamInfo do not carry into this apply.
        applyRoomType = streamType
        applyMaxCount = maxApplyCount
        fromPage = from ?: ""
        applyType = ApplyType.NORMAL
        matchType = ApplyPosition.NONE
        // The task name is kept in lastDisconnectReason; a null task name is stored as an empty
        // string.
        lastDisconnectReason = taskName ?: ""
        val applyLogParams = HashMap<String, String>()
        // Audio-mode rooms are logged as radio and all others as video. The connection type is
        // logged as voice on this path whatever the room is.
        applyLogParams["room_type"] = if (getRoom().streamType == LiveMode.AUDIO) "radio" else "video"
        applyLogParams["audience_connection_type"] = "voice"
        val eventParams = EventParams()
        eventParams.page = "live_detail"
        eventParams.module = "live"
        eventParams.action = "click"
        EventTracker.getInstance().sendLog("audience_connection_apply", applyLogParams, eventParams, EventParams::class.java, Room::class.java)
        // The clear-screen click is reported only for clicks on the empty video stub while the
        // clean-screen setting is on. A missing clear-screen mode reads as 0 and is not reported.
        if (TextUtils.equals(from, "video_empty_stub_click") && LiveConfigSettingKeys.LIVE_LINK_GUEST_CLEAN_SCREEN_OPTIMIZE.value) {
            // Report the click only while the screen is in one of the cleared modes
            val modeType = interactViewModel?.getClearScreenMode()?.value ?: 0
            if (modeType > 0) {
                val clearScreenParams = HashMap<String, String>()
                // Modes 1, 2 and 3 map to origin_mode, pure_mode and simple_mode; any other
                // positive mode is logged as unknown_mode.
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
        // The camera value goes through toLinkType and then resolveLinkType, which in a mode-12
        // room swaps it for the configured or remembered link type. This local linkType shadows
        // the field of the same name.
        val linkType = resolveLinkType(toLinkType(LiveCameraHelper.resolveCameraValue(2, LinkInRoomDataHolder.inst().supportCamera)))
        // Only this path passes extra on to applyLink.
        applyLink(linkType, streamType, 16, ApplyType.NORMAL, from, extra = extra)
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun setStreamInfo(vType: Int, maxApplyCount: Int, applyType: ApplyType?, matchType: ApplyPosition?, fromSource: String?) {
        // Works like setVideoParams but sends no apply log and no clear-screen report, and does
        // not pass the camera value through toLinkType. lastDisconnectReason is cleared.
        applyRoomType = vType
        applyMaxCount = maxApplyCount
        this.applyType = applyType ?: ApplyType.NORMAL
        this.matchType = matchType ?: ApplyPosition.NONE
        lastDisconnectReason = ""
        val linkType = resolveLinkType(LiveCameraHelper.resolveCameraValue(2, LinkInRoomDataHolder.inst().supportCamera))
        // applyLink receives the applyType parameter as passed in, while the field holds the
        // NORMAL fallback when the parameter is null.
        applyLink(linkType, vType, 16, applyType, fromSource)
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun onMessage(requestPage: String?, mode: Int, from: String?) {
        // Link state 2 only shows the already-online toast. State 0 starts the link flow through
        // onStatus with type -1. Any other state does nothing.
        val linkState = LinkPlayerState.inst().value
        if (linkState == 2) {
            ToastUtils.showResToast(R.string.garvinia_interact_audience_toast_already_online)
        } else if (linkState == 0) {
            onStatus(-1, mode, from)
        }
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun setSize(seat: Int, lockState: Int) {
        // Seat lock requests are handed to the admin manager together with the widget's context.
        getAdminManager().lockPosition(context, seat, lockState)
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun getOnlineList(): ArrayList<LinkPlayerInfo> {
        // Returns the live list rather than a copy, so callers see the later refills by
        // onItemsChanged, setCallback and setMixStream.
        return linkedPlayers
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun getTalkPresenter(): TalkRoomPresenter? {
        // The current room view serves as the talk presenter; it is null until the first layout is
        // built.
        return linkRoomView
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun isTalkEnabled(): Boolean {
        // Reads shouldRestore, which onIsSingerChanged sets after force-unsilencing a singer and
        // onDisconnected clears.
        return shouldRestore
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun getConfig(): LinkInRoomManager? {
        return linkInRoomManager
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override val isBusy: Boolean
        get() {
        // Busy means the guest surface reports isReady; no surface counts as not busy. The camera
        // log in applyState turns this into its button_type value.
        return guestVideoView?.isReady == true
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun updateUser(linkId: Long, secToUserId: String?, opType: Int, index: Int) {
        // Replying to an invitation clears applyPending, sets the avatar show mode to match the
        // link mode the policy allows, and then sends the reply.
        applyPending = false
        // The proposed type is toLinkType(2) passed through resolveLinkType, so in a mode-12 room
        // the configured or remembered type is what the policy judges.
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
        // opType 2 goes straight to linkInRoomManager.replyInvitation and does nothing when the
        // manager is null. Any other op type is sent through sendRequest as a REPLY carrying a
        // GuestLinkRequest.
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

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun onGuestChange(userId: Long) {
        // Silencing the current user needs a started RTC manager and otherwise only shows a
        // warning. Other users are silenced whether or not RTC runs.
        val uid = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
        if (userId == uid) {
            val rtc = rtcManager
            if (rtc == null || !rtc.started) {
                ToastUtils.showResToast(R.string.garvinia_live_interact_guest_silence_warn)
                return
            }
        }
        // Clearing audioRequested marks this as the user's own action, so onSilenceReset shows its
        // tip when the silence succeeds.
        audioRequested = false
        mAudioManagerPresenter.silence2(userId)
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun updateVideoState(linkId: Long, uid: Long, enabled: Boolean) {
        // Changes a guest's enlarged position. The click is logged with dual-screen support and
        // whether the room owner is on stage, then setCPosition is called with 1 to enable or 2 to
        // disable.
        val playModes = linkRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.playModes
        val supportDualScreen = PlayModeUtils.supportDualScreen(playModes)
        var hasAnchorOnStage = false
        val linkPlayerInfos = linkUserInfoCenter?.audiences
        // The first on-stage audience whose user id equals the room owner's id sets
        // hasAnchorOnStage; a null or empty audience list leaves it false.
        if (linkPlayerInfos != null && !linkPlayerInfos.isEmpty()) {
            for (linkPlayer in linkPlayerInfos) {
                if (linkPlayer.isOnStage && linkPlayer.user.id == getRoom().ownerUserId) {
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
        // The subscription goes into composedDisposables, which onDestroy clears.
        composedDisposables.add(disposable)
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun getLayoutId(): Int {
        return R.layout.garvinia_video_fennevan_with_play
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun setListener(title: RichText?) {
        // getGuestApplyDialog builds the dialog on first use. The title is set before showDialog,
        // and a null title is passed through as it is.
        getGuestApplyDialog().updateTitle(title)
        getGuestApplyDialog().showDialog(context)
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun release() {
        // Cancels the apply or link with the reason cancel_application; nothing happens when
        // linkInRoomManager is null.
        linkInRoomManager?.leaveLink("cancel_application")
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun isSilenced(): Boolean {
        // True only while an RTC manager exists and has started. The scene switches, count and the
        // singer logic read it to decide whether a live link is present.
        return rtcManager?.started ?: false
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun updateMessageIds(message: LinkerMessage) {
        // Keeps the kick-out link duration and paid count as text before the base class handles
        // the message; showBraveVelCommentDialog later sends them as connection_time and
        // connection_cost.
        val linkDuration = message.kickOutContent?.linkDuration
        connectionTime = linkDuration?.toString()
        val connection = message.kickOutContent?.paidCount
        connectionCost = connection?.toString()
        super.updateMessageIds(message)
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun onJoinResult(linkId: Long, result: ChannelInfo) {
        // The base class handles the join first, then the user info center's kickUser is called
        // with the link id.
        super.onJoinResult(linkId, result)
        linkUserInfoCenter?.kickUser(linkId)
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun onLayerChanged(layerId: String?, visible: ILayerControl.ILayer?, width: Int, height: Int) {
        super.onLayerChanged(layerId, visible, width, height)
        // After the base class handles the layer change, the room view's binding for that layer id
        // is given a null view.
        linkRoomView?.bindView(layerId, null)
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun onLinkError(linkId: Long, throwable: Exception?) {
        super.onLinkError(linkId, throwable)
        // Logged and toasted after the base class has handled the error.
        Logger.e("garvinia_link", "onError: $throwable")
        ToastUtils.showResToast(R.string.garvinia_live_interact_unrecoverable_error_happened)
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun onRoleChanged(mode: Int) {
        // Mode 0 enables audio with an unsilence toast. Modes 1 and 2 disable it with an
        // anchor-silence toast. Mode 3 disables it and sets the current user's status to 3 without
        // a toast. Other modes do nothing, and nothing at all runs once the view is gone.
        if (!isViewValid()) {
            return
        }
        when (mode) {
            0 -> {
                setSingerState(enable = true, reason = "silence message " + mode)
                ToastUtils.showResToast(R.string.garvinia_live_interact_unsilince_hint)
            }
            1, 2 -> {
                setSingerState(enable = false, reason = "silence message " + mode)
                ToastUtils.showResToast(R.string.garvinia_live_interact_silence_by_anchor)
                // If the background capture notice had been shown, the silence is reported and the
                // notice state in the data center is set to false.
                if (captureAudioNotified) {
                    SytaToReporter.reportSilenceByAnchorOnBackground()
                    dataCenter.put("data_talk_room_capture_audio_notification_show_state", false)
                }
            }
            3 -> {
                setSingerState(enable = false, reason = "silence message " + mode)
                linkUserInfoCenter?.updateUserStatus(
                    ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId(),
                    LinkInRoomDataHolder.inst().channelId,
                    3
                )
            }
        }
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun onKickedOut(message: KickOutMessage) {
        // Audio is disabled on kick-out only while the view is valid and the background capture
        // notice was shown.
        if (isViewValid() && captureAudioNotified) {
            setSingerState(enable = false, reason = "kickout")
            dataCenter.put("data_talk_room_capture_audio_notification_show_state", false)
        }
        // Control type 1 opens the paid-link comment flow before the base class handles the
        // kick-out.
        if (message.controlType == 1) {
            openBraveVelComment("kickout")
        }
        super.onKickedOut(message)
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun onRequestPermissionsResult(permissions: Array<String>, grantResults: BooleanArray, deviceId: IntArray) {
        // Permission results reach the base class, then the room view, then the connection timer.
        super.onRequestPermissionsResult(permissions, grantResults, deviceId)
        linkRoomView?.updateStates(permissions, grantResults)
        guestConnectionTimer.updateGuestState(permissions, grantResults, deviceId)
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt

    var cPositionInvitedDialog: VideoTalkCPositionBeInvitedDialog? = null
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var linkStateTracker: LinkStateTracker? = null
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var guestEnlargeTracker: GuestEnlargeTracker? = null
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var linkSource: Int = 0
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var guestSettingDialog: ChatRoomGuestSettingDialog? = null
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var watchSource: Int = 0
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var enterRoomTime: Long = 0L
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var linkStartTime: Long = 0L
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var linkMode: Int = 0
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var isAutoApprove: Boolean = false
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var isApplyPending: Boolean = false
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var seatStateManager: SeatStateManager? = null
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var playModeController: PlayModeController? = null
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var manageDialog: GuestManageDialog? = null
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var linkListDialog: LinkListDialog? = null
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var distributeDialog: LinkDistributeDialog? = null
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var distributeSettingDialog: LinkDistributeSettingDialog? = null
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var isActiveBreak: Boolean = false
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var isPaused: Boolean = false
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var cameraDurationRecorder: CameraDurationRecorder? = null
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var linkEventDispatcher: LinkEventDispatcher? = null
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var effectStateRecorder: EffectStateRecorder? = null
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var applyFrom: Int = 100
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var breakFrom: Int = 200
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    val compositeDisposable = CompositeDisposable()
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    val linkPlayers = ArrayList<LinkPlayerInfo>()
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    val linkViews = HashMap<String, View>()
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    val braveVelTimer = BraveVelTimer(false)
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    val connectTypeHolder = LinkConnectInfo()
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    val guarantorCallback: InteractPermissionGuarantor.Callback
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    val talkDurationCounter: TalkDurationCounter

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    override fun onDestroy() {
        // Hot-fix hook: a patch may take over this method.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23742).isSupported) {
            return
        }
        // Dialogs are closed and the message listener removed first, so no message reaches this
        // widget while the teardown reports are built.
        if (getGuestDialog().isShowing()) {
            getGuestDialog().dismiss()
        }
        val messageManager: IMessageManager? = roomContext?.messageManagerState()?.value
        messageManager?.removeMessageListener(this)
        if (manageDialog?.isShowing() == true) {
            manageDialog?.dismiss()
        }
        // A second redirect point. When it reports the call as supported, only the settings dialog
        // cleanup is skipped; the rest of onDestroy still runs.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23741).isSupported) {
            val settingDialog = guestSettingDialog
            if (settingDialog != null) {
                if (settingDialog.isShowing()) {
                    settingDialog.dismiss()
                }
                guestSettingDialog = null
            }
        }
        // The guarantor is released only with the guarantor setting on, the same condition its
        // pause, resume and stop calls use.
        if (LiveSettingKeys.INTERACT_ACTIVITY_PERMISSION_GUARANTOR_ENABLE.value) {
            getPermissionGuarantor().release()
        }
        // guest_connection_over is sent only when a link session exists and has linked.
        val session = linkSession
        if (session != null && session.hasLinked) {
            LinkEventMonitor.onGuestLinkFinish()
            val map = HashMap<String, String>()
            map["live_type"] = "video_live"
            // The link duration in whole seconds, left out when linkStartTime was never set;
            // 125,400 ms elapsed gives 125.
            if (linkStartTime > 0L) {
                map["duration"] = ((System.currentTimeMillis() - linkStartTime) / 1000).toString()
            }
            val role = roleInfo
            // over_type is anchor when roleInfo marks an anchor or the room context's anchor state
            // is true, and audience otherwise.
            val overType = if (role == null || !role.isAnchor) {
                if (roomContext?.anchorState()?.value == true) "anchor" else "audience"
            } else {
                "anchor"
            }
            map["over_type"] = overType
            map["connect_type"] = connectTypeHolder.connectType
            // request_page codes apply only to applied links: 101 seat, 102 bottom, 103 popup, 110
            // task, 111 top, 113 card. Other codes leave the key out.
            if ("apply" == connectTypeHolder.connectType) {
                when (applyFrom) {
                    101 -> map["request_page"] = "seat"
                    102 -> map["request_page"] = "bottom"
                    103 -> map["request_page"] = "popup"
                    110 -> map["request_page"] = "task"
                    111 -> map["request_page"] = "top"
                    113 -> map["request_page"] = "card"
                }
                // A match apply overwrites request_page with the match type.
                if (LinkInRoomDataHolder.inst().applyType == ApplyType.MATCH.value) {
                    map["request_page"] = LinkInRoomDataHolder.inst().matchType.value
                }
                if (isAutoApprove) {
                    map["is_approve_needed"] = "0"
                } else {
                    map["is_approve_needed"] = "1"
                }
            }
            // break_page is set only when the guest ended the link, and only for codes 201 and
            // 202.
            if (isActiveBreak) {
                when (breakFrom) {
                    201 -> map["break_page"] = "seat"
                    202 -> map["break_page"] = "bottom"
                }
            }
            val taskName = LinkInRoomDataHolder.inst().taskName
            if (!TextUtils.isEmpty(taskName)) {
                map["is_task"] = "1"
                map["activity_name"] = taskName
            }
            val recorder = cameraDurationRecorder
            // camera_duration is written as 0 when there is no recorder, as whole seconds when the
            // recorder has a nonzero duration, and left out when the recorder reports 0.
            if (recorder == null || recorder.getCameraDuration() != 0L) {
                map["camera_duration"] = ((cameraDurationRecorder?.getCameraDuration() ?: 0L) / 1000).toString()
            }
            map["distribute_status"] = LinkDistributeSettingDialog.helper.status
            map["function_type"] = "radio"
            LinkReportHelper.putSceneInfo(map)
            // The recharge keys appear only when paid links are enabled.
            map["is_rechargeble"] = if (BraveVelUtils.isEvroNexPaidEnabled()) "1" else "0"
            if (BraveVelUtils.isEvroNexPaidEnabled()) {
                map["recharge_mode"] = "normal"
                map["recharge_price"] = LiveSettingKeys2.VIDEO_TALK_PAID_COUNT.value.toString()
            }
            map["talk_duration"] = talkDurationCounter.duration.toString()
            map["live_type"] = "video_live"
            LinkReportHelper.putLinkSource(map, linkSource)
            LinkReportHelper.putRoomInfo(map)
            LinkReportHelper.putUserInfo(map)
            LinkReportHelper.putAnchorInfo(map, true)
            map["previous_page"] = MatchReporter.getPreviousPage()
            if (MatchReporter.isHomePageFresh()) {
                map["is_homepage_fresh"] = "1"
                LinkReportHelper.putHomepageInfo(map)
            }
            LinkReportHelper.putEnterInfo(map)
            val circleName = getCurrentRoom()?.circleInfo?.circleName
            if (circleName != null) {
                map["circle_name"] = circleName
            }
            map["is_avatar_used"] = if (AvatarManager.instance()?.avatarState()?.value == true) "1" else "0"
            map["link_cnt"] = linkUserManager?.let { KtvLinkHelper.getAppLogLinkCount(it).toString() } ?: "0"
            map["is_camera_open"] = if (isCameraOpen()) "1" else "0"
            LinkReportHelper.putLinkStatusInfo(map)
            map["guest_connection_type"] = "live_chat"
            LinkReportHelper.putRequestPageInfo(map, applyFrom, isOver = true)
            map["is_invite_only"] = if (LiveSettingKeys2.VIDEO_TALK_ONLY_JOIN_THROUGH_INVITATION.value) "1" else "0"
            if (effectStateRecorder != null) {
                val mode = effectStateRecorder!!.getCurrentMode()
                LinkReportHelper.putEffectInfo(map, effectStateRecorder?.getReportValue(mode))
            }
            LinkReportHelper.putCommonInfo(map)
            map["seat_fit_status"] = if (GuestConnectionLogger.isSeatFitEnabled()) "on" else "off"
            if (GuestListHelper.isPreLinkEnabled(false, true)) {
                map["is_pre_link"] = "1"
            } else {
                map["is_pre_link"] = "0"
            }
            GuestReportHelper.putGuestInfo(map)
            LinkReportHelper.putExtraInfo(map)
            val enlargeTracker = guestEnlargeTracker
            if (enlargeTracker != null) {
                map["is_guest_enlarged_before"] = if (enlargeTracker.enlarged) "1" else "0"
                // Rounded to the nearest second.
                map["enlarge_duration"] = ((enlargeTracker.getEnlargeDuration() + 500) / 1000).toString()
            }
            val applyInfo = LinkInRoomDataHolder.inst().applyInfo
            if (applyInfo != null) {
                val sortMode = LiveSettingKeys2.AUDIENCE_APPLY_SORT_MODE.value
                // Sort mode 41 is logged as money_first; a null or any other value as time_first.
                map["ordering_mode"] = if (sortMode == null || sortMode != 41) "time_first" else "money_first"
                map["money"] = applyInfo.money.toString()
                val rank = applyInfo.rank
                // Ranks 1 to 3 become top1 to top3; any other rank is the text null.
                map["top_r"] = when (rank) {
                    1L -> "top1"
                    2L -> "top2"
                    3L -> "top3"
                    else -> "null"
                }
                val user: User? = applyInfo.user
                map["relationship"] = user?.relationship.toString()
                map["contribution_level"] = applyInfo.user?.level.toString()
                // The apply time is in seconds, the local timestamps are in milliseconds.
                val timeUnit = 1000L
                val enterTime = enterRoomTime
                // An applyTime of 1,000,060 s with an enterRoomTime of 1,000,000,000 ms gives 60
                // seconds of watching before the apply. A negative result or an unset enter time
                // gives 0.
                val watchDuration = (applyInfo.applyTime * timeUnit - enterTime) / timeUnit
                map["watch_duration"] = (if (watchDuration < 0L || enterTime <= 0L) 0L else watchDuration).toString()
                val startTime = linkStartTime
                // Seconds from the apply to the link start; a negative result or an unset start
                // time gives 0.
                val waitingDuration = (startTime - applyInfo.applyTime * timeUnit) / timeUnit
                map["waiting_duration"] = (if (waitingDuration < 0L || startTime <= 0L) 0L else waitingDuration).toString()
            }
            EventTracker.getInstance().sendLog("guest_connection_over", map, Room::class.java, EventParams::class.java)
        }
        // Local lists are cleared and the trackers released whether or not a link happened.
        linkPlayers.clear()
        linkViews.clear()
        linkEventDispatcher?.release()
        braveVelTimer.stopTimer()
        linkStateTracker?.stop()
        guestEnlargeTracker?.release()
        // voice_room_watch_duration for the time since entering the room is sent on every destroy,
        // linked or not.
        val map = hashMapOf("live_type" to "video_live")
        val currentTimeMillis = System.currentTimeMillis()
        val enterTime = enterRoomTime
        // Seconds since entering the room; 0 when the enter time is unset or the clock went back.
        val duration = (currentTimeMillis - enterTime) / 1000
        var watchDuration = 0L
        if (duration >= 0L && enterTime > 0L) {
            watchDuration = duration
        }
        map["duration"] = watchDuration.toString()
        map["function_type"] = "radio"
        LinkReportHelper.putLinkSource(map, watchSource)
        LinkReportHelper.putRoomInfo(map)
        LinkReportHelper.putUserInfo(map)
        // Battle info is added only while the play mode controller reports that it is playing.
        if (playModeController?.isPlaying() == true) {
            BattleReportHelper.putBattleInfo(map)
        }
        val circleName = getCurrentRoom()?.circleInfo?.circleName
        if (circleName != null) {
            map["circle_name"] = circleName
        }
        LinkReportHelper.putSceneInfo(map)
        // The user manager is cast to VideoTalkLinkUserManager for its seat name count; a null
        // manager skips both seat keys.
        val manager = linkUserManager as VideoTalkLinkUserManager?
        if (manager != null) {
            map["is_set_seat_name"] = if (manager.getSeatNameCount() > 0) "1" else "0"
            map["seat_num"] = manager.getSeatNameCount().toString()
        }
        LinkReportHelper.putSeatInfo(map)
        val controller = playModeController
        // Group PK stage from the controller: 1 prepare, 2 processing, 3 punish, otherwise empty.
        // The duration repeats the watch duration.
        if (controller is GroupPkController) {
            map["grouppk_duration"] = watchDuration.toString()
            map["grouppk_stage"] = when (controller.getStage()) {
                1 -> "prepare"
                2 -> "processing"
                3 -> "punish"
                else -> ""
            }
        }
        LinkReportHelper.putWatchInfo(map, true)
        if (GuestListHelper.isPreLinkEnabled(false, true)) {
            map["is_pre_link"] = "1"
        } else {
            map["is_pre_link"] = "0"
        }
        map["seat_fit_status"] = if (GuestConnectionLogger.isSeatFitEnabled()) "on" else "off"
        EventTracker.getInstance().sendLog("voice_room_watch_duration", map, Room::class.java, EventParams::class.java)
        // The base teardown runs only after both reports are sent. The player holder, the link
        // state and the play mode controller are released after it.
        super.onDestroy()
        playerHolder?.release()
        resetLinkState()
        playModeController?.release()
        // A third redirect point. Unless it reports the call as supported,
        // VideoTalkRoomStateEvent(1) is posted to cmd_video_fennevan_state_change.
        if (!PatchProxy.proxy(arrayOf<Any>(1), this, changeQuickRedirect, false, 23711).isSupported) {
            val event = VideoTalkRoomStateEvent(1)
            dataCenter.put("cmd_video_fennevan_state_change", event)
        }
        // The shared holder's data flag is cleared, then both disposable sets are cleared, which
        // disposes the requests subscribed into them.
        LinkInRoomDataHolder.inst().data = false
        compositeDisposable.clear()
        composedDisposables.clear()
        // Removing the data center observer stops onChanged from getting further commands.
        dataCenter.removeObserver(this)
        if (linkListDialog?.isShowing() == true) {
            linkListDialog?.dismiss()
        }
        if (distributeDialog?.isShowing == true) {
            distributeDialog?.dismiss()
        }
        distributeSettingDialog?.dismiss()
        // The broadcast service's link effect helper is released here as well as in
        // onDisconnected.
        ServiceManager.getService(IBroadcastService::class.java).linkEffectHelper()?.release()
        ScreenStateHelper.setLinkState(dataCenter, false)
        roomContext?.interactState()?.value?.reset()
        talkDurationCounter.reset()
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 23830).isSupported) {
            return
        }
        // Only LinkerMessage is handled. Type 36 shows the C-position invite dialog, type 37
        // reports a rejected invite, and other types are ignored.
        if (message is LinkerMessage) {
            val messageType = message.messageType
            if (messageType != 36) {
                // Each message type has its own redirect point, checked after the type match.
                if (messageType == 37 && !PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 23767).isSupported) {
                    val replyContent = message.replyContent
                    // Only a Reject reply shows a toast: the server prompt when there is one, else
                    // the default reject string.
                    if (replyContent != null && replyContent.replyStatus == ReplyStatus.Reject.value) {
                        val prompt = replyContent.prompt
                        if (!prompt.isNullOrEmpty()) {
                            ToastUtils.showToast(replyContent.prompt)
                        } else {
                            ToastUtils.showResToast(R.string.garvinia_talk_room_c_position_invite_be_reject)
                        }
                    }
                }
            } else if (!PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 23797).isSupported && isLinking()
                && !TeenMode.isTeenMode() && message.inviteContent != null) {
                // An invite is shown only while linked, outside teen mode and with invite content.
                // A dialog still showing from an earlier invite is dealt with before the new one
                // opens.
                if (cPositionInvitedDialog?.isShowing() == true) {
                    cPositionInvitedDialog?.q0()
                }
                // Without a fragment activity or a fragment manager no dialog is shown.
                val activity = ActivityUtils.getFragmentActivity(context)
                if (activity != null) {
                    val fragmentManager = activity.supportFragmentManager
                    if (fragmentManager != null) {
                        // The new dialog replaces the reference in cPositionInvitedDialog before
                        // it is shown.
                        VideoTalkCPositionBeInvitedDialog.newInstance(
                            VideoTalkCPositionBeInvitedDialog.DialogType.Invite,
                            getRoom().roomId, false, message.inviteContent.fromUser, message
                        ).also { cPositionInvitedDialog = it }
                            .show(fragmentManager, "VideoTalkCPositionBeInvitedDialog")
                    }
                }
            }
        }
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.3.kt
    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23806).isSupported) {
            return
        }
        // Only a linked guest is affected. With the guarantor setting on, the guarantor is paused.
        // The link is then interrupted unless the setting is on and the guarantor is active.
        if (isLinking()) {
            if (LiveSettingKeys.INTERACT_ACTIVITY_PERMISSION_GUARANTOR_ENABLE.value) {
                getPermissionGuarantor().onPause()
            }
            val key: SettingKey<Boolean> = LiveSettingKeys.INTERACT_ACTIVITY_PERMISSION_GUARANTOR_ENABLE
            if (!key.value || !getPermissionGuarantor().isActive) {
                onLinkInterrupted("pause")
            }
        }
        // isPaused is set whether or not a link exists, before the base class pauses.
        isPaused = true
        super.onPause()
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    var interactMode: Int = 0
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    var isLinkOpen: Boolean = false
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    var linkDialog: LinkDialog? = null
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    var linkViewController: LinkViewController? = null
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    var linkViewHelper: LinkViewHelper? = null
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    val lazyDelegate: Lazy<*>

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23799).isSupported) {
            return
        }
        // The base class and the room view resume first; the rest applies only while the RTC
        // manager has started.
        super.onResume()
        linkRoomView?.onResume()
        isPaused = false
        val rtcManager = rtcManager
        if (rtcManager != null && rtcManager.started) {
            if (LiveSettingKeys.INTERACT_ACTIVITY_PERMISSION_GUARANTOR_ENABLE.value) {
                getPermissionGuarantor().onResume()
            }
            val key: SettingKey<Boolean> = LiveSettingKeys.INTERACT_ACTIVITY_PERMISSION_GUARANTOR_ENABLE
            // The guarantor resumes the live core itself while it is guarding
            if (!key.value || !getPermissionGuarantor().isGuarding) {
                resumeLivecore("resume")
            }
            // State 3 is posted to cmd_interact_state_change after the resume.
            dataCenter.put("cmd_interact_state_change", 3)
        }
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    override fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23690).isSupported) {
            return
        }
        super.onStop()
        // Only the guarantor is stopped, and only with its setting on.
        if (LiveSettingKeys.INTERACT_ACTIVITY_PERMISSION_GUARANTOR_ENABLE.value) {
            getPermissionGuarantor().onStop()
        }
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    override fun onStatus(type: Int, subType: Int, from: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(type), Integer.valueOf(subType), from), this, changeQuickRedirect, false, 23807).isSupported) {
            return
        }
        // Forwards to dispatch with an empty extra argument.
        dispatch(type, subType, from, "")
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    override fun onClickEvent(requestPage: String, requestType: Int, taskName: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestPage, Integer.valueOf(requestType), taskName), this, changeQuickRedirect, false, 23737).isSupported) {
            return
        }
        // Nothing opens once the view is gone.
        if (!isViewValid()) {
            return
        }
        // The task name is stored in the data center before the dialog is built, under the same
        // key setVideoSource uses.
        dataCenter.put("data_task_name_when_open_invite_panel", taskName)
        val builder = LinkDialog.createBuilder(dataCenter, this)
        // The builder has its own redirect point. When it reports the call as supported, its
        // result is used as the dialog; otherwise source and scene are set and create(17) builds
        // it.
        val result = PatchProxy.proxy(arrayOf<Any?>(requestPage, Integer.valueOf(requestType)), builder, LinkDialog.Builder.changeQuickRedirect, false, 14261)
        val dialog: LinkDialog?
        if (result.isSupported) {
            dialog = result.result as LinkDialog?
        } else {
            builder.source = requestPage
            builder.scene = requestType
            dialog = builder.create(17)
        }
        linkDialog = dialog
        // context must be a FragmentActivity; a null dialog is skipped by the safe call.
        dialog?.showSafely((context as FragmentActivity).supportFragmentManager, "LinkDialog")
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    fun sceneWithMode(): SceneWithPlayMode? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23760)
        if (result.isSupported) {
            return result.result as SceneWithPlayMode?
        }
        // Returns the current scene with its play modes, or null when the view model, the sub
        // scene or the scene is missing.
        return linkRoomViewModel?.evroNexRoomSubScene?.value?.currentScene
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    override fun onLoadError(throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 23710).isSupported) {
            return
        }
        super.onLoadError(throwable)
        // isLinkOpen is cleared even when the view is already gone; only the toast depends on the
        // view.
        isLinkOpen = false
        if (!isViewValid()) {
            return
        }
        ErrorToaster.showErrorToast(context, throwable, R.string.garvinia_live_interact_player_cancel_error)
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    override fun updateSession(requestId: Long, applicantUserId: Long, accept: Boolean) {
        // Answers a C-position request with Accept or Reject. Success and failure go to consumers
        // that carry the applicant, the choice and the request id.
        if (PatchProxy.proxy(arrayOf<Any?>(java.lang.Long.valueOf(requestId), java.lang.Long.valueOf(applicantUserId), java.lang.Byte.valueOf(if (accept) 1.toByte() else 0.toByte())), this, changeQuickRedirect, false, 23704).isSupported) {
            return
        }
        val disposable = NetworkManager.getInstance().getService(LinkAudienceApi::class.java)
                .replyCPosition(requestId, applicantUserId, (if (accept) ResponseAction.Accept else ResponseAction.Reject).value)
                .compose(RxTransformers.applySchedulers())
                .subscribe(GuestInviteSuccessConsumer(applicantUserId, accept), GuestReplyErrorConsumer(accept, requestId, applicantUserId))
        this.composedDisposables.add(disposable)
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    fun pauseLivecore(reason: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(reason), this, changeQuickRedirect, false, 23746).isSupported) {
            return
        }
        val rtcManager = rtcManager
        // Nothing happens unless the RTC manager has started.
        if (rtcManager != null && rtcManager.started) {
            val pipOpen = ServiceLocator.getService(ILiveVideoFloatWindowService::class.java).isPipOpen()
            val floatOpen = ServiceLocator.getService(ILiveVideoFloatWindowService::class.java).isFloatOpen()
            val activity: Activity? = ActivityUtils.getActivity(context)
            // Remote audio is muted only when a float window is open and picture-in-picture is
            // not.
            if (floatOpen && !pipOpen) {
                this.rtcManager?.muteAllRemoteAudio(true, "onPause")
            }
            // When background audio capture is not enabled and the link status is 0, the engine
            // pauses. Unless the activity is finishing, the current user is then added with status
            // 3 and silenced with mode 1, and audioRequested marks that silence as automatic, so
            // onSilenceReset and onUnSilenced skip their tips.
            if (!ServiceLocator.getService(IInteractService::class.java).enableCaptureAudioOnBackground(true)) {
                if (currentLinkStatus() == 0) {
                    this.rtcManager?.onPause()
                    if (activity != null && !activity.isFinishing) {
                        this.audioRequested = true
                        linkUserInfoCenter?.addUser(ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId(),
                                LinkInRoomDataHolder.inst().userName, 3)
                        mAudioManagerPresenter.silenceWithMode(ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId(), 1)
                    }
                }
            } else {
                // With background capture enabled the engine keeps running, and only the capture
                // during pause is reported.
                SytaToReporter.reportStartCaptureAudioWhenPause()
            }
            // The user info center is started only while the activity is alive.
            if (activity != null && !activity.isFinishing) {
                linkUserInfoCenter?.start()
            }
            // Video capture stops and the stop is reported whenever RTC has started, whichever
            // branch ran above.
            guestVideoView?.stopVideoCapture()
            val dataHolder = LinkInRoomDataHolder.inst()
            SytaToReporter.reportLivecoreStop(dataHolder, reason)
        }
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    override fun removeUser(linkPlayerInfo: LinkPlayerInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(linkPlayerInfo), this, changeQuickRedirect, false, 23812).isSupported) {
            return
        }
        super.addAdmin(linkPlayerInfo!!.user)
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    override fun onUpdate(sceneData: GridSceneData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(sceneData), this, changeQuickRedirect, false, 23834).isSupported) {
            return
        }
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
        linkRoomView?.showEmoji(sceneData)
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    fun resumeLivecore(reason: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(reason), this, changeQuickRedirect, false, 23776).isSupported) {
            return
        }
        val rtcManager = rtcManager
        // Nothing happens unless the RTC manager has started. Remote audio and the user info
        // center resume before the link-status checks.
        if (rtcManager != null && rtcManager.started) {
            rtcManager.muteAllRemoteAudio(false, "onResume")
            linkUserInfoCenter?.resume()
            // The engine resumes and the local user is unsilenced only for link status 0. Remote
            // audio, the user manager and video capture resume for any status.
            if (currentLinkStatus() == 0) {
                this.rtcManager?.onResume()
            }
            if (currentLinkStatus() == 0) {
                mAudioManagerPresenter.unSilence2(ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId())
            }
            guestVideoView?.startVideoCapture()
            val dataHolder = LinkInRoomDataHolder.inst()
            // The reporter's static helper has its own redirect point; unless it is supported,
            // livecore_start is reported with the reason resume.
            if (!PatchProxy.proxy(arrayOf<Any?>(dataHolder, "resume"), null, SytaToReporter.changeQuickRedirect, true, 20349).isSupported) {
                val map = HashMap<String, String>()
                map["reason"] = "resume"
                SytaToReporter.reportEvent("livecore_start", map, dataHolder)
            }
        }
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    override fun getTitle(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23817)
        if (result.isSupported) {
            return result.result as String
        }
        val playModes = linkRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.playModes
        val type: String
        // With play mode 13 the result is anchor when the first linkOpen audience is the room
        // owner, and guest otherwise. Rooms without mode 13 give normal.
        if (SytatoRoomChecker.hasType13(playModes)) {
            // The first linked seat held by the room owner means the user talks with the anchor
            val audiences = linkUserInfoCenter?.getAudiences()
            if (audiences != null) {
                // Only the first audience with linkOpen is checked; later ones are ignored.
                val speaker = audiences.firstOrNull { playerInfo -> playerInfo.linkOpen }
                val user = speaker?.user
                if (user != null && user.id == getRoom().ownerUserId) {
                    return "anchor"
                }
            }
            type = "guest"
        } else {
            type = "normal"
        }
        return type
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.4.kt
    override fun getRenderer(): SeatMuteChecker? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23745)
        if (result.isSupported) {
            return result.result as SeatMuteChecker?
        }
        // The checker is created on the first call and cached in seatMuteChecker. It needs the
        // user info center, cast to LinkUserInfoCenter, and a data center; without either the
        // method returns null and caches nothing.
        val linkUserInfoCenter = this.linkUserInfoCenter
        if (linkUserInfoCenter != null) {
            val dataCenter = this.dataCenter ?: return null
            var checker = this.seatMuteChecker
            if (checker == null) {
                checker = SeatMuteChecker(dataCenter, linkUserInfoCenter as LinkUserInfoCenter, null)
                this.seatMuteChecker = checker
            }
            return checker
        }
        return null
    }
    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.5.kt
    @JvmField
    var isLinkStarted: Boolean = false

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.5.kt
    @JvmField
    var linkState: LinkState = LinkState.NORMAL

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.5.kt
    @JvmField
    val fenneVanHelper: FenneVanHelper

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.5.kt
    // Forwards the RTC and LiveCore info of the current room layout to the stream controller.
    override fun setSeiUser(str: String) {
        if (PatchProxy.proxy(arrayOf<Any>(str), this, changeQuickRedirect, false, 23755).isSupported) {
            return
        }
        LogUtils.info("garvinia_link_video", "updateLiveCoreRtcInfo " + str)
        val anchorProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23855)
        // Singing with the anchor means the link mode state lists mode 4 in scene 12. A missing
        // state or mode info gives false, and the redirect point can supply the value instead.
        val isSingingWithAnchor = if (anchorProxy.isSupported) {
            anchorProxy.result as Boolean
        } else {
            (interactContext?.linkModeState?.value as LinkModeState?)?.modeInfo?.let {
                (it.modes ?: ArrayList<Int>()).contains(4) && it.scene == 12
            } ?: false
        }
        // The info comes from one of three places: the FenneVanPresenter's own info when singing
        // with the anchor, the challenge role info when the challenge window is showing, otherwise
        // the extra info stored in the data holder.
        if (isSingingWithAnchor) {
            (linkRoomView as? FenneVanPresenter)?.liveCoreInfo?.let { rtcManager?.updateLiveCoreExtInfo(it) }
            (linkRoomView as? FenneVanPresenter)?.rtcInfo?.let { rtcManager?.updateRtcExtInfo(it) }
        } else {
            // For the challenge window, the role info picked from the holder's maps is pushed to
            // RTC and also set as the window's subtitle and title text.
            if (linkRoomView is KtvChallengeRoomWindowManager) {
                (dataHolder as? LinkInRoomDataHolder)?.let { holder ->
                    holder.multiRtcInfo?.singingChallengeRtcInfo?.rtcInfoMap?.let {
                        (linkRoomView as? KtvChallengeRoomWindowManager)?.getRoleInfo(it)?.let { singer ->
                            rtcManager?.updateRtcExtInfo(singer)
                            (linkRoomView as? KtvChallengeRoomWindowManager)?.subtitleText = singer
                        }
                    }
                    holder.multiLiveCoreInfo?.singingChallengeLiveCoreInfo?.liveCoreInfoMap?.let {
                        (linkRoomView as? KtvChallengeRoomWindowManager)?.getRoleInfo(it)?.let { singer ->
                            rtcManager?.updateLiveCoreExtInfo(singer)
                            (linkRoomView as? KtvChallengeRoomWindowManager)?.titleText = singer
                        }
                    }
                }
            } else {
                (dataHolder as? LinkInRoomDataHolder)?.let {
                    // Empty stored strings are not pushed, so a null or empty value leaves the RTC
                    // manager's extra info as it was.
                    it.rtcExtInfo?.takeIf { str2 -> str2.isNotEmpty() }?.apply { rtcManager?.updateRtcExtInfo(this) }
                    it.liveCoreExtInfo?.takeIf { str2 -> str2.isNotEmpty() }?.apply { rtcManager?.updateLiveCoreExtInfo(this) }
                }
            }
        }
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.5.kt
    fun hideRoomLayouts() {
        // Every view builder calls this first and then shows only the container it uses.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23833).isSupported) return
        contentView?.findViewById<View>(R.id.cameraroom_layout)?.visibility = View.GONE
        contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.GONE
        contentView?.findViewById<View>(R.id.nine_window_layout)?.visibility = View.GONE
        contentView?.findViewById<View>(R.id.eight_window_layout)?.visibility = View.GONE
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.5.kt
    override fun updateList(silent: Boolean, list: List<SytatoMember?>?, version: Long) {
        // silent true disables audio with reason self_panel and passes silence to the user info
        // center; false enables audio and passes unSilence.
        if (PatchProxy.proxy(arrayOf<Any?>((if (silent) 1 else 0).toByte(), list, version), this, changeQuickRedirect, false, 23851).isSupported) return
        setSingerState(!silent, "self_panel")
        linkUserInfoCenter?.onApplyReceived(list, version, if (silent) "silence" else "unSilence")
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.5.kt
    override fun getSurfaceView(): SurfaceView? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23754)
        return if (proxy.isSupported) proxy.result as SurfaceView? else linkRoomView?.surfaceView
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.5.kt
    fun setupTalkPlayer(list: List<Int?>) {
        // Builds a KTV room view from a list of play modes. Unlike switchScene it does not hide
        // the old view, set observers or start the new one.
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 23853).isSupported) {
            return
        }
        hideRoomLayouts()
        contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.VISIBLE

        // Play mode type 13 picks the enlarge window; any other list picks KtvRoomWindowManager.
        val isEnlarge = SytatoRoomChecker.hasType13(list)
        val roomView = if (isEnlarge) {
            KtvEnlargeWindowManager(
                getCurrentRoom(),
                false,
                contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout,
                context,
                dataCenter,
                this,
                this,
                null,
                containerView.findViewById<FrameLayout>(R.id.voice_chat_interact_emoji_container)
            )
        } else {
            KtvRoomWindowManager(
                getRoom(),
                false,
                contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout,
                context,
                dataCenter,
                this,
                this,
                null,
                containerView.findViewById<FrameLayout>(R.id.voice_chat_interact_emoji_container)
            )
        }
        linkRoomView = roomView
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.5.kt
    override fun onBitrate(currentBitrate: Long, maxBitrate: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(currentBitrate, maxBitrate), this, changeQuickRedirect, false, 23698).isSupported) return
        // Bitrate reports are only logged.
        Logger.d("bitrate_callback", "$currentBitrate $maxBitrate")
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.5.kt
    override fun onInviteMessage(message: SytaToMessage) {
        if (PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 23726).isSupported) {
            return
        }
        // The base class handles the invite first; the dialog is skipped while the beauty preview
        // is open.
        super.onInviteMessage(message)
        if (beautyPreviewDialog?.isShowingDialog() == true) {
            return
        }
        // applyTracker records invite as the action and the inviter id in timeStamp;
        // onRtcStartSuccess later logs timeStamp as from_user_id.
        applyTracker.action = "invite"
        applyTracker.timeStamp = message.fromUserId
        // A new dialog replaces inviteDialog each time, and it is shown only when newInstance
        // returns one.
        inviteDialog = InviteDialog.newInstance(getCurrentRoom(), message)
        if (inviteDialog != null) {
            inviteDialog?.showSafely(
                ActivityUtils.getFragmentActivity(this@EvroNexRoomGuestWidget.context)?.supportFragmentManager,
                "EvroNexBeInvitedDialog"
            )
        }
    }

    // ---- from renberex/evronex/widget/EvroNexRoomGuestWidget.5.kt
    override fun setState(
        linkMode: Int,
        previewCallback: InteractBeautyPreviewDialog.PreviewCallback?
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(linkMode, previewCallback), this, changeQuickRedirect, false, 23791).isSupported) {
            return
        }
        // Decides whether the beauty preview runs before a video link. Only link mode 1 in scenes
        // 12, 8 or 13 can show it; outside those, onConfirm is called at once.
        val currentScene3 = KtvLinkHelper.getCurrentScene()
        if (linkMode == 1) {
            if (currentScene3 == 12 || currentScene3 == 8 || currentScene3 == 13) {
                // The preview is offered when the camera opens by default or when the preview has
                // not been shown before.
                if (SytaToPolicy.isDefaultOpenCamera() || !LiveSettingKeys2.INTERACT_BEAUTY_PREVIEW_HAS_SHOW.value) {
                    val idleProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23739)
                    // The preview is only offered while no link is running, applying or connecting
                    val canShowPreview = if (idleProxy.isSupported) {
                        idleProxy.result as Boolean
                    } else {
                        !LinkPlayerState.inst().isInLink() &&
                            linkStatus?.isApplying != true &&
                            linkStatus?.isConnecting != true
                    }
                    if (canShowPreview) {
                        // The link mode is stored before the dialog opens, even when an already
                        // open preview then ends the call.
                        LinkPlayerState.inst().linkMode = linkMode
                        // If a preview is already on screen, the call ends without a new dialog
                        // and without onConfirm.
                        beautyPreviewDialog?.apply { if (isShowingDialog()) return }
                        val newInstance =
                            InteractBeautyPreviewDialog.FACTORY.newInstance(previewCallback)
                        beautyPreviewDialog = newInstance
                        newInstance.showSafely(
                            (context as FragmentActivity).supportFragmentManager,
                            "InteractBeautyPreviewDialog"
                        )
                        return
                    }
                }
                // Reached when the preview is not offered or cannot be shown now; previewCallback
                // must not be null here.
                previewCallback!!.onConfirm()
                return
            }
        }
        previewCallback!!.onConfirm()
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.kt
  @JvmField
  var evroNexView: EvroNexView? = null

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.kt
  @JvmField
  var disconnectSource = 200

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.kt
  override fun applyState(close: Boolean, cameraChange: Boolean, isPendingApply: Boolean, applyDelay: Boolean, callback: SwitchCallback?) {
    // Unlike most methods here, the body sits inside the not-supported branch of the redirect
    // check instead of returning early.
    if (!PatchProxy.proxy(arrayOf<Any?>((if (close) 1 else 0).toByte(), (if (cameraChange) 1 else 0).toByte(), (if (isPendingApply) 1 else 0).toByte(), (if (applyDelay) 1 else 0).toByte(), callback), this, changeQuickRedirect, false, 23852).isSupported) {
      // When close and cameraChange are both true, the callback succeeds at once and the guest
      // surface is muted, with no request made.
      if (close && cameraChange) {
        if (callback != null) {
          callback.onSuccess()
        }
        val playerSurface = this.guestVideoView
        if (playerSurface != null) {
          playerSurface.setMuted(true)
        }
        return
      }
      val playerSurface2 = this.guestVideoView
      // When close equals the surface's isReady and the camera is not changing, nothing is
      // requested and the callback is not called.
      if (playerSurface2 != null && close == playerSurface2.isReady() && !cameraChange) {
        return
      }
      val playerSurface3 = this.guestVideoView
      if (playerSurface3 != null && close == playerSurface3.isReady() && !cameraChange) {
        return
      }
      // The camera click is logged only when camera support is on, the apply is not delayed and
      // the logging redirect point is not supported.
      if (LiveSettingKeys2.LINK_MIC_SUPPORT_CAMERA.value && !applyDelay
          && !PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23821).isSupported) {
        val map = hashMapOf("live_type" to "video_live")
        LinkLogHelper.appendRoomParams(map)
        LinkLogHelper.appendAnchorParams(map)
        map.put("user_type", "guest")
        // button_type is off when the surface is busy, that is already ready, and on otherwise.
        map.put("button_type", if (isBusy) "off" else "on")
        val linkTypeValue: Int? = linkType
        // Own user id, resolved through the patchable lookup of the base widget.
        val selfResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, BaseGuestLinkWidget.changeQuickRedirect, false, 20761)
        val roles = getLinkRoles(if (selfResult.isSupported) selfResult.result as Long
            else ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId())
        // The final flag is true when the current user has any link roles.
        LinkLogHelper.appendLinkParams(map, linkTypeValue, !(roles == null || roles.isEmpty()))
        map.put("connect_type", applyTracker.action)
        // For applied links applyMaxCount is read as the request page code; 110 and 112 are not
        // mapped here, unlike in onDestroy2.
        if (applyTracker.action == "apply") {
          val requestPage = applyMaxCount
          if (requestPage == 101) {
            map.put("request_page", "seat")
          } else if (requestPage == 102) {
            map.put("request_page", "bottom")
          } else if (requestPage == 103) {
            map.put("request_page", "popup")
          } else if (requestPage == 111) {
            map.put("request_page", "top")
          } else if (requestPage == 113) {
            map.put("request_page", "card")
          }
          // is_approve_needed is 0 when the last apply was auto-approved.
          if (autoApprove) {
            map.put("is_approve_needed", "0")
          } else {
            map.put("is_approve_needed", "1")
          }
        }
        LinkLogHelper.appendUserParams(map, getCurrentUserId())
        EventTracker.getInstance().sendLog("livesdk_audience_connection_user_camera_open_click", map, EventParams::class.java, Room::class.java)
      }
      // close true requests camera type 1, false requests 2.
      val cameraType = if (close) 1 else 2
      // The same request goes through LinkRequests.create when isPendingApply is true and through
      // the void requester otherwise.
      val sytaToRequest = SytaToRequest(this.context, 16, OperateType.APPLY, cameraType, getRoom(), KtvLinkHelper.getCurrentUserId())
      (if (isPendingApply) LinkRequests.create() else LinkRequests.createVoidRequester()).request(sytaToRequest, object : LinkCallback<Any> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Permission errors only reach the caller's callback; no state changes.
        override fun onError(exception: PermissionException) {
          if (PatchProxy.proxy(arrayOf<Any?>(exception), this, changeQuickRedirect, false, 23688).isSupported) {
            return
          }
          if (callback != null) {
            callback.onError(exception)
          }
        }

        override fun onSuccess(params: SytaToRequest, result: Any?) {
          if (PatchProxy.proxy(arrayOf<Any?>(params, result), this, changeQuickRedirect, false, 23689).isSupported) {
            return
          }
          if (callback != null) {
            callback.onSuccess()
          }
          val widget = this@EvroNexRoomGuestWidget
          val rtcManager = widget.rtcManager
          if (rtcManager != null) {
            // Local video is muted unless linkType is 13, voice mode is on or close is true.
            rtcManager.setLocalVideoMuted(widget.linkType != 13 && !isVoiceMode() && !close)
          }
          val surface = widget.guestVideoView
          if (surface != null) {
            // The guest surface is unmuted on success, the opposite of the early return above.
            surface.setMuted(false)
          }
          val talkView = widget.evroNexView
          if (talkView != null) {
            // The talk view's camera state for the current user is the opposite of close.
            talkView.updateCameraState(LinkInRoomDataHolder.inst().selfInteractId, !close)
          }
          // When close is true, the guest surface's view is stored in guestViewMap under the
          // current user's interact id and bound in the talk view; a missing surface stores null.
          if (close) {
            val selfId = LinkInRoomDataHolder.inst().selfInteractId
            val openedSurface = widget.guestVideoView
            widget.guestViewMap.put(selfId, if (openedSurface != null) openedSurface.surfaceView else null)
            val talkView2 = widget.evroNexView
            if (talkView2 != null) {
              val selfId2 = LinkInRoomDataHolder.inst().selfInteractId
              val openedSurface2 = widget.guestVideoView
              talkView2.bindSurface(selfId2, if (openedSurface2 != null) openedSurface2.surfaceView else null)
            }
          }
          // The chosen camera type, 1 or 2, is remembered as the last opened camera value.
          LiveSettingKeys2.VIDEO_TALK_OPENED_CAMERA.value = if (close) 1 else 2
          val dataContext = widget.linkRoomViewModel
          if (dataContext != null) {
            val subScene = dataContext.evroNexRoomSubScene
            if (subScene != null) {
              val sceneProvider = subScene.value as SceneProvider?
              if (sceneProvider != null) {
                val scene = sceneProvider.currentScene
                // In scene 12 the type is also remembered per play mode, in the same map
                // resolveLinkType reads for its remembered type.
                if (scene != null && scene.scene == 12) {
                  val playModes = scene.playModes
                  // Remembered per play mode: 1 when mode 1 is active, else 2.
                  val key = if (playModes != null && playModes.contains(1)) 1 else 2
                  @Suppress("UNCHECKED_CAST")
                  (LiveSettingKeys2.INTERACT_REMEMBER_LINK_TYPE.value as MutableMap<Int, Int>).put(key, if (close) 1 else 2)
                }
              }
            }
          }
          // In KTV scene 13 with the switch-camera setting on, a non-empty rtcExtInfo from the
          // request is stored in the holder and pushed through setSeiUser.
          if (KtvLinkHelper.getCurrentScene() == 13
              && LiveSettingKeys.VIDEO_KTV_UPDATE_RTC_PARAM_WHEN_SWITCH_CAMERA.value) {
            val rtcExtInfo = params.rtcExtInfo
            if (rtcExtInfo != null && rtcExtInfo.length > 0) {
              val dataHolder = widget.dataHolder as? LinkInRoomDataHolder
              if (dataHolder != null) {
                dataHolder.rtcExtInfo = params.rtcExtInfo
              }
              widget.setSeiUser("VideoKTVSwitchCamera")
            }
          }
        }
      })
    }
  }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.kt
  override fun onUnSilenced(userId: Long) {
    if (!PatchProxy.proxy(arrayOf<Any?>(userId), this, changeQuickRedirect, false, 23768).isSupported) {
      // Unsilencing the current user enables audio; for any other user a toast names that user.
      if (userId == ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()) {
        setSingerState(true, "unSilence success")
        // The tip shows only when audioRequested is false, that is when pauseLivecore did not set
        // the silence; the flag is cleared either way.
        if (!this.audioRequested) {
          ToastUtils.showToast(ResUtil.getString(R.string.garvinia_video_talk_unsilence_audience_tips))
        }
        this.audioRequested = false
      } else {
        val manager = this.linkUserInfoCenter
        if (manager != null) {
          val user: User? = manager.getUserById(userId)
          if (user != null) {
            // Nicknames longer than 10 characters are cut to their first 10 and get an ellipsis,
            // so a 12-character name shows 10 characters plus three dots. Shorter or empty names
            // are used unchanged.
            if (!TextUtils.isEmpty(user.nickName) && user.nickName.length > 10) {
              val shortName = user.nickName.subSequence(0, 10).toString() + "..."
              ToastUtils.showToast(ResUtil.getFormattedString(R.string.garvinia_video_talk_unsilence_anchor_tips, shortName))
            } else {
              ToastUtils.showToast(ResUtil.getFormattedString(R.string.garvinia_video_talk_unsilence_anchor_tips, user.nickName))
            }
          }
        }
      }
    }
  }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.kt
  override fun setLayout(width: Int, height: Int) {
    if (!PatchProxy.proxy(arrayOf<Any?>(width, height), this, changeQuickRedirect, false, 23717).isSupported) {
      // Applies for a paid link. The camera link type is picked from the stored link mode,
      // normalised and resolved, then startApply runs with position -1, room scene 16, NORMAL and
      // the given width and height.
      val cameraLinkType = LiveCameraHelper.pickLinkType(2, LinkInRoomDataHolder.inst().linkMode)
      // Position -1 with source paid_link is the pair that checkAndApply replaces with
      // pendingLinkPosition.
      startApply(resolveLinkType(normalizeLinkType(cameraLinkType)), -1, 16, ApplyType.NORMAL, "paid_link", width, height)
    }
  }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.kt
  override fun setVisible(source: Int, isTurningOff: Boolean) {
    if (!PatchProxy.proxy(arrayOf<Any?>(source, (if (isTurningOff) 1 else 0).toByte()), this, changeQuickRedirect, false, 23820).isSupported) {
      // Records how the disconnect was asked for. isTurningOff decides whether onDisconnected
      // shows its toasts, and disconnectRequested marks a leave the guest started.
      this.disconnectSource = source
      this.shouldNotifyServer = isTurningOff
      this.disconnectRequested = true
      // Source 203 leaves with limit_time_up, any other source with leave_normally.
      if (source == 203) {
        onLeaveLink("limit_time_up")
      } else {
        onLeaveLink("leave_normally")
      }
      OutlineHelper.appendAndLog(StringBuilder().append("evroNex disconnect source=").append(source).append(" isTurningOff="), this.isLinkOpen, "garvinia_link")
      // The first call while isLinkOpen is false sets it to true and stops RTC and the volume
      // booster; later calls skip this until onDisconnected or onLoadError clear the flag.
      if (!this.isLinkOpen) {
        this.isLinkOpen = true
        val rtcManager = this.rtcManager
        if (rtcManager != null) {
          rtcManager.stopRtc()
        }
        val volumeBooster = this.rtcVolumeBooster
        if (volumeBooster != null) {
          volumeBooster.release()
        }
      }
    }
  }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.kt
  override fun isMuted(): Boolean {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23823)
    if (result.isSupported) {
      return result.result as Boolean
    }
    // Muted means playerWidgetRoom is positive.
    return this.playerWidgetRoom > 0
  }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.kt
  override fun onConnectResult(result: LinkJoinResult, isConnected: Int) {
    if (!PatchProxy.proxy(arrayOf<Any?>(result, isConnected), this, changeQuickRedirect, false, 23707).isSupported) {
      // After the base class, the multi RTC and LiveCore info from the join result are stored in
      // the data holder, where setSeiUser reads them for the challenge window.
      super.onConnectResult(result, isConnected)
      val dataHolder = this.dataHolder as? LinkInRoomDataHolder
      if (dataHolder != null) {
        dataHolder.multiRtcInfo = result.multiRtcInfo
        dataHolder.multiLiveCoreInfo = result.multiLiveCoreInfo
      }
      // The start toast shows only when isConnected is 1.
      if (isConnected == 1) {
        ToastUtils.showResToast(R.string.garvinia_interact_start_link)
      }
    }
  }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.kt
  override fun onRoomClosed(cancelReason: Long) {
    if (!PatchProxy.proxy(arrayOf<Any?>(cancelReason), this, changeQuickRedirect, false, 23701).isSupported) {
      // Clears pendingRequest and shows a disconnect toast for the player found with cancelReason
      // as the id; no player or no user means no toast.
      this.pendingRequest = false
      val linkUserInfoCenter = this.linkUserInfoCenter
      if (linkUserInfoCenter != null) {
        val linkPlayerInfo = linkUserInfoCenter.findPlayer(cancelReason, linkUserInfoCenter.findInteractId(cancelReason))
        if (linkPlayerInfo != null) {
          val user = linkPlayerInfo.user
          if (user != null) {
            ToastUtils.showToast(ResUtil.getFormattedString(R.string.garvinia_live_interact_guest_disconnect, LinkPlayerInfo.displayName(user.nickName)))
          }
        }
      }
    }
  }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.kt
  override fun close() {
    if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23843).isSupported) {
      // Opens the match panel from the apply panel, setting the shared request page first.
      ChatMatchWidget.requestPage = "apply_panel"
      val matchWidget = this.chatMatchWidget
      if (matchWidget != null) {
        matchWidget.showMatchPanel(null, null, false, true, "apply_panel")
      }
    }
  }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.kt
  override fun onSilenceReset(userId: Long) {
    if (!PatchProxy.proxy(arrayOf<Any?>(userId), this, changeQuickRedirect, false, 23753).isSupported) {
      // Silencing the current user disables audio; unlike onUnSilenced, audioRequested is not
      // cleared here.
      if (userId == ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()) {
        setSingerState(false, "silence success")
        if (!this.audioRequested) {
          ToastUtils.showToast(ResUtil.getString(R.string.garvinia_video_talk_silence_audience_tips))
        }
      } else {
        val manager = this.linkUserInfoCenter
        if (manager != null) {
          val user: User? = manager.getUserById(userId)
          if (user != null) {
            // Names over 10 characters are shortened the same way as in onUnSilenced.
            if (!TextUtils.isEmpty(user.nickName) && user.nickName.length > 10) {
              val shortName = user.nickName.subSequence(0, 10).toString() + "..."
              ToastUtils.showToast(ResUtil.getFormattedString(R.string.garvinia_video_talk_silence_anchor_tips, shortName))
            } else {
              ToastUtils.showToast(ResUtil.getFormattedString(R.string.garvinia_video_talk_silence_anchor_tips, user.nickName))
            }
          }
        }
      }
    }
  }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.kt
  override fun setCallback(sytaToMessage: SytaToMessage?) {
    if (!PatchProxy.proxy(arrayOf<Any?>(sytaToMessage), this, changeQuickRedirect, false, 23700).isSupported) {
      // friendPlay is cleared, then set from the scene as it was before this message, so
      // switchScene logs the play type of the scene being left.
      this.friendPlay = false
      val dataHolder = this.dataHolder as? LinkInRoomDataHolder
      if (dataHolder != null) {
        // The message must not be null; all four extra-info values are copied as they are, nulls
        // included.
        dataHolder.multiLiveCoreInfo = sytaToMessage!!.multiLiveCoreInfo
        dataHolder.liveCoreExtInfo = sytaToMessage.liveCoreExtInfo
        dataHolder.multiRtcInfo = sytaToMessage.multiRtcInfo
        dataHolder.rtcExtInfo = sytaToMessage.rtcExtInfo
      }
      val dataContext = this.linkRoomViewModel
      if (dataContext != null) {
        val subScene = dataContext.evroNexRoomSubScene
        if (subScene != null) {
          val sceneProvider = subScene.value as SceneProvider?
          if (sceneProvider != null) {
            val scene = sceneProvider.currentScene
            if (scene != null) {
              val playModes = scene.playModes
              // Play mode 1 in the current scene marks friend play.
              if (playModes != null && playModes.contains(1)) {
                this.friendPlay = true
              }
            }
          }
        }
      }
      val dataContext2 = this.linkRoomViewModel
      if (dataContext2 != null) {
        val subScene = dataContext2.evroNexRoomSubScene
        if (subScene != null) {
          val sceneProvider = subScene.value as SceneProvider?
          if (sceneProvider != null) {
            // The sub scene takes the message's scene and play modes only after friendPlay has
            // been read.
            sceneProvider.setScene(SceneWithPlayMode(sytaToMessage!!.getScene(), sytaToMessage.playModes))
          }
        }
      }
      // linkedPlayers is rebuilt in the message's order. Known users keep a copy of their old info
      // updated from the message, new users are converted, and users not in the message drop out.
      val linkedUsers = sytaToMessage!!.linkedListUsers
      if (linkedUsers != null) {
        val arrayList = ArrayList<LinkPlayerInfo>()
        for (linkUser: SytatoMember in linkedUsers) {
          val linkPlayerInfo = this.linkedPlayers.firstOrNull {
            linkUser.user?.id == it.user?.id
          }
          if (linkPlayerInfo == null) {
            arrayList.add(toLinkPlayerInfo(linkUser))
          } else {
            val newPlayerInfo = linkPlayerInfo.copy()
            updateByLinkUser(newPlayerInfo, linkUser)
            arrayList.add(newPlayerInfo)
          }
        }
        this.linkedPlayers.clear()
        this.linkedPlayers.addAll(arrayList)
      }
      // The interact mode and the scene switch happen only while the RTC manager has started;
      // otherwise only the data and the lists above change.
      val rtcManager = this.rtcManager
      if (rtcManager != null && rtcManager.started) {
        var mode: Config.InteractMode
        // Scene 12 uses the equal talk room mode; other scenes use video talk, or its camera
        // variant when the room is a camera version.
        if (sytaToMessage!!.scene == 12) {
          mode = Config.InteractMode.EQUAL_TALK_ROOM
        } else {
          mode = Config.InteractMode.VIDEO_TALK
          if (getRoom().isVideoCameraVersion()) {
            mode = Config.InteractMode.VIDEO_TALK_CAMERA
          }
        }
        val rtcManager2 = this.rtcManager
        if (rtcManager2 != null) {
          rtcManager2.setInteractMode(mode)
        }
        // Exclusive play modes switch with mode 10 and the default camera. Other modes switch
        // with the default version.
        if (PlayModeChecker.isExclusivePlayMode(sytaToMessage!!.playModes)) {
          // Exclusive play modes switch with version 10; others keep the default version 0.
          switchScene(sytaToMessage.scene, version = 10, from = "switchSceneMessage")
        } else {
          switchScene(sytaToMessage.scene, from = "switchSceneMessage")
        }
        // The SEI info is refreshed after the new view is in place.
        setSeiUser("switchSceneMessage")
      }
    }
  }
    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    var hasApplied = false

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    var roomView: EvroNexView? = null

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    var delayedTask: Runnable? = null

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    val linkActionState = LinkActionState()

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    var applySource = ""

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun onInteractError(throwable: Throwable?) {
        // Errors after the view is gone are dropped.
        if (!isViewValid) {
            return
        }
        if (throwable is ApiException) {

            // Error 4004091 in a paid room fetches the paid info instead of showing a toast; in
            // other rooms it falls through to the toast.
            if (throwable.errorCode == 4004091) {
                if (BraveVelUtils.isEvroNexPaid()) {
                    fetchBraveVelInfo()
                    return
                }
            }

            // For 4004090 the internal link service's dialog is dismissed before the toast.
            if (throwable.errorCode == 4004090) {
                LinkServiceLocator.getLinkInternalService()?.dismissDialog()
            }

            ToastUtils.showToast(throwable.prompt)
            // 31101 also hands the error to the chat match widget, after the prompt toast.
            if (throwable.errorCode == 31101) {
                if (chatMatchWidget != null) {
                    chatMatchWidget!!.handleError(null, null)
                }
            }
        } else {
            // Errors that are not API errors show the generic apply-failed text.
            ErrorToaster.showErrorWithText(context, throwable, ResUtil.getString(R.string.garvinia_live_interact_apply_failed))
        }
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun onSilenceFailed(userId: Long, throwable: Throwable?) {
        ErrorToaster.showErrorToast(context, throwable, R.string.garvinia_live_interact_list_silence_error)
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun onInteractStarted(interactId: String) {
        // The base class runs first, then the user is added to roomView.
        super.onInteractStarted(interactId)
        roomView?.addUser(interactId)

        // Without sytato info no mute state is changed; the user is still added to the room view
        // above.
        val sytatoInfo = LinkInRoomDataHolder.inst().sytatoInfo ?: return

        // Exactly one source is heard at a time: with the backup stream the sytato stream is
        // unmuted and the anchor muted, otherwise the reverse.
        if (sytatoInfo.useBackupStream) {
            rtcManager?.muteRemoteVideo(sytatoInfo.sytatoId, false)
            rtcManager?.muteRemoteAudio(sytatoInfo.sytatoId, false)

            rtcManager?.muteRemoteVideo(dataHolder.anchorSytatoId, true)
            rtcManager?.muteRemoteAudio(dataHolder.anchorSytatoId, true)
        } else {
            rtcManager?.muteRemoteVideo(sytatoInfo.sytatoId, true)
            rtcManager?.muteRemoteAudio(sytatoInfo.sytatoId, true)

            rtcManager?.muteRemoteVideo(dataHolder.anchorSytatoId, false)
            rtcManager?.muteRemoteAudio(dataHolder.anchorSytatoId, false)
        }
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun onReceivePermit(message: SytaToMessage) {
        LogUtils.info(TAG, "onReceivePermit rtc multiRtcInfo:" + (message.multiRtcInfo?.singingChallengeRtcInfo?.rtcInfoMap ?: ""))
        LogUtils.info(TAG, "onReceivePermit multiLiveCoreInfo:" + (message.multiLiveCoreInfo?.singingChallengeLiveCoreInfo?.liveCoreInfoMap ?: ""))

        (dataHolder as? LinkInRoomDataHolder)?.apply {
            this.multiRtcInfo = message.multiRtcInfo
            this.multiLiveCoreInfo = message.multiLiveCoreInfo
        }

        // A nonzero link type becomes the play position; in scene 12 it is set even when it is 0.
        if (message.linkType != 0) {
            PlayStateHolder.instance.position = message.linkType
        }
        // scene 12 is the equal talk room
        if (linkRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.scene == 12) {
            PlayStateHolder.instance.position = message.linkType
        }
        // With camera talk enabled and a positive opened camera value, a long toast names the type
        // chosen for the user: position 2 audio, 3 digital avatar, anything else video.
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
        // The permission check widget's link state is reset before the base class handles the
        // permit.
        if (permissionCheckWidget != null) {
            permissionCheckWidget!!.resetLinkState()
        }

        super.onReceivePermit(message)
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun configInteract(config: LiveCore.InteractConfig) {
        // Scene 12 overrides both video modes with the equal talk room mode.
        var mode = Config.InteractMode.VIDEO_TALK
        if (room.isVideoCameraVersion) {
            mode = Config.InteractMode.VIDEO_TALK_CAMERA
        }
        if (linkRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.scene == 12) {
            mode = Config.InteractMode.EQUAL_TALK_ROOM
        }
        // The background colour, a 300 ms volume callback interval, the guest character, the video
        // type and SEI version 8 are set on every config.
        config.setBackgroundColor("#1F212C")
                ?.setInteractMode(mode)
                ?.setVolumeCallbackInterval(300)
                ?.setCharacter(Config.Character.GUEST)
                ?.setType(Config.Type.VIDEO)
                ?.setSeiVersion(8)
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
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
        // Permission is checked first through inviteAnchors; every apply decision is made inside
        // its success callback.
        inviteAnchors(OperateType.APPLY, linkType, object :
                LinkCallback<RequestParams>() {
            override fun onError(exception: PermissionException) {
                SytaToReporter.reportCheckLinkPermissionFailed(exception)
                // A server permission failure stores 2 as the opened camera value.
                if (exception.checkType == PermissionException.ExceptionType.ServerPermission) {
                    LiveSettingKeys2.VIDEO_TALK_OPENED_CAMERA.setValue(2)
                }
            }

            override fun onSuccess(
                params: SytaToRequest,
                result: RequestParams?
            ) {
                SytaToReporter.reportCheckLinkPermissionSuccess()
                // When the anchor only accepts followers and the user does not follow, the invite
                // dialog is closed, applyPending is set and the follow guide opens instead of an
                // apply.
                if (LiveSettingKeys2.VIDEO_TALK_ONLY_ACCEPT_FOLLOWER_APPLY.value
                    && !getRoom().owner.isFollowing
                ) {
                    if (inviteDialog?.isDialogShowing() == true) {
                        inviteDialog?.dismiss()
                    }
                    applyPending = true
                    tryShowDialog2(guestApplyMechanism)
                    return
                } else if (FeatureSwitch.teamFightSwitch.isEnabled()) {
                    // With team fight on, an apply without a position or mechanism whose type
                    // needs it shows the team fight dialog instead.
                    if (pos <= 0 && (guestApplyMechanism == null || guestApplyMechanism <= 0) && applyType.needShowTeamFightApplyDialog()) {
                        showTalkDialog(this@EvroNexRoomGuestWidget)
                        return
                    }
                }

                // In a paid room, applies that are not from paid_link and not STRONG_REACH store
                // their position and open the paid flow instead.
                if (BraveVelUtils.isEvroNexPaid() && "paid_link" != fromSource && applyType != ApplyType.STRONG_REACH) {
                    pendingLinkPosition = pos
                    openBraveVel(this@EvroNexRoomGuestWidget)
                    return
                }

                val finalPos = Ref.IntRef()
                finalPos.element = pos
                // A paid_link apply with position -1 uses the position stored by the paid branch
                // and resets it to -1, so a seat apply at 3 sent to payment later applies at 3.
                if ("paid_link" == fromSource && pos == -1) {
                    finalPos.element = pendingLinkPosition
                    pendingLinkPosition = -1
                }
                // applyPending is cleared because the follow gate was passed.
                applyPending = false
                LinkInRoomDataHolder.inst().applyType = this@EvroNexRoomGuestWidget.applyType.value
                LinkInRoomDataHolder.inst().matchType = matchType
                LinkInRoomDataHolder.inst().applyRoomType = connectionTime
                // Link type 1 goes through the beauty preview in setState, with
                // BeautyApplyCallback holding the final position; other types apply directly.
                if (linkType == 1) {
                    setState(linkType, BeautyApplyCallback(this, finalPos))
                } else {
                    linkInRoomManager?.applyForLink(linkType, finalPos.element, channelId, applyType,
                        applyPending, fromSource, audioManagerType, curentUserId, guestApplyMechanism)
                }
            }
        })
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    private fun tryShowDialog2(guestApplyMechanism: Int?) {
        // Needs the view model. showFollowGuide is set even when the dialog is already showing,
        // and a showing dialog is not replaced.
        val viewModel = linkRoomViewModel ?: return
        viewModel.showFollowGuide.setValue(true)
        val dialog = inviteDialog2
        if (dialog != null && dialog.isShowing) {
            return
        }
        inviteDialog2 = LinkDistributeDialog(context, viewModel, this, false,
                GuestFollowGuideAction(this, guestApplyMechanism)).also { it.show() }
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun setSurfaceView(view: SurfaceView?) {
        // Binds the current user's own view under the self interact id.
        roomView?.bindView(LinkInRoomDataHolder.inst().selfInteractId, view)
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    @JvmField
    val viewMap = HashMap<String, View>()

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun getViewMap(): HashMap<String, View> {
        return viewMap
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun onUserLeave(id: Long) {
        // Same self check as onGuestChange, but audioRequested is not cleared before silencing.
        if (id == ServiceLocator.getService(IUserService::class.java).user().currentUserId) {
            val rtcManager = rtcManager
            if (rtcManager == null || !rtcManager.started) {
                ToastUtils.showResToast(R.string.garvinia_live_interact_guest_silence_warn)
                return
            }
        }
        mAudioManagerPresenter.silence2(id)
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun onCancelError(reqFrom: String, throwable: Throwable?) {
        // A cancel caused by a paid config change fails without a toast.
        if ("paid_change" == reqFrom) {
            return
        }

        ErrorToaster.showErrorToast(context, throwable, R.string.garvinia_live_interact_player_cancel_error)
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override fun onUnSilenceFailed(requestId: Long, throwable: Throwable?) {
        // Only API errors show their prompt; other failures stay silent.
        if (throwable is ApiException) {
            ToastUtils.showToast(throwable.prompt)
        }
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.2.kt
    override val videoConfig: SytaToManager?
        get() {
        return getAdminManager()
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.3.kt
    val autoApproveApi =
        AutoApproveApi()
    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.3.kt
    var isFreePk: Boolean = false

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.3.kt
    public override fun swapCameras(
        newShowMode: AvatarType?,
        oldShowMode: AvatarType?,
        callback: SwitchCallback
    ) {

        // The permission widget hears about the avatar change before any request is made.
        permissionCheckWidget?.updateAvatarStatusByAction(newShowMode, oldShowMode)

        // 根据展现形式转换连线类型
        val linkMode = when (newShowMode!!) {
            // VIDEO maps to 1, AUDIO to 2 and DIGIT_AVATAR to 3, the same numbers
            // resolveApplyLinkType uses.
            AvatarType.VIDEO -> 1
            AvatarType.AUDIO -> 2
            AvatarType.DIGIT_AVATAR -> 3
        }

        // Video and digital avatar both count as holding the camera.
        val curHaveCameraPermission =
            oldShowMode == AvatarType.VIDEO || oldShowMode == AvatarType.DIGIT_AVATAR
        val needCameraPermission =
            newShowMode == AvatarType.VIDEO || newShowMode == AvatarType.DIGIT_AVATAR
        val operateType = OperateType.APPLY

        // The request carries the new link mode for room scene 16 and the current user.
        val switchRequest = SytaToRequest(
            context, 16,
            operateType,
            linkMode, getRoom(), KtvLinkHelper.getCurrentUserId()
        )
        // 之前没有摄像头权限时才去申请
        val requestCameraPermission = !curHaveCameraPermission && needCameraPermission
        // The void requester is used only when moving from audio to a camera mode; switches
        // between camera modes, or to audio, use the null requester.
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
            oldShowMode!!.name,
            newShowMode!!.name,
            curHaveCameraPermission,
            requestCameraPermission,
            guestVideoView?.isCameraOpen() == true
        )
        val requestType = linkMode
        requester.request(switchRequest, object : LinkCallback<Any> {
            override fun onSuccess(params: SytaToRequest, data: Any?) {
                // An open beauty preview is closed before the switch is applied.
                beautyPreviewDialog?.let {
                    if (it.isShowingDialog()) {
                        LogUtils.error(
                            "InteractBeautyPreviewDialog",
                            "beauty preview dialog is showing when switch"
                        )
                        it.dismiss()
                    }
                }
                // The play position becomes the new link mode.
                PlayStateHolder.getInstance().position = requestType
                // Local video stays on in scene 13, on stage, or when the new mode needs the
                // camera.
                rtcManager?.setLocalVideoMuted(
                    linkType != 13 && !KtvLinkHelper.isOnStage() && !needCameraPermission
                )
                // A camera mode sets the guest surface's volume to 0; audio mode pauses the
                // surface.
                if (needCameraPermission) {
                    guestVideoView?.setVolume(0)
                } else {
                    guestVideoView?.pause()
                }
                // For camera modes the surface is made visible, stored in guestViewMap and bound
                // to the room view under the self interact id.
                if (needCameraPermission) {
                    guestVideoView?.apply {
                        surfaceView?.setVisibilityVisible()
                    }
                    guestViewMap[LinkInRoomDataHolder.inst().selfInteractId] = guestVideoView?.surfaceView
                    linkRoomView?.bindView(LinkInRoomDataHolder.inst().selfInteractId, guestVideoView?.surfaceView)
                }

                // The flag passed is true when the camera is needed, matching the isOpen value
                // that onInteractStateChanged passes there.
                linkRoomView?.setUserState(
                    LinkInRoomDataHolder.inst().selfInteractId,
                    needCameraPermission
                )
                // The new link mode is stored as the last opened camera value before the callback
                // succeeds.
                LiveSettingKeys2.VIDEO_TALK_OPENED_CAMERA.setValue(requestType)
                callback?.onSuccess()

                // In scene 12 the mode is also remembered under key 1 when play mode 1 is active,
                // else key 2.
                linkRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.let {
                    if (it.scene == 12) {
                        val linkType =
                            if (it.playModes?.contains(1) == true) 1 else 2
                        LiveSettingKeys2.INTERACT_REMEMBER_LINK_TYPE.value[linkType] = requestType
                    }
                }
                //开摄像头后更新一次sei
                if (KtvLinkHelper.getCurrentScene() == 13 &&
                    LiveSettingKeys.VIDEO_KTV_UPDATE_RTC_PARAM_WHEN_SWITCH_CAMERA.value
                ) {
                    // A non-empty extra from the request becomes the holder's rtcParam and is
                    // pushed through setSeiUser.
                    params.extra?.takeIf { it.isNotEmpty() }?.let {
                        (dataHolder as? LinkInRoomDataHolder)?.rtcParam = it
                        setSeiUser("VideoKTVOpenShowMode")
                    }
                }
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

            // Errors only reach the callback; no state is changed.
            override fun onError(exception: PermissionException) {
                callback?.onError(exception)
            }
        })
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.3.kt
    override val linkUserInfoCenter: LinkUserManager<LinkPlayerInfo>?
        get() {
        // Built lazily on first call and reused after that.
        if (linkUserManager == null) {
            linkUserManager =
                LinkUserInfoCenter()
        }
        return linkUserManager
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.3.kt
    override fun onLinkMessage(message: LinkerMessage) {
        // The connection time and cost are kept as text before the base class handles the message;
        // a missing value stores null.
        connectionTime = message.connectionInfo?.time?.toString()
        connectionCost = message.connectionInfo?.cost?.toString()

        super.onLinkMessage(message)
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.3.kt
    /**
     * Returns proposedMode unchanged when there is no AvatarViewModel or no show mode. Otherwise
     * each show mode is run through SytaToPolicy, and if the result differs, the show mode is
     * rewritten to match.
     */
    fun resolveApplyLinkType(proposedMode: Int): Int {
        var mode = proposedMode
        AvatarViewModel.getInstance()?.showMode?.value?.let {
            val scene = KtvLinkHelper.getCurrentScene()
            var videoStepDown2Audio = false
            when (it) {
                AvatarType.AUDIO -> { // 主播开启默认视频连线时语音改为视频
                    // Audio asks the policy for 2; any other answer means video is required, and
                    // the show mode switches to VIDEO.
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
                    val roomSub = linkRoomViewModel?.evroNexRoomSubScene

                    // Video asks for 1 in scene 12 with play mode 1, and for 2 otherwise; no
                    // current scene gives 2. Any answer other than 1 steps down to audio.
                    mode = roomSub?.value?.currentScene?.let { sceneMode ->
                        SytaToPolicy.resolveSytaToMode(
                            if (sceneMode.scene == 12 && sceneMode.playModes?.contains(
                                    1
                                ) == true
                            ) 1 else 2,
                            sceneMode.scene
                        )
                    } ?: 2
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
                    // Digital avatar asks for 3; any other answer switches the show mode to VIDEO.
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
            // The step-down flag can only be true from the VIDEO branch.
            SytaToReporter.onApplyLinkType(mode, videoStepDown2Audio)
        }
        return mode
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.3.kt
    override fun onInteractStateChanged(interactId: String, isOpen: Boolean?) {
        super.onInteractStateChanged(interactId, isOpen)
        // The raw value, null included, is stored for isCameraClosed and getMuteStates; the room
        // view gets true only for an explicit true.
        interactStates[interactId] = isOpen
        linkRoomView?.setUserState(interactId, isOpen == true)
    }
    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.4.kt
    var effectComponent: EffectComponent? = null

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.4.kt
    var liveMode = 0
    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.4.kt
    override fun onChanged(kvData: KVData?) {
        // Commands are ignored when the view is gone or the key or its data is empty.
        if (isViewValid && kvData != null
            && !TextUtils.isEmpty(kvData.key)
            && kvData.getData<Any>() != null
        ) {
            val key = kvData.key
            when (key) {
                "cmd_open_interact_manage_dialog_by_anchor" -> {
                    // Opens the anchor's profile through the event bus.
                    EventBus.getInstance().post(UserProfileEvent(getRoom().owner))
                }
                "cmd_video_talk_invite" -> {
                    // Inviting needs invite permission; admins and plain guests get their own
                    // refusal toast and a report. The invite is logged whenever a user is given,
                    // whatever the outcome.
                    val user = kvData.getData<User>()
                    if (user != null) {
                        if (ServiceManager.getService(IUserService::class.java).user().hasInvitePermission()) {
                            inviteAudience(InviteAudienceParams(getRoom(), user, -1))
                        } else if (ServiceManager.getService(IUserService::class.java).user().isAdmin()) {
                            ToastUtils.showResToast(R.string.garvinia_admin_not_allow_operate_for_talk_room)
                            SytaToReporter.reportFenneVanAdminOperateException(LinkPermission.INVITE)
                        } else {
                            ToastUtils.showResToast(R.string.garvinia_guest_not_allow_operate_for_talk_room)
                            SytaToReporter.reportFenneVanAdminOperateException(LinkPermission.INVITE)
                        }
                        LinkLogger.logInvite("administrator", user.id, "card")
                    }
                }
                "cmd_show_guest_apply_dialog" -> {
                    // Only a true value opens the guest apply dialog, with no title.
                    kvData.getData<Boolean>()!!.takeIf { b -> b }?.let { setListener(null) }

                }
            }
        }
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.4.kt
    override fun inviteAudience(params: InviteAudienceParams?) {
        // Nothing happens without permission.
        if (!checkPermission()) return

        // Direct invites without a position and with mode 0 first show a confirm dialog; otherwise
        // the admin manager invites with room scene 16.
        if (InviteConfig.instance.isDirectInvite() && params!!.position <= 0 && params.inviteMode == 0) {
            InviteConfirmDialog(context, params).show()
        } else {
            getAdminManager().let {
                it.invite(params!!.userId, params.roomId, params.secUid, 16, params.position, params.inviteMode)
            }
        }
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.4.kt
    override fun onLinkResponse(response: ApiResponse<ApplyResult>) {
        // After the base class, the camera presenter leaves its applying state.
        super.onLinkResponse(response)
        cameraPresenter?.applying = false
        // The connect hint is skipped when hints are hidden for a silent link; an apply held by
        // the follow gate gets the follow hint instead.
        if (!LinkHintUtils.shouldHideHint(false, LinkInRoomDataHolder.inst().silentLink)) {
            if (applyPending) {
                ToastUtils.showResToast(R.string.garvinia_live_interact_guest_follow_connect_hint)
            } else {
                ToastUtils.showResToast(R.string.garvinia_live_intersct_guest_connect_hint)
            }
        }
        LinkSuccessGuide.show(context, response.data.guide)
        // The invite guide shows only when the audience guide config has enable set to 1.
        if (LiveConfigSettingKeys.LIVE_AUDIO_LINK_INVITE_GUIDE_CONFIG_AUDIENCE.value.enable == 1) {
            linkRoomView?.showInviteGuide()
        }
        chatMatchWidget?.onGuestLinked()
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.4.kt
    override fun onTurnOnFailed(l: Long, e: Exception?) {
        super.onTurnOnFailed(l, e)
        ToastUtils.showResToast(R.string.garvinia_live_interact_turn_on_failed_common)
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.4.kt
    override fun onDisconnected(c: DisconnectInfo?) {
        super.onDisconnected(c)

        // The tracked link status goes back to 0 right after the base class.
        LinkStatusTracker.getInstance().updateStatus(0)

        // A task queued by showExitConfirmIfNeeded runs once and is dropped.
        pendingTask?.run()
        pendingTask = null

        // Missing info stores empty strings; the values feed the paid comment dialog.
        connectionTime = "" + (c?.time ?: "")
        connectionCost = "" + (c?.cost ?: "")
        LinkInRoomDataHolder.inst().algoId = ""
        dataCenter.put("DATA_DISCONNECT_LINK", true)
        linkRoomView?.onLinkClosed()
        isLinkOpen = false
        shouldRestore = false
        // Toasts show only when shouldNotifyServer is true: limit_time_up gets the time-up text, a
        // leave the guest asked for gets the disconnect text, anything else the kick-out text.
        if (shouldNotifyServer) {
            if (closeReason == "limit_time_up") {
                ToastUtils.showResToast(R.string.garvinia_live_interact_guest_close_link_time_up)
            } else if (disconnectRequested) {
                ToastUtils.showToast(ResUtil.getString(R.string.garvinia_video_talk_disconnect_audience_tips))
            } else {
                ToastUtils.showToast(ResUtil.getString(R.string.garvinia_video_talk_kickout_audience_tips))
            }
            // Leave type 1 also opens the paid comment flow.
            if (c?.leaveType == 1) {
                openBraveVelComment("leave")
            }
        }
        // Posted whether or not any toast was shown, so observers know whether the guest ended the
        // link.
        dataCenter.put("DATA_DISCONNECT_LINK_BYSELF", disconnectRequested)
        permissionCheckWidget?.resetLinkState()
        // Reset for the next link; setVisible sets it again for each disconnect.
        shouldNotifyServer = true
        val linkEffectHelper = ServiceManager.getService(IBroadcastService::class.java).linkEffectHelper()
        linkEffectHelper?.release()
        beautyPreviewDialog?.dismiss()
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.4.kt
    override fun onConfigurationChanged(configuration: Configuration?) {
        super.onConfigurationChanged(configuration)
        // Layouts are refreshed only when the screen adapter is enabled, with a different refresh
        // call for each view type.
        if (ScreenAdapter.instance.isEnabled()) {
            if (linkRoomView is FenneVanWindowManager) {
                (linkRoomView as FenneVanWindowManager).refreshLayout()
            }

            if (linkRoomView is MultiTalkWindowManager) {
                (linkRoomView as MultiTalkWindowManager).updateLayout()
            }

            if (linkRoomView is VideoTeamWidget) {
                (linkRoomView as VideoTeamWidget).relayout()
            }
        }
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.4.kt
    fun resolveLinkType(i: Int): Int {
        // Only a mode-12 link mode config changes the type; if any step is missing the input is
        // returned unchanged.
        var linkType = i
        val holder = holder
        if (holder != null) {
            val modeData = holder.getLinkModeData()
            if (modeData != null) {
                val value = modeData.value
                if (value != null) {
                    val config = value.getModeConfig()
                    if (config != null && config.mode == 12) {
                        val types: List<Int>? = config.supportedTypes
                        // Scene 1 when type 1 is supported, else scene 2
                        val linkScene = if (types != null && types.contains(1)) 1 else 2
                        // With supported types [1, 2] the scene key is 1. A select value of 1 uses
                        // the default link type for key 1, 2 uses the remembered one, and anything
                        // else gives 2; a null result also gives 2.
                        val selectType = LiveConfigSettingKeys.LIVE_INTERACT_SELECT_USE_LINK_TYPE.value[linkScene]
                        val result: Int? = if (selectType == null || selectType != 1) {
                            val selectType2 = LiveConfigSettingKeys.LIVE_INTERACT_SELECT_USE_LINK_TYPE.value[linkScene]
                            if (selectType2 == null || selectType2 != 2) {
                                2
                            } else {
                                LiveSettingKeys2.INTERACT_REMEMBER_LINK_TYPE.value[linkScene]
                            }
                        } else {
                            LiveConfigSettingKeys.LIVE_INTERACT_DEFAULT_LINK_TYPE.value[linkScene]
                        }
                        linkType = result ?: 2
                    }
                }
            }
        }

        return linkType
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.4.kt
    fun getChallengeWindowManager(): KtvChallengeRoomWindowManager {
        LogUtils.error("EvroNexRoomGuestWidget", "getChallengeWindowmanager")
        // The callback passed last receives isCreatedNew and pushes the matching challenge info.
        val r = KtvChallengeRoomWindowManager(getRoom(), false,
            contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout, context, dataCenter, this, this, null, contentView.findViewById<View>(R.id.voice_chat_interact_emoji_container) as FrameLayout,
            fun(isCreatedNew: Boolean) {
                // The callback does nothing unless the RTC manager has started.
                if (!isSilenced()) {
                    return
                }
                val holder = dataHolder
                if (holder is LinkInRoomDataHolder) {
                    // Entry 1 is used for a newly created challenge, entry 2 otherwise
                    holder.rtcInfo?.singingChallengeRtcInfo?.infoMap?.run {
                        for ((key, value) in this) {
                            LogUtils.info("EvroNexRoomGuestWidget", "singingChallengeRtcInfo：key:" + key + ", value:" + value)
                        }
                        this[if (isCreatedNew) 1L else 2L]?.let {
                            // RTC info is pushed only when it differs from the window's stored
                            // value and is not empty; the window stores the new value first.
                            if ((linkRoomView as? KtvChallengeRoomWindowManager)?.rtcExtInfo != it && it.isNotEmpty()) {
                                LogUtils.info("KtvChallengeRoomWindowManager", "ktv challenge updateRtcExtInfo:" + it)
                                (linkRoomView as? KtvChallengeRoomWindowManager)?.rtcExtInfo = it
                                rtcManager?.updateRtcExtInfo(it)
                            }
                        }
                    }

                    holder.liveCoreInfo?.singingChallengeLiveCoreInfo?.infoMap?.run {
                        for ((key, value) in this) {
                            LogUtils.info("EvroNexRoomGuestWidget", "singingChallengeLiveCoreInfo：key:" + key + ", value:" + value)
                        }
                        // LiveCore params follow the same rule as the RTC info.
                        this[if (isCreatedNew) 1L else 2L]?.let {
                            if ((linkRoomView as? KtvChallengeRoomWindowManager)?.liveCoreParams != it && it.isNotEmpty()) {
                                (linkRoomView as? KtvChallengeRoomWindowManager)?.liveCoreParams = it
                                rtcManager?.updateLiveCoreParams(it)
                                LogUtils.info("EvroNexRoomAnchorWidget", "ktv challenge updateLiveCoreParams:" + it)
                            }
                        }
                    }
                }

            })

        // The window's own cameraroom_new view is made visible.
        r.windowView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.VISIBLE

        return r;
    }

    // ---- from liveinteract/evronex/widget/EvroNexRoomGuestWidget.4.kt
    val currentLinkPosition: Int
        get() {
            // -1 when the current user has no player info.
            val user = ServiceManager.getService(IUserService::class.java).user().getCurrentUserId()
            return linkUserInfoCenter?.getPlayerInfo(user, LinkInRoomDataHolder.inst().selfInteractId)?.position ?: -1
        }
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.2.kt
  var requestPageType = 100
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.2.kt
  var rootSurfaceMap = HashMap<String, SurfaceView?>()

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.2.kt
  val permissionHelper: GuestConnectionTimer = GuestConnectionTimer()

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.2.kt
  override fun onLinkStart(uid: Long, secUid: String?) {
    // Hands the request to the base class with the reason admin_stop_normal.
    super.requestAdmin(uid, secUid, "admin_stop_normal")
  }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.2.kt
  override fun onDestroy2() {
    // The session is released and interaction disabled before the base teardown.
    linkSession?.release()
    linkSession = null
    linkInRoomManager?.setInteractEnabled(false)
    super.onDestroy2()

    // Caches, the paid timer, the quick-interact widget and the talk timer are reset after the
    // base class.
    linkRoomView?.clearCache()
    linkStateHolder.resetTime()
    lannoLorWidget?.reset()
    permissionHelper.reset()

    // The report is skipped when the view is already invalid.
    if (!isViewValid) return
    val params = HashMap<String, String>()
    params["live_type"] = "video_live"

    if (sytatoId > 0) {
      // sytatoId holds the link start time in milliseconds, so this is the elapsed whole seconds,
      // truncated.
      val duration = (System.currentTimeMillis() - sytatoId) / 1000
      params["duration"] = duration.toString()
    }
    // over_type is timeout for limit_time_up, audience when the guest asked to leave, and anchor
    // otherwise.
    params["over_type"] = when {
      overReason == "limit_time_up" -> "timeout"
      disconnectRequested -> "audience"
      else -> "anchor"
    }

    params["connect_type"] = applyTracker.action
    if (applyTracker.action == "apply") {
      // This mapping includes 112 as apply_panel, which the mapping in onDestroy lacks.
      when (requestPageType) {
        101 -> params["request_page"] = "seat"
        102 -> params["request_page"] = "bottom"
        103 -> params["request_page"] = "popup"
        110 -> params["request_page"] = "task"
        111 -> params["request_page"] = "top"
        113 -> params["request_page"] = "card"
        112 -> params["request_page"] = "apply_panel"
      }

      if (LinkInRoomDataHolder.inst().applyType == ApplyType.MATCH.value) {
        params["request_page"] = LinkInRoomDataHolder.inst().matchType.value
      }
      params["is_approve_needed"] = if (autoApprove) "0" else "1"

      val taskName = LinkInRoomDataHolder.inst().taskName
      if (!TextUtils.isEmpty(taskName)) {
        params["is_task"] = "1" // 是否为活动
        params["activity_name"] = taskName
      }
    }

    // break_page is set only for leaves the guest started.
    if (disconnectRequested) {
      when (breakPage) {
        201 -> params["break_page"] = "seat"
        202 -> params["break_page"] = "bottom"
      }
    }

    // Without a surface the comparison with 0 is true, so camera_duration is written as 0; a
    // surface reporting 0 leaves the key out.
    if (guestVideoView?.getCurrentTime() != 0L) {
      params["camera_duration"] = ((guestVideoView?.getCurrentTime() ?: 0L) / 1000).toString()
    }
    // is_camera_open uses isBusy, that is the surface's ready state.
    params["is_camera_open"] = if (isBusy) "1" else "0"
    LinkLogger.putLinkDistributeSwitch(params)
    params["function_type"] = "radio"
    // talk_duration is the timer's accumulated duration as stored.
    params["talk_duration"] = permissionHelper.accumulatedDuration.toString()

    // 直播类型参数
    params["live_type"] = "video_live"
    params["is_rechargeble"] = if (BraveVelUtils.isEvroNexPaid()) "1" else "0"
    if (BraveVelUtils.isEvroNexPaid()) {
      params["recharge_mode"] = "normal"
      params["recharge_price"] = LiveSettingKeys2.VIDEO_TALK_PAID_COUNT.value.toString()
    }

    LinkLogger.putLiveMode(params, liveMode)
    LinkLogger.putFunctionTypeNone(params)

    LinkLogger.putPlayType(params)
    LinkLogger.putInviteInfo(params, true)
    params["distribute_status"] = LinkDistributeSettingDialog.helper.status
    params["previous_page"] = MatchReporter.getPreviousPage()

    if (MatchReporter.isHomePageFresh()) {
      params["is_homepage_fresh"] = "1"
      LinkLogger.putRequestPage(params)
    }
    LinkLogger.putMatchEnterFrom(params)

    getCurrentRoom()?.circleInfo?.circleName?.let { params["circle_name"] = it }
    // Only an explicit true avatar state counts as used.
    params["is_avatar_used"] = when (AvatarViewModel.getInstance()?.getAvatarObservable()?.value) {
      true -> "1"
      else -> "0"
    }
    params["link_cnt"] = linkUserInfoCenter?.let { KtvLinkHelper.getAppLogLinkCount(it).toString() } ?: "0"
    LinkLogger.putCameraStatusNone(params)
    params["guest_connection_type"] = "live_chat"
    LinkLogger.putLinkCountInfo(params, requestPageType, isOver = true)
    params["is_invite_only"] = if (LiveSettingKeys2.VIDEO_TALK_ONLY_JOIN_THROUGH_INVITATION.value) "1" else "0"
    seatManager?.let {
      LinkLogger.putTemplateInfo(params, it.getItem(it.getCount()))
    }
    LinkLogger.putCameraStatus(params)
    params["seat_fit_status"] = if (GuestConnectionLogger.isSeatFitEnabled()) "on" else "off"
    if (GuestListHelper.isPreLink(false, true)) {
      params["is_pre_link"] = "1"
    } else {
      params["is_pre_link"] = "0"
    }

    LinkLogger.putEnlargeUserType(params)
    // The enlarge duration is rounded to the nearest second: 1,499 ms gives 1 and 1,500 ms gives
    // 2.
    enlargeInfo?.let {
      params["is_guest_enlarged_before"] = if (it.isTiming) "1" else "0"
      val duration = it.getDuration()
      params["enlarge_duration"] = ((duration + 500) / 1000).toString()
    }

    val linkInfo = LinkInRoomDataHolder.inst().selfLinkInfo
    if (linkInfo != null) {
      // Only sort mode 41 logs money_first.
      params["ordering_mode"] = if (LiveSettingKeys2.AUDIENCE_APPLY_SORT_MODE.value != 41) "time_first" else "money_first"
      params["money"] = linkInfo.fanTicket.toString()  // 我方贡献值
      params["top_r"] = when (linkInfo.rank) {  // 排名
        1L -> "top1"
        2L -> "top2"
        3L -> "top3"
        else -> "null"
      }
      params["relationship"] = linkInfo.user?.relationship.toString() // 用户亲密等级(亲密度)
      params["contribution_level"] = linkInfo.user?.level.toString() // 贡献等级
      // modifyTime is scaled by 1000, so it is read here as seconds and turned into milliseconds
      // to match lastSwitchTime and sytatoId.
      val modifyX1000Millis = linkInfo.modifyTime * 1000
      // 用户观看时长：同步推流时间-开始拉流时间
      val millis = modifyX1000Millis - lastSwitchTime
      params["watch_duration"] = (if (millis < 0 || lastSwitchTime <= 0) 0L else millis / 1000).toString()
      // 用户排队时长：开始连线时间-同步推流时间
      val application = sytatoId - modifyX1000Millis
      // sytatoId is used as a start timestamp in milliseconds. The value is zero when it is unset
      // or earlier than the sync time; for example, 1,030,000 - 1,000,000 gives 30.
      params["waiting_duration"] = (if (application < 0 || sytatoId <= 0) 0L else application / 1000).toString()
    }

    // Team fight params are added last, just before tracking.
    TeamFightTracker.putTeamFightParams(params)
    EventTracker.getInstance().track(
      "guest_connection_over",
      params,
      Room::class.java,
      EventParams::class.java
    )
  }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.2.kt
  fun canTransitionTo(newType: Int): Boolean {
    // Worked cases from the previous version: 15 to 10 or 9 is true, 9 or 10 to 15 or 11 is true,
    // 11 to 10 or 9 is true. 15 to 11, and every pair from any other previous version, are false.
    return when (lastUnsupportedType) {
      15 -> newType == 10 || newType == 9
      9 -> newType == 15 || newType == 11
      10 -> newType == 15 || newType == 11
      11 -> newType == 10 || newType == 9
      else -> false
    }
  }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.2.kt
  fun showMatchDialog() {
    // A dialog already showing is kept; otherwise a new one is shown whose callback updates the
    // chat match widget.
    if (matchDialog != null && matchDialog!!.isShowing) return
    matchDialog = GuestAppliedDialog(context, dataCenter, object : GuestAppliedCallback {
      override fun show() {
        chatMatchWidget?.updateWidget(null, null, fromApplied = true)
      }
    }).apply {
      show()
    }
  }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.2.kt
  private fun showTeamFightApplyDialog() {
    // Closes the invite dialog first; the request page code is passed as text.
    if (inviteDialog?.isShowing == true) {
      inviteDialog?.dismiss()
    }
    TeamFightApplyDialog(context, dataCenter, applyRoomType, requestPageType.toString()).show()
  }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.2.kt
  private fun onIsSingerChanged(isSinger: Boolean) {
    LogUtils.error(VIDEO_TALK_LOG_TAG, "onIsSingerChanged $isSinger mute=${mAudioManagerPresenter.getLinkRole()} shouldRestore=$shouldRestore isOnBackground=$captureAudioNotified rtcOn=${isSilenced()}")
    // Nothing is done until the RTC manager has started.
    if (!isSilenced()) return
    if (isSinger) {
      // Becoming the singer force-unsilences the current user when the audio role is nonzero and
      // no background notice is shown; shouldRestore then records that the silence must be put
      // back.
      if (mAudioManagerPresenter.getLinkRole() != 0 && !captureAudioNotified) {
        mAudioManagerPresenter.forceUnSilence(KtvLinkHelper.getCurrentUserId())
        shouldRestore = true
      } else {
        shouldRestore = false
      }
    } else {
      // Losing the singer role restores the silence only while linked in state 2, and hides the
      // background notice; shouldRestore is cleared either way.
      if (shouldRestore) {
        if (LinkPlayerState.inst().value == 2) {
          mAudioManagerPresenter.resetSilenceStatus()
          if (captureAudioNotified) dataCenter.put("data_talk_room_capture_audio_notification_show_state", false)
        }
        shouldRestore = false
      }
    }
    val interactService = ServiceManager.getService(IInteractService::class.java)
    // Outside scene 13 the camera and audio are also set to match the singer state.
    if (interactService.currentScene != 13) {
      // place audio & video into right state
      if (isSinger) {
        // ensure capture
        guestVideoView?.let {
          // A video state of 0 is moved to 5 with capture started, the reverse of what happens
          // when singing stops.
          if (it.getVideoState() == 0) {
            it.seekTo(5)
            it.startVideoCapture()
          }
        }

        // ensure the state of camera on
        rtcManager?.setLocalVideoMuted(false)
        // Local video is unmuted and the local stream restarted.
        rtcManager?.restartLocalStream(true)

        // restore audio
        pendingResult?.let {
          // The enable flag saved by setSingerState is passed to setAudioMuted.
          if (it.first == null) return@let
          rtcManager?.setAudioMuted(it.first!!)
        }
      } else {
        guestVideoView?.let {
          // A video state of 5 goes back to 0, and local video is muted unless the surface is
          // ready.
          if (it.getVideoState() == 5) {
            it.seekTo(0)
            // ensure the state of camera off
            rtcManager?.setLocalVideoMuted(!it.isReady())
          }
        }

        // place audio into right state
        pendingResult?.let {
          // For a non-singer the saved state and reason go through switchAudioState.
          val state = it.first
          val reason = it.second
          if (state != null && reason != null) {
            rtcManager?.switchAudioState(state, reason)
          }
        }
      }
    }
  }
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.3.kt
    override fun canHandle(type: Int): Boolean {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 23771)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Types 9, 11, 13 and 16 are checked as scene 12 and accepted; 12 and 15 are accepted
        // without a check; 8, 5 and 10 are accepted, with a scene 8 check except for 10. Any other
        // type is stored in lastUnsupportedType and refused.
        if (type != 9 && type != 11 && type != 13 && type != 16) {
            if (type != 12 && type != 15) {
                if (supportedTypes.contains(type)) {
                    if (type != 10) {
                        onLinkTypeChecked(8, type, transitable = canTransitionTo(type), from = "isVersionSupported")
                    }
                    return true
                }
                // Remember the type that this client cannot handle
                lastUnsupportedType = type
                return false
            }
            return true
        }
        onLinkTypeChecked(12, type, transitable = canTransitionTo(type), from = "isVersionSupported")
        return true
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.3.kt
    fun fetchBraveVelInfo() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23825).isSupported) {
            return
        }
        // When the config says to fetch first, the paid count, limit time, tags and description
        // come from the server; otherwise the local config values open the schema without tags or
        // description.
        if (BraveVelConfig.isFetchBeforeApply()) {
            DisposableBinder.bind(
                LiveClient.get().getService(LinkBraveVelApi::class.java)
                    .getPaidInfoBeforeApply(getRoom().id)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(object : Consumer<Response<LinkStats>> {
                        var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun accept(response: Response<LinkStats>?) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 23686).isSupported
                                && response != null) {
                                val data: LinkStats? = response.data
                                if (data != null) {
                                    val paidCount: Long? = data.paidCount
                                    val limitTime: Long? = data.limitTime
                                    // Both count and limit time are needed; without them nothing
                                    // is saved or opened.
                                    if (paidCount != null && limitTime != null) {
                                        LiveSettingKeys2.INTIMATE_CHAT_PAID_COUNT_PLAYMODE.value = paidCount.toInt()
                                        LiveSettingKeys2.INTIMATE_CHAT_LIMIT_TIME_PLAYMODE.value = limitTime.toInt()
                                        val temp: MutableList<String> = ArrayList()
                                        val paidTags = data.paidTags
                                        if (paidTags != null) {
                                            for (paidTag in paidTags) {
                                                val name: String? = paidTag.name
                                                // Only tags with non-empty names go to the schema,
                                                // while the full tag list is still saved.
                                                if (name != null && name.isNotEmpty()) {
                                                    temp.add(name)
                                                }
                                            }
                                        }
                                        val tagSaveInfo = LiveSettingKeys2.NORMAL_PAID_SYTATO_DESC_CONTENT.value
                                        tagSaveInfo.savedTagInfos = data.paidTags
                                        // A null paidDesc is saved as an empty string, while the
                                        // raw value goes to openBraveVelSchema, which drops it
                                        // when null.
                                        tagSaveInfo.savedDesc = data.paidDesc.orEmpty()
                                        openBraveVelSchema(paidCount.toInt(), limitTime.toInt(), temp, data.paidDesc)
                                    }
                                }
                            }
                        }
                    }, Consumer<Throwable> { showError(it) }),
                composedDisposables
            )
        } else {
            openBraveVelSchema(BraveVelConfig.getPaidCount(), BraveVelConfig.getLimitTime(), null, null)
        }
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.3.kt
    override val count: Int
        get() {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23764)
        if (result.isSupported) {
            return result.result as Int
        }
        // -1 while RTC has not started, otherwise the linked count.
        if (isSilenced()) {
            return getLinkedCount()
        }
        return -1
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.3.kt
    override fun onReady() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 23811).isSupported) {
            return
        }
        // The auto apply runs at most once: it needs a pending request and no earlier start, and
        // the pending timer is disposed before applying.
        if (!autoApplyStarted && autoApplyPending) {
            autoApplyStarted = true
            autoApplyDisposable?.dispose()
            autoApplyPending = false
            // The link mode comes from the policy with audio, 2, proposed.
            val linkMode: Int = SytaToPolicy.resolveSytaToMode(2, KtvLinkHelper.getCurrentScene())
            val dataCenter = AvatarViewModel.getInstance()
            if (dataCenter != null) {
                val showMode = dataCenter.showMode
                if (showMode != null) {
                    val type: AvatarType
                    // Mode 1 sets the show mode to VIDEO; every other mode sets AUDIO.
                    if (linkMode != 1) {
                        if (linkMode != 2) {
                            LogUtils.info("KtvDigitAvatar", " auto apply set show_mode to audio")
                            type = AvatarType.AUDIO
                        } else {
                            LogUtils.info("KtvDigitAvatar", " auto apply set show_mode to audio")
                            type = AvatarType.AUDIO
                        }
                    } else {
                        LogUtils.info("KtvDigitAvatar", " auto apply set show_mode to video by audience_default_open_camera")
                        type = AvatarType.VIDEO
                    }
                    showMode.value = type
                }
            }
            // Applies with position -1, room scene 16 and the stored reach level.
            applySytaTo(linkMode, -1, 16, reachLevel, "video_auto_link_mic")
        }
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.3.kt
    fun openBraveVelSchema(paidCount: Int, limitTime: Int, tags: List<String>?, paidDesc: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(paidCount, limitTime, tags, paidDesc), this, changeQuickRedirect, false, 23784).isSupported) {
            return
        }
        val key: SettingKey<PayLinkSchemas> = LiveSettingKeys.LINK_PAYMENT_CONFIG
        val applySchema: String? = key.value.applySchema
        // Nothing opens when no apply schema is configured.
        if (!TextUtils.isEmpty(applySchema)) {
            val params = HashMap<String, String>()
            params["live_type"] = "video_live"
            params["paid_count"] = paidCount.toString()
            params["limit_time"] = limitTime.toString()
            // The reason-required setting is read as a Number and sent as an integer string.
            params["reason_required"] =
                (LiveSettingKeys2.INTIMATE_CHAT_APPLICATION_REASON_NECESSARY.value as Number).toInt().toString()
            params["reason_template_manual"] = LiveSettingKeys2.INTIMATE_CHAT_APPLICATION_REASON_TEMPLATE_MANUAL.value
            params["reason_template_default"] = LiveSettingKeys2.INTIMATE_CHAT_APPLICATION_REASON_TEMPLATE_DEFAULT.value
            // Tags are joined with "|", so ["a", "b"] becomes "a|b". A null or empty list adds no
            // sytato_tag key.
            val tagText: String? = tags?.joinToString("|")
            if (!tagText.isNullOrEmpty()) {
                params["sytato_tag"] = tagText
            }
            // A description is added only when it is non-null and not empty.
            if (paidDesc != null && paidDesc.length > 0) {
                params["paid_desc"] = paidDesc
            }
            // The parameters are appended to the schema, and the resulting URL is passed to the
            // action handler.
            val applyUrl = SchemaUrlUtils.appendParams(applySchema, params)
            LogUtils.debug("garvinia_link_paid", "applySchema = $applyUrl")
            ServiceLocator.getService(ILiveActionHandler::class.java).handle(context, applyUrl)
        }
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.3.kt
    fun showBraveVelCommentDialog(from: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(from), this, changeQuickRedirect, false, 23725).isSupported) {
            return
        }
        val key: SettingKey<PayLinkSchemas> = LiveSettingKeys.LINK_PAYMENT_CONFIG
        val commentSchema: String? = key.value.commentSchema
        // The enter parameters come from the EventParams filter; missing ones are sent as empty
        // strings.
        val filter = EventTracker.getInstance().getFilter(EventParams::class.java)
        val enterFromMerge = filter?.getParams()?.get("enter_from_merge") ?: ""
        val enterMethod = filter?.getParams()?.get("enter_method") ?: ""
        val actionType = filter?.getParams()?.get("action_type") ?: ""
        val params = mapOf(
            Pair("service_provider_id", getRoom().ownerUserId.toString()),
            Pair("service_order_id", serviceOrderId),
            Pair("room_id", getRoom().id.toString()),
            Pair("anchor_id", getRoom().ownerUserId.toString()),
            Pair("live_type", "video_live"),
            Pair("enter_from_merge", enterFromMerge),
            Pair("enter_method", enterMethod),
            Pair("action_type", actionType),
            Pair("function_type", if (KtvLinkHelper.isPartyMode()) "party" else "radio"),
            Pair("limited_time", BraveVelConfig.getLimitConfig().limitedTime.toString())
        )
        // connection_time and connection_cost carry the values from the last link, kick-out or
        // disconnect message.
        val withTime = params + Pair("connection_time", connectionTime.toString())
        // commentSchema is passed on even when null or empty, unlike in openBraveVelSchema.
        val commentUrl = SchemaUrlUtils.appendParams(commentSchema, (withTime + Pair("connection_cost", connectionCost.toString())).toMutableMap())
        LogUtils.debug("garvinia_link_paid", "showBraveVelCommentDialog from=$from commentSchema=$commentUrl")
        ServiceLocator.getService(ILiveActionHandler::class.java).handle(context, commentUrl)
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.3.kt
    override fun onUserKicked(userId: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(userId), this, changeQuickRedirect, false, 23699).isSupported) {
            return
        }
        // Only these three view types receive the kick; other views ignore it.
        val linkRoomView = this.linkRoomView
        if (linkRoomView is VideoCameraRoomWindowManagerV2) {
            linkRoomView.onUserKicked(userId)
        } else if (linkRoomView is BaseEqualFenneVan) {
            linkRoomView.onUserKicked(userId)
        } else if (linkRoomView is VideoTeamFightWindowManager) {
            linkRoomView.onUserKicked(userId)
        }
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.3.kt
    fun setSingerState(enable: Boolean, reason: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(enable, reason), this, changeQuickRedirect, false, 23775).isSupported) {
            return
        }
        // A missing singer value counts as not singing.
        val currentIsSinger = ServiceLocator.getService(IKtvService::class.java).getCurrentIsSinger()
        val isSinger: Boolean = currentIsSinger?.getValue() as Boolean? ?: false
        // The request is saved in pendingResult before it is applied, so onIsSingerChanged can
        // reapply it later.
        pendingResult = Pair(enable, reason)
        // Outside scene 13 a non-singer uses switchAudioState; in scene 13, or as the singer, the
        // enable flag goes to setAudioMuted.
        if (13 != linkType && !isSinger) {
            rtcManager?.switchAudioState(enable, reason)
        } else {
            rtcManager?.setAudioMuted(enable)
        }
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.4.kt
    var applyFull: Boolean = false
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.4.kt
    var fansGuide: Boolean = false
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.4.kt
    var playerSurface: PlayerSurface? = null
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.4.kt
    val userViews: HashMap<String?, View?> = HashMap()
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.4.kt
    val preLinkManager: PreLinkManager
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.4.kt
    override fun onLinkSurfaceAdded(interactId: String?, view: SurfaceView?, width: Int, height: Int) {
        super.onLinkSurfaceAdded(interactId, view, width, height)
        // Every surface is kept in userViews and tagged with its width and height.
        userViews[interactId] = view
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

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.4.kt
    override fun setMixStream(linkerMessage: LinkerMessage?) {
        // The message must not be null.
        val changePlayModeData = linkerMessage!!.changePlayModeContent?.changePlayModeData
        if (changePlayModeData != null) {
            LinkLogger.info(
                "garvinia_link_video",
                "PlayModeChangeMsg(id=" + linkerMessage.messageId + "): " +
                    changePlayModeData.mLinkedUsers?.let { toLogString(it) }
            )
            val roomHolder = dataHolder as? LinkInRoomDataHolder
            if (roomHolder != null) {
                // Only values that are present overwrite the holder, and blank extra-info strings
                // are ignored; setSeiUser then pushes the result.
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
        // A missing current scene gives scene id 0 for the new SceneWithPlayMode.
        val playerSceneId = linkRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.scene ?: 0
        // Rebuild the linked players, reusing a copy of the known info for users already present
        val mLinkedUsers = linkerMessage.changePlayModeContent?.changePlayModeData?.mLinkedUsers
        if (mLinkedUsers != null) {
            val updatedUsers = ArrayList<LinkPlayerInfo>()
            for (linkUser in mLinkedUsers) {
                val oldInfo = linkedPlayers.firstOrNull { linkUser.user?.id == it.user?.id }
                if (oldInfo == null) {
                    updatedUsers.add(toLinkPlayerInfo(linkUser))
                } else {
                    val newPlayerInfo = oldInfo.copy()
                    updateByLinkUser(newPlayerInfo, linkUser)
                    updatedUsers.add(newPlayerInfo)
                }
            }
            linkedPlayers.clear()
            linkedPlayers.addAll(updatedUsers)
        }
        val playModes = linkerMessage.changePlayModeContent?.changePlayModeData?.playModes
        LinkLogger.info(
            "garvinia_link_video",
            "playModeChangeMsg, current=" + currentSceneWithPlayMode() + ", new=" + playModes
        )
        // The old modes are read before setScene replaces them.
        val oldPlayModes = linkRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.playModes
        linkRoomViewModel?.evroNexRoomSubScene?.value?.setScene(SceneWithPlayMode(playerSceneId, playModes))
        // The layout is forced to update only when the play modes changed and RTC has started;
        // modeChanged is true when the presence of type 13 flips.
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

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.4.kt
    override fun getCurrentUserId(): String? {
        return KtvLinkHelper.getCurrentUserId().toString()
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.4.kt
    override fun onApplySuccess(applyResult: ApplyResult, seatIndex: Int, applyType: Int) {
        // The apply monitor records the id, status 1 and the time first.
        LinkApplyMonitor.inst().applyId = applyResult.applyId
        LinkApplyMonitor.inst().updateStatus(1)
        LinkApplyMonitor.inst().applyTime = System.currentTimeMillis()
        val applyReason = LinkInRoomDataHolder.inst().applyReason
        val braveVelEnabled = BraveVelUtils.isEvroNexPaidEnabled()
        var pkGroup = ""
        // The stored apply reason is kept only in paid match rooms; it was read before being
        // cleared, so the report still carries it.
        if (!braveVelEnabled || !GuestLinkConfig.isMatchRoom(getCurrentRoom())) {
            LinkInRoomDataHolder.inst().applyReason = ""
        }
        // Once the view is gone, only the monitor and reason updates above have happened.
        if (!isViewValid()) {
            return
        }
        // A panel is considered when the apply was not auto-joined or the seats are full, and the
        // apply is not a match.
        if ((!applyResult.autoJoin || applyResult.full) && applyType != ApplyType.MATCH.value) {
            val isLogin = ServiceManager.getService(IUserService::class.java).user().isLogin()
            // Order: team fight shows nothing, a logged-out match room shows the match dialog,
            // without the new panel setting a match may start, and otherwise the apply dialog
            // shows unless it is play mode 13 from page 111 or the panel is skipped.
            if (FeatureSwitch.isTeamFightOn()) {
                LinkLogger.debug("garvinia_link", "team fight intercept apply success dialog")
            } else if (GuestLinkConfig.isMatchRoom(getCurrentRoom()) && !isLogin) {
                showMatchDialog()
            } else if (LiveSettingKeys.LIVE_SUPPORT_NEW_APPLY_PANEL.value != 1L) {
                if (GuestLinkConfig.isMatchEnabled()) {
                    chatMatchWidget?.startMatch(null, applyResult.applyInfo)
                }
            } else if ((currentPlayMode() != 13 || applyMaxCount != 111) && !shouldSkipApplyPanel()) {
                setListener(applyResult.applyInfo)
            }
        }
        // The auto-join result is kept for the is_approve_needed values in later reports.
        autoApprove = applyResult.autoJoin
        linkState.changeAction("apply")
        applyFull = applyResult.full
        LinkInRoomDataHolder.inst().paidApply = applyResult.paidStatus == 1
        val map = hashMapOf("live_type" to "video_live")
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
        if (LinkInRoomDataHolder.inst().applyType == ApplyType.MATCH.value) {
            map["request_page"] = LinkInRoomDataHolder.inst().matchType.value
        }
        if (autoApprove) {
            map["is_approve_needed"] = "0"
        } else {
            map["is_approve_needed"] = "1"
        }
        map["is_full"] = if (applyFull) "1" else "0"
        map["is_fans_guide"] = if (fansGuide) "1" else "0"
        map["link_cnt"] = linkUserInfoCenter?.let { linkedCount(it).toString() } ?: "0"
        LinkReportHelper.putRoomInfo(map)
        map["is_rechargeble"] = if (BraveVelUtils.isEvroNexPaidEnabled()) "1" else "0"
        if (BraveVelUtils.isEvroNexPaidEnabled()) {
            map["recharge_mode"] = "normal"
            map["recharge_price"] = LiveSettingKeys2.VIDEO_TALK_PAID_COUNT.value.toString()
        }
        map["apply_reason"] = applyReason ?: ""
        if (BraveVelUtils.isEvroNexPaidEnabled()) {
            map["time"] = BraveVelConfig.getEvroNexLimitTime().toString()
            map["money"] = BraveVelConfig.getEvroNexPaidCount().toString()
        }
        LinkReportHelper.putScene(map, ServiceManager.getService(IInteractService::class.java).currentScene)
        LinkReportHelper.putUserInfo(map)
        LinkReportHelper.putAnchorInfo(map)
        map["previous_page"] = MatchReporter.getPreviousPage()
        if (MatchReporter.isHomePageFresh()) {
            map["is_homepage_fresh"] = "1"
            LinkReportHelper.putHomepageInfo(map)
        }
        LinkReportHelper.putLinkMode(map)
        LinkReportHelper.putPlayMode(map)
        getCurrentRoom()?.circleInfo?.circleName?.let { map["circle_name"] = it }
        LinkReportHelper.putExtraInfo(map)
        // The cast requires a SeatLinkUserManager; the seat name is taken from the seat whose
        // position equals seatIndex.
        val seatManager = linkUserInfoCenter as SeatLinkUserManager?
        if (seatManager != null) {
            map["seat_num"] = seatManager.seatCount().toString()
            val seats = seatManager.seats
            if (seats != null) {
                val seat = seats.firstOrNull { it.position == seatIndex }
                if (seat != null) {
                    map["seat_name"] = seat.seatName ?: ""
                }
            }
        }
        map["seat_fit_status"] = if (GuestConnectionLogger.isSeatFitEnabled()) "on" else "off"
        if (GuestListHelper.isPreLinkEnabled(false, true)) {
            map["is_pre_link"] = "1"
        } else {
            map["is_pre_link"] = "0"
        }
        LinkReportHelper.putRequestPage(map, applyMaxCount)
        // Group 1 is logged as red and 2 as blue; other groups log an empty value.
        if (FeatureSwitch.isTeamFightOn()) {
            val groupType = TeamFightContext.current()?.pkGroup?.value ?: 0
            if (groupType == 1) {
                pkGroup = "red"
            } else if (groupType == 2) {
                pkGroup = "blue"
            }
            map["grouppk_group"] = pkGroup
        }
        val descContent = LiveSettingKeys2.NORMAL_PAID_SYTATO_DESC_CONTENT.value
        map["rechargeable_label"] = PlayModeReporter.joinLabels(descContent.savedTagInfos)
        map["rechargeable_intro"] = descContent.savedDesc
        EventTracker.getInstance().sendLog(
            "livesdk_guest_connection_apply",
            map,
            Room::class.java,
            EventParams::class.java
        )
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.4.kt
    override fun setVideoSource(type: Int, requestPage: String?, source: Int, taskName: String?) {
        // Logged-out users get no dialog.
        if (ServiceManager.getService(IUserService::class.java).user().isLogin()) {
            dataCenter.put("data_task_name_when_open_invite_panel", taskName)
            val dialog = LinkDialog.createBuilder(dataCenter, this).buildWithRoom(type, requestPage, source, getCurrentRoom())
            linkDialog = dialog
            if (dialog != null) {
                dialog.showSafely((context as FragmentActivity).supportFragmentManager, "LinkDialog")
            }
        }
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.4.kt
    override fun getMuteStates(): HashMap<String, Boolean> {
        // Returns the live interactStates map, null values included.
        return interactStates
    }
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.5.kt
    var layoutManager: LinkLayoutManager? = null

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.5.kt
    override fun onRtcStartSuccess() {
        super.onRtcStartSuccess()
        val target = LinkInRoomDataHolder.inst().sytatoInfo
        if (target != null) {
            // The link target's streams and the anchor's streams are switched in opposite ways
            if (target.useBackupStream) {
                rtcManager?.muteRemoteVideo(target.sytatoId, false)
                rtcManager?.muteRemoteAudio(target.sytatoId, false)
                rtcManager?.muteRemoteVideo(dataHolder.anchorSytatoId, true)
                rtcManager?.muteRemoteAudio(dataHolder.anchorSytatoId, true)
            } else {
                rtcManager?.muteRemoteVideo(target.sytatoId, true)
                rtcManager?.muteRemoteAudio(target.sytatoId, true)
                rtcManager?.muteRemoteVideo(dataHolder.anchorSytatoId, false)
                rtcManager?.muteRemoteAudio(dataHolder.anchorSytatoId, false)
            }
        }
        linkRoomView?.onStart()
        // A match apply handles the start with false once and clears the flag; otherwise the start
        // is handled only when the user is not yet online.
        if (LinkInRoomDataHolder.inst().matchApply) {
            handleLinkStart(false, "match apply")
            LinkInRoomDataHolder.inst().matchApply = false
        } else if (!getLinkUserCenter().isOnline(KtvLinkHelper.getCurrentUserId())) {
            handleLinkStart(true, "normal start")
        }
        val videoView = guestVideoView
        if (videoView != null) {
            val selfId = LinkInRoomDataHolder.inst().selfInteractId
            // The camera cover shows when the surface's video is off; with video on, the surface
            // is stored and bound.
            updateCameraCover(selfId ?: "", !videoView.isVideoOn())
            if (videoView.isVideoOn()) {
                guestViewMap[LinkInRoomDataHolder.inst().selfInteractId] = videoView.getSurfaceView()
                linkRoomView?.bindSurface(LinkInRoomDataHolder.inst().selfInteractId, videoView.getSurfaceView())
            }
            // The beauty tip is shown only once
            if (LinkApplyHolder.inst().applyType == 1 && LiveSettingKeys2.LINK_BEAUTY_TIP.value && BeautyChecker.isAvailable()) {
                LiveSettingKeys2.LINK_BEAUTY_TIP.value = false
                ToastUtils.showResToast(R.string.garvinia_interact_beauty_tip)
            }
        }
        // A new link starts as not ended by the guest, and the scene timer restarts.
        disconnectRequested = false
        lastSwitchTime = System.currentTimeMillis()
        // The layout follows the scene state: 12 switches when not already there, or replays as a
        // play-mode change when the team fight view needs a refresh; 8 and 13 switch only when the
        // link type differs.
        val scene = (holder?.getSceneState()?.value as SceneInfo?)?.getScene()
        if (scene != null) {
            val sceneType = scene.sceneType
            if (sceneType == 12) {
                if (linkType != 12) {
                    switchScene(12, 0, false, false, false, "rtcStartSuccess")
                } else if (needTeamFightRefresh()) {
                    switchScene(12, 0, true, false, false, "teamFightRtcStartSuccess")
                }
            } else if (sceneType == 8 && linkType != 8) {
                val layoutConfig = scene.layoutConfig
                // The seat count defaults to 8; fifteen-seat layouts win over ten-seat ones
                // because they are checked first.
                var seatCount = 8
                when {
                    SeatCountHelper.needsFifteenSeats(layoutConfig) -> {
                        seatCount = 15
                    }
                    SeatCountHelper.needsTenSeats(layoutConfig) -> {
                        seatCount = 10
                    }
                }
                switchScene(8, seatCount, false, false, false, "rtcStartSuccess")
            } else if (scene.sceneType == 13 && linkType != 13) {
                switchScene(13, 0, false, false, false, "rtcStartSuccess")
            } else {
                LogUtils.info(
                    "garvinia_link_video",
                    "rtcStartSuccess no switchScene ${KtvLinkHelper.getCurrentScene()} $linkType ${linkRoomView}"
                )
            }
        }
        if (BraveVelConfig.isEnabled()) {
            ServiceManager.getService(IRechargeService::class.java).rechargeCenter().sync()
        }
        battleWidget?.let {
            if (InteractHelper.isGuestBattleEnabled()) {
                LokiResourceLoader.preload("garvinia_guest_battle_loki_crown", it.loadScope)
                LokiResourceLoader.preload("garvinia_guest_battle_loki_heart_break", it.loadScope)
            }
        }
        val selfInteractId = LinkInRoomDataHolder.inst().selfInteractId
        if (selfInteractId.isNullOrEmpty()) {
            // The connection timer starts for the self interact id, or is reset when there is
            // none.
            connectionTimer.reset()
        } else {
            connectionTimer.start(selfInteractId)
        }
        val linkWatcher = getLinkWatcher()
        linkWatcher?.start()
        onLinkStateChanged("rtcStartSuccess")
        getLinkSession()?.setConnected(true)
        val paramsOfEvent = hashMapOf("live_type" to "video_live")
        paramsOfEvent["function_type"] =
            if (InteractHelper.isPartyMode()) "party" else "radio"
        if (applyTracker.action == "apply") {
            when (applyMaxCount) {
                101 -> {
                    paramsOfEvent["request_page"] = "seat"
                }
                102 -> {
                    paramsOfEvent["request_page"] = "bottom"
                }
                103 -> {
                    paramsOfEvent["request_page"] = "popup"
                }
                110 -> {
                    paramsOfEvent["request_page"] = "task"
                }
                111 -> {
                    paramsOfEvent["request_page"] = "top"
                }
                112 -> {
                    paramsOfEvent["request_page"] = "apply_panel"
                }
                113 -> {
                    paramsOfEvent["request_page"] = "card"
                }
                else -> {
                }
            }
        }
        val taskName = LinkInRoomDataHolder.inst().taskName
        if (!TextUtils.isEmpty(taskName)) {
            paramsOfEvent["is_task"] = "1"
            paramsOfEvent["activity_name"] = taskName
        }
        val dataHolderInstance = LinkInRoomDataHolder.inst()
        if (dataHolderInstance.applySource == ApplySource.MATCH.value) {
            paramsOfEvent.put(
                "request_page",
                LinkInRoomDataHolder.inst().matchType.value
            )
        }
        paramsOfEvent["connect_type"] = applyTracker.action
        paramsOfEvent["type"] = applyTracker.action
        if (applyTracker.action == "apply") {
            paramsOfEvent["is_approve_needed"] = if (autoApprove) "0" else "1"
        }
        val devices: List<ApplyRequest>? = InteractHelper.getApplyRequests()
        LinkLogHelper.appendSceneParams(paramsOfEvent, linkType, !(devices == null || devices.isEmpty()))
        if (!(devices == null || devices.isEmpty())) {
            paramsOfEvent["from_request_type"] = fromPage
            LinkLogHelper.appendApplyRequests(paramsOfEvent, devices)
        }
        val userCenter = linkUserInfoCenter
        if (userCenter == null) {
            paramsOfEvent["link_cnt"] = "0"
        } else {
            paramsOfEvent["link_cnt"] = KtvLinkHelper.getAppLogLinkCount(userCenter).toString()
        }
        paramsOfEvent["is_candidate"] = if (cameraOpenPending) "1" else "0"
        paramsOfEvent["is_fans_guide"] =
            if (applyPending) "1" else "0"
        LinkLogHelper.appendCurrentScene(
            paramsOfEvent,
            ServiceManager.getService(IInteractService::class.java).getCurrentScene()
        )
        LinkLogHelper.appendRoomParams(paramsOfEvent)
        LinkLogHelper.appendAnchorParams(paramsOfEvent)
        paramsOfEvent["is_camera_open"] = if (isCameraOpen()) "1" else "0"
        paramsOfEvent["is_rechargeble"] = if (BraveVelConfig.isEnabled()) "1" else "0"
        if (BraveVelConfig.isEnabled()) {
            paramsOfEvent["recharge_mode"] = "normal"
            paramsOfEvent["recharge_price"] = LiveSettingKeys2.VIDEO_TALK_PAID_COUNT.value.toString()
        }
        LinkLogHelper.appendLinkerParams(paramsOfEvent, true)
        paramsOfEvent["previous_page"] = MatchReporter.getPreviousPage()
        if (MatchReporter.isHomePageFresh()) {
            paramsOfEvent["is_homepage_fresh"] = "1"
            LinkLogHelper.appendHomepageParams(paramsOfEvent)
        }
        LinkLogHelper.appendEnterParams(paramsOfEvent)
        val circleInfo = getCurrentRoom()?.circleInfo
        if (circleInfo != null) {
            circleInfo.circleName?.let { paramsOfEvent["circle_name"] = it }
        }
        paramsOfEvent["is_full"] = if (cameraOpenPending) "1" else "0"
        LinkLogHelper.appendSeatParams(paramsOfEvent)
        val isQuickInvite = dataCenter.get("data_link_mic_is_quick_invite", false)
        paramsOfEvent["is_quick_invite"] = if (isQuickInvite) "1" else "0"
        paramsOfEvent["match_enter_from"] =
            MatchReporter.getEnterFrom()
        // Source user recorded by the link user log filter
        val userLogFilter = EventTracker.getInstance().getFilter(LinkUserLog::class.java) as? UserLogFilter
        if (userLogFilter != null) {
            val fromUserId = userLogFilter.fromUserId
            if (!fromUserId.isNullOrEmpty()) {
                paramsOfEvent["from_user_id"] = fromUserId
            }
            val fromUserType = userLogFilter.fromUserType
            if (!fromUserType.isNullOrEmpty()) {
                paramsOfEvent["from_user_type"] = fromUserType
            }
        }
        LinkLogHelper.appendGuestParams(paramsOfEvent)
        // For invites, from_user_id is the inviter id kept by onInviteMessage; the user type is
        // anchor when the tracker's inviter and anchor ids match, else admin.
        if (applyTracker.action == "invite") {
            paramsOfEvent["from_user_id"] = applyTracker.timeStamp.toString()
            val trace = applyTracker
            if (trace.inviterId == trace.anchorId) {
                paramsOfEvent["from_user_type"] = "anchor"
            } else {
                paramsOfEvent["from_user_type"] = "admin"
            }
        }
        LinkLogHelper.appendRequestPage(
            paramsOfEvent,
            applyMaxCount
        )
        seatManager?.let {
            LinkLogHelper.appendSeatLayout(paramsOfEvent, it.getLayoutName(it.getLayoutMode()))
        }
        LinkLogHelper.appendCameraParams(paramsOfEvent)
        paramsOfEvent["seat_fit_status"] = if (LinkLogger.isSeatFitOn()) "on" else "off"
        if (GuestListHelper.isPreLinkEnabled(false, true)) {
            paramsOfEvent["is_pre_link"] = "1"
        } else {
            paramsOfEvent["is_pre_link"] = "0"
        }
        LinkLogHelper.appendAudienceParams(paramsOfEvent)
        paramsOfEvent["ordering_mode"] =
            if (LiveSettingKeys2.AUDIENCE_APPLY_SORT_MODE.value == 41) "money_first" else "time_first"
        val holderForApply = LinkInRoomDataHolder.inst()
        val matchMetaData = holderForApply.applyInfo
        if (matchMetaData != null) {
            paramsOfEvent["money"] = matchMetaData.money.toString()
            val rank = matchMetaData.rank
            paramsOfEvent["top_r"] =
                if (rank == 1L) "top1" else if (rank == 2L) "top2" else if (rank == 3L) "top3" else "null"
            paramsOfEvent["relationship"] = matchMetaData.user?.relationship.toString()
            paramsOfEvent["contribution_level"] =
                matchMetaData.user?.getLevel().toString()
            // applyTime is in seconds, the other timestamps in milliseconds
            var watchDuration = ((matchMetaData.applyTime * 1000) - sytatoId) / 1000
            // Clamps to 0 when the difference is negative or when sytatoId was never set (0 or
            // less), so the log never reports a negative watch time.
            if (watchDuration < 0 || sytatoId <= 0) {
                watchDuration = 0
            }
            paramsOfEvent["watch_duration"] = watchDuration.toString()
            var waitingDuration =
                (System.currentTimeMillis() - (matchMetaData.applyTime * 1000)) / 1000
            if (waitingDuration < 0) {
                waitingDuration = 0
            }
            paramsOfEvent["waiting_duration"] = waitingDuration.toString()
            paramsOfEvent["connect_order"] =
                matchMetaData.connectOrder.toString()
        }
        LinkReportHelper.putExtraInfo(paramsOfEvent)
        EventTracker.getInstance().sendLog(
            "livesdk_guest_connection_success",
            paramsOfEvent,
            Room::class.java,
            LinkUserLog::class.java
        )
        // applyPending is cleared only after it was logged as is_fans_guide.
        applyPending = false
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.5.kt
    override fun createLinkView(priority: String): LinkWindow {
        // Apply types 1 and 3 create a decorated view.
        val isDecor = LinkApplyHolder.inst().applyType == 1 ||
                LinkApplyHolder.inst().applyType == 3
        val liveEvroNexView =
            ServiceManager.getService(IBroadcastService::class.java).createEvroNexView(
                context,
                priority,
                isDecor,
                this
            )
        liveEvroNexView.setCallback(object : IVideoTalkView.Callback() {})
        // The new view becomes guestVideoView, which the camera and media methods above read.
        this.guestVideoView = liveEvroNexView
        this.permissionCheckWidget?.bindEvroNexView(liveEvroNexView)
        return liveEvroNexView
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.5.kt
    override fun onApplyCanceled(reqFrom: String) {
        // The apply type and id are reset; cancels caused by paid changes or low balance skip the
        // toast.
        LinkApplyHolder.inst().setApplyType(0)
        LinkInRoomDataHolder.inst().applyId = ""
        if (reqFrom != "paid_change" && reqFrom != "low_balance_for_paid_link") {
            ToastUtils.showToast(ResUtil.getString(R.string.garvinia_interactive_apply_canceled))
        }
    }
    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    override fun getPaidHolder(): BraveVelTimer {
        return linkStateHolder
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    override fun isUserOnline(userId: Long): Boolean {
        // Only play mode 13 can return true, and only when the first enlarged audience is the
        // given user.
        val playModes = linkRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.playModes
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

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    fun showExitConfirmIfNeeded(task: Runnable?, disconnect: Boolean): Boolean {
        // Returns true only when it showed the confirm dialog; a match result or a distribute flag
        // set to true skips the dialog.
        val matchViewModel = getViewModel("ChatMatchWidget", ChatMatchViewModel::class.java)
        if (matchViewModel?.matchResultLiveData?.value != null) {
            return false
        }
        val eventParams = EventTracker.getInstance().getFilter(EventParams::class.java)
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
        // Only link state 2 shows the dialog; other states return false.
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
                            // Confirming stores the task for onDisconnected and leaves the link
                            // normally.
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

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    override fun onBackground() {
        val rtcEngine = rtcManager
        if (rtcEngine != null) {
            // Local video is muted when not in scene 13, not the singer, and the surface exists
            // and is not released.
            val enableVideo = linkType != 13 && !KtvLinkHelper.isCurrentUserSinger() &&
                guestVideoView != null && !guestVideoView!!.isReleased()
            rtcEngine.setLocalVideoMuted(enableVideo)
        }
        // With the background notice shown, capture stops and the stop is reported.
        if (captureAudioNotified) {
            guestVideoView?.getLiveStream()?.stopVideoCapture()
            SytaToReporter.reportLivecoreStop(
                LinkInRoomDataHolder.inst(),
                "background_start"
            )
        }
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    fun hasPlayMode4(): Boolean {
        // Reads the shared room view model; missing data counts as no mode 4.
        val invoke = LiveRoomViewModel.getOrCreate()
        val receiver = invoke?.evroNexRoomSubScene?.value
        val playModes = receiver?.currentScene?.playModes ?: emptyList<Int>()
        return playModes.contains(4)
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    fun needRebuildLinkRoomView(): Boolean {
        // A rebuild is needed when mode 14 and a VideoTeamWidget view disagree; with no sub scene
        // none is needed.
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

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    fun refreshBraveVelWidget() {
        val getpaid = braveVelWidget
        if (getpaid == null) {
            return
        }
        getpaid.refresh()
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    fun initLinkRoomView(scene: List<Int>?) {
        // Checks run in the order 13, 6, 2, 4 and the first match wins; otherwise
        // RoomWindowCallback is built on cameraroom_layout.
        clearLinkRoomView()
        if (SytatoRoomChecker.hasType13(scene)) {
            contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.VISIBLE
            linkRoomView =
                KtvGuestEnlargeWindowManager(getRoom(), false, contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout, context, dataCenter, this, this, null, contentView.findViewById<FrameLayout>(R.id.voice_chat_interact_emoji_container))
            return
        }
        if (SytatoRoomChecker.hasType6(scene)) {
            linkRoomView = getChallengeWindowManager()
            return
        }
        if (SytatoRoomChecker.hasType2(scene)) {
            contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.VISIBLE
            linkRoomView = VideoCameraRoomWindowManagerV2(getRoom(), false, contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout, context, dataCenter, this, this, null, contentView.findViewById<FrameLayout>(R.id.voice_chat_interact_emoji_container))
            return
        }
        if (SytatoRoomChecker.hasType4(scene)) {
            contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.GONE
            contentView?.findViewById<View>(R.id.cameraroom_layout)?.visibility = View.VISIBLE
            linkRoomView = EvroNexWindowManager(getRoom(), false, contentView.findViewById<View>(R.id.cameraroom_layout) as ConstraintLayout, context, dataCenter, this, this, null, contentView.findViewById<FrameLayout>(R.id.voice_chat_interact_emoji_container))
            return
        }
        contentView?.findViewById<View>(R.id.cameraroom_layout)?.visibility = View.VISIBLE
        linkRoomView = RoomWindowCallback(getRoom(), false, contentView.findViewById<View>(R.id.cameraroom_layout) as ConstraintLayout, context, dataCenter, this, this)
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    fun getApplyDialog(): GuestApplyDialog {
        return getGuestApplyDialog()
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    fun getPermissionGuarantor(): InteractPermissionGuarantor {
        // The guarantor is created on the first call.
        return userCenter.value
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    override fun getLinkMode(): Int {
        return 8
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    override fun getRoomScene(): Int {
        return 16
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    override fun getSpm(): String {
        return "a100.a100.a178"
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    override fun onLinkStateUpdated() {
        val engine = rtcManager
        // Audio is switched off with the reason live_end.
        engine?.switchAudioState(false, "live_end")
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    override fun onSilenced() {
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    override fun onApplyFailed(error: Throwable) {
        // A failure while cameraOpenPending is set shows the auto-apply text; otherwise the error
        // itself is shown.
        super.onApplyFailed(error)
        if (cameraOpenPending) {
            ToastUtils.showResToast(R.string.garvinia_live_interact_auto_apply_join_failed)
        } else {
            ErrorToaster.showError(context, error)
        }
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    override fun invalidateSei() {
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    override fun onBraveVelConfigChanged(linkListMessage: LinkUserListMessage) {
        LogUtils.info("garvinia_link_paid", "braveVelConfigChanged $linkListMessage")
        val braveVelConfig = linkListMessage.braveVelConfig
        // When paid links turn on, a linked guest leaves with paid_change, a reason onCancelError
        // and onApplyCanceled both stay quiet for, and the config text is shown.
        if (braveVelConfig != null && braveVelConfig.enabled) {
            if (LinkPlayerState.inst().isInLink()) {
                linkService?.leaveLink("paid_change")
                val tips = braveVelConfig.content
                if (tips != null && tips.isNotEmpty()) {
                    ToastUtils.showToast(braveVelConfig.content)
                }
            }
        }
    }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    override fun pause() { }

    // ---- from liveinteract/videotalk/widget/EvroNexRoomGuestWidget.6.kt
    override fun onLinkStateUpdate(linkMessage: LinkerMessage) {
        // After the base class, an anchor stream switch flips between the backup stream and the
        // anchor, the same way onRtcStartSuccess does.
        super.onLinkStateUpdate(linkMessage)
        val backupStreamSwitchConfig = linkMessage.anchorStreamSwitchContent
        if (backupStreamSwitchConfig != null) {
            val holder = LinkInRoomDataHolder.inst()
            val sytatoInfo = holder.sytatoInfo
            if (sytatoInfo != null) {
                // Play either the guest's backup stream or the anchor's stream
                sytatoInfo.useBackupStream = backupStreamSwitchConfig.useBackupStream;
                if (sytatoInfo.useBackupStream) {
                    rtcManager?.muteRemoteVideo(sytatoInfo.sytatoId, false);
                    rtcManager?.muteRemoteAudio(sytatoInfo.sytatoId, false);
                    rtcManager?.muteRemoteVideo(dataHolder.anchorSytatoId, true);
                    rtcManager?.muteRemoteAudio(dataHolder.anchorSytatoId, true);
                    val linkId = sytatoInfo.sytatoId
                    // The surface saved by onLinkSurfaceAdded for the unmuted id is bound again in
                    // the room view, if one was saved.
                    if (linkId != null && surfaceViews[linkId] != null) {
                        linkRoomView?.bindView(linkId, surfaceViews[linkId]);
                    }
                } else {
                    rtcManager?.muteRemoteVideo(sytatoInfo.sytatoId, true);
                    rtcManager?.muteRemoteAudio(sytatoInfo.sytatoId, true);
                    rtcManager?.muteRemoteVideo(dataHolder.anchorSytatoId, false);
                    rtcManager?.muteRemoteAudio(dataHolder.anchorSytatoId, false);
                    val anchorId = dataHolder.anchorSytatoId
                    if (anchorId != null && surfaceViews[anchorId] != null) {
                        linkRoomView?.bindView(anchorId, surfaceViews[anchorId]);
                    }
                }
            }
        }
    }
    /**
     * Holds the shared redirect field that the PatchProxy checks read, and the two log tags.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val TAG = "EvroNexRoomGuestWidget"
        private const val VIDEO_TALK_LOG_TAG = "video_talk"
    }
}
