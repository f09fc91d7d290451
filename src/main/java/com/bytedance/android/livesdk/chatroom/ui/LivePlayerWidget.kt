/*
 * Runs the video player area of a live room as a recyclable widget. onBind saves or clears the
 * shared player's render layout, registers room and player LiveData observers, and moves a shared
 * player's render view in behind a snapshot cover. It also sets up the cropper and the background.
 * When readyToPlay fires, eventObserver subscribes to the client's event hub, and those events
 * lead into onPlaying, resizeVideoView and the background cover methods. resizeVideoView settles a
 * video size, picks top margin, scale type and gravity, and shares the results through dataCenter
 * keys. Lifecycle overrides resume, mute or schedule a delayed background stop, and most methods
 * first let PatchProxy answer in their place.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.player.api.PlayerManager
import app.player.api.PlayerEventHub
import app.live.callback.SeiListener
import app.core.ServiceManager
import app.common.util.LiveTypeHelper
import app.live.sdk.media.PlayerHideCallback
import app.overlay.ui.PlaybackControl
import app.overlay.ui.PlayerView
import live.room.core.LiveRoomController
import live.room.core.LiveRoomListener
import app.audio.focus.NetworkHintTimers
import app.live.ticketsale.PaidLiveUtils
import app.live.interaction.AudioStallObserver2
import app.live.interaction.AudioStallObserver
import app.live.interaction.LivePlayerLayout
import com.bytedance.android.livesdk.chatroom.ui.MultiAnchorServiceProvider
import app.live.interaction.OrientationChangeObserver
import app.live.interaction.PaidLiveWatchEndView
import app.live.interaction.PkStreamLayoutManager
import app.live.sdk.ui.chatroom.player.PlayCompleteObserver
import app.live.interaction.PlaybackResumeObserver
import app.live.interaction.PlayerStopObserver
import app.live.interaction.PkBufferObserver
import androidx.lifecycle.MutableLiveData
import java.nio.ByteBuffer
import app.live.sdk.ui.chatroom.player.PlayerErrorObserver
import app.live.sdk.ui.chatroom.player.PlayerMuteObserver
import app.live.interaction.PlayerResumeObserver2
import app.live.interaction.ResolutionSwitchObserver
import app.live.interaction.SeiChangeObserver
import app.live.interaction.StreamStallMonitor
import app.live.interaction.PlayerTimeObserver
import app.live.sdk.ui.chatroom.player.VideoSizeChangedObserver
import app.live.interaction.VideoSurfaceViewParams
import app.live.interaction.VideoViewParams
import app.common.image.ChatFilterConfig
import app.common.image.LiveRoomStateHolder
import live.room.enter.RoomSession
import app.live.background2.LiveBackgroundOpt
import app.live.sdk.ui.statusbar.StatusBarFixHelper
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.android.livesdkapi.roomplayer.IPaidLiveBusiness
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref
import android.os.Build
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.common.utility.UIUtils
import app.logging.LogUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.ui.util.IntervalTimer
import app.common.util.rx.AutoDisposeHelper
import app.common.util.notch.VendorCompatUtils
import app.base.AppContextHolder
import com.bytedance.common.utility.NetworkUtils
import app.live.room.VsPlayerContext
import app.live.core.room.chat.background.BackgroundTracker
import app.live.interaction.PlayerStatusChecker
import live.floatwindow.FloatWindowGuide
import app.prefs.LiveSettingKeys2
import app.live.core.room.preview.bitmap.SmoothBitmapChecker
import live.room.core.LiveEventReporter
import app.live.model3.LiveMode
import message.type.MessageType
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import android.os.Bundle
import com.bytedance.android.livehostapi.platform.IHostAction
import app.core.ServiceLocator
import app.flags.LiveFeatureToggles
import app.live.common2.RoomBundleFactory
import app.ui.util.monitor.SharedPlayerCounter
import java.lang.reflect.Method
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.bytedance.android.livesdkapi.view.SurfaceRenderView
import com.bytedance.android.livesdkapi.view.TextureRenderView
import live.base.robust.JsonUtils
import app.live.feature.LiveFeatureFlags
import app.live.stats.RoomParamsReporter
import app.common.util.dpToPxInt
import app.monitor.MonitorReporter
import k.o.y_2
import android.view.TextureView
import android.widget.LinearLayout
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.common.utility.Logger
import appnav.GsonHelper
import app.common.util.ImageLoader
import app.live.interaction.FirstFrameObserver
import app.live.interaction.IllegalStatusObserver
import app.live.interaction.ImageLoadCallback
import app.live.interaction.ImageLayoutObserver
import app.live.interaction.PlayerConfigObserver
import app.live.interaction.PlayerRefreshObserver
import app.live.interaction.PlayerRefreshTask
import app.live.interaction.PlayerResumeObserver
import app.live.interaction.ReplayObserver
import app.live.interaction.RoomChangeObserver
import app.live.interaction.VideoSizeLayoutListener
import app.live.interaction.VideoViewCropper
import app.ui.util.BlurProcessor
import app.ui.util.DeviceUtils
import kotlin.math.abs
import android.os.SystemClock
import app.audio.focus.PlaybackTimer
import app.common.util.ScreenUtils2
import app.common.util.ScreenUtils3
import app.live.room.config.CropSeiData
import live.room.core.RoomIdentity
import live.room.core.RoomInfo
import live.room.core.getInstance
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import android.content.pm.ActivityInfo
import android.graphics.Color
import com.ss.ugc.live.sdk.message.data.IMessage
import app.live.room.LiveRoomViewModel
import app.live.banner.BannerViewHost
import app.live.events.ModeState
import app.live.events.ValuePayload
import app.live.message.RoomBackgroundMessage
import app.common.util.isAnyOf
import app.live.model3.EnterExtra
import android.content.Context
import android.util.Log
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import kotlin.jvm.functions.Function0
import live.floatwindow.FloatViewManager
import app.live.interact.pk.ComponentsOption
import app.live.interact.pk.PkProgressBarOption
import app.live.interact.pk.PkWidgetHost
import app.live.interact.pk.StatusBarOption
import app.live.interact.pk.StreamTransferParam
import app.live.layout3.DeviceLayout
import app.live.player.state2.LinkPlayerState
import app.ui.util.DisplayUtils
import app.live.room.callback.RoomStatus
import live.room.core.EndRoomInfo

/**
 * Besides the widget lifecycle, the class receives several kinds of callback. Room messages arrive
 * in onMessage, PK layout resets in onLayoutReset, and changes to the two dataCenter keys observed
 * at the end of onBind in onChanged. Room engine callbacks also arrive here, and most of those are
 * empty in this class.
 */
class LivePlayerWidget constructor(session: RoomSession) :
  LiveRecyclableWidget(), OnMessageListener,
  PkStreamLayoutManager.PkLayoutCallback, Observer<KVData>, LiveRoomListener {

  /**
   * Read only as a null check. While it is set, onPlaying and onSeiSize also publish
   * cmd_video_orientation_changed to dataCenter after they re-lay out the video.
   */
  var dataSource: SeiListener? = null

  /**
   * Must be assigned before onBind runs. getPlayerClient, requirePlayerView and nearly all layout
   * code read it, and reading a lateinit property before assignment throws
   * UninitializedPropertyAccessException.
   */
  lateinit var playerView: AbsLivePlayerView
  var backgroundView: HSImageView? = null
  var foregroundView: View? = null
  var containerView: ViewGroup? = null
  var blackBackgroundView: View? = null
  /**
   * Invoked with !! in loadSharedPlayer, loadSharePlayer, resumeStream and onResume. It must
   * therefore be set before any of those run, or they throw a NullPointerException.
   */
  var roomEngineProvider: (() -> LiveRoomController)? = null
  /**
   * The default asks the session on every call, so a replaced fragment is picked up. It is used
   * for the resumed, visible and hidden checks in the handler, the reporters and onResume.
   */
  var fragmentProvider: () -> Fragment = { session.fragmentProvider.invoke() }

  /**
   * Created in onBind as a VideoViewCropper over the render view. resizeVideoView reads its
   * cropped mediaInfo, the reset observer changes its options, and onConfigurationChanged unpauses
   * it.
   */
  var playSource: PlaybackControl? = null
  /**
   * Taken from the hosting context in onBind when that context implements PlayerHideCallback.
   * hideBackground and the audio branch of onPlaying call onHide on it.
   */
  var hideCallback: PlayerHideCallback? = null

  var stateHolder: LivePlayerLayout? = null

  var isFirstFrame = false

  val layoutHelper = LiveRoomStateHolder()

  /**
   * Set from the app resources in onBind and replaced in onConfigurationChanged. It is passed to
   * VendorCompatUtils.notchHeightFor by isPipSupported and by the notch layout listener in
   * resizeVideoView.
   */
  var configuration: Configuration? = null
  /**
   * Holds the snapshot cover: an ImageView laid over playerView while a shared player's render
   * view takes over, together with the bitmap it shows. showWatchBackStream removes the view and
   * recycles the bitmap.
   */
  var backgroundImage: ImageView? = null
  var snapshotBitmap: Bitmap? = null
    var lastResumeTime: Long = 0L
    /**
     * When true, resumeStream sends a resumeWhenInteract monitor event before it restarts the
     * pull.
     */
    var isInteracting = false
    /** Why the last quality switch was made (from the switch event). */
    @JvmField
    var switchReason: String? = null
    /**
     * checkStreamType searches this text for the version marker. resizeVideoView captures it
     * before layout and hands it to switchOrientation when the multi-anchor view takes over.
     */
    var extraJson: String? = null
  val liveDataHelper = ChatFilterConfig()

  companion object {
    // The patch redirect passed by every PatchProxy.proxy call in this class. When a call reports
    // isSupported, the patch's result is used and the normal body is skipped.
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }

  /**
   * Built on first access and reused afterwards: the paid-live watch-end layer. Its component
   * getter reads the paid-live business and the render view through the widget on each call, so
   * the layer follows a change of player client.
   */
  private val liveStateVm = lazy {
    val result = PatchProxy.proxy(
        arrayOf<Any?>(),
        this, changeQuickRedirect, false, 42434
    )
    if (result.isSupported) {
      return@lazy result.result as PaidLiveWatchEndView
    }
    return@lazy PaidLiveWatchEndView(
        context, dataCenter,
        object : PaidLiveWatchEndView.RoomComponentGetter {
          private var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

          override fun getPaidLiveBusiness(): IPaidLiveBusiness? {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42432)
            return if (result.isSupported)
              result.result as IPaidLiveBusiness?
            else this@LivePlayerWidget.getPaidLiveBusiness()
          }

          override fun getRenderView(): PlayerView? {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42433)
            return if (result.isSupported)
              result.result as PlayerView?
            else requirePlayerView()?.renderView
          }
        }
    )
  }

  /**
   * Evaluated once, on first read. It is true when the paid-live business reports a paid live at
   * that moment, and a later change in paid state is not seen. isAutoRotateEnabled reads it to
   * decide blurring, unblurring and the black layer background in the paid-live paths.
   */
  val autoRotateEnabled =
      lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            42468
        )
        if (result.isSupported) {
          return@lazy result.result as Boolean
        }
        getPaidLiveBusiness()?.isPaidLive() ?: false
      }

    /**
     * Written only through setHorizontalLayout. A horizontal layout keeps video rendering on in
     * updateAudioBlackFrame.
     */
    var isHorizontalLayout: Boolean = false
        private set
  var isMuted = false
  var isBackground = false
    private set
  /**
   * For audio streams, updateAudioBlackFrame stores here the last disable-render value it sent to
   * the client. It calls the client again only when the newly computed value differs from this
   * one.
   */
  var isLandscape = false
  var isPendingResize = false
  /**
   * Set in onPause. It is true only when the event hub was stopped and the room view model is in
   * episode stage two. onResume then skips resumeStream, and it also skips the auto-start block.
   */
  var isReleased = false
  /**
   * The client whose paid-live event hub loadLiveData last subscribed to. It is compared with the
   * current client so that observers move only when the client actually changes.
   */
  private var playerClient: ILivePlayerClient? = null
  /**
   * Index handed to the PK grid helper's pad layout and PK grid layout; -1 is its starting value.
   */
  var currentIndex = -1
  /**
   * Multi-anchor view host, created on first use. checkStreamType, setupPlayerView and
   * switchOrientation drive it, and resizeVideoView asks whether it is showing.
   */
  private val playerController = lazy<PkWidgetHost> { MultiAnchorServiceProvider() }
  /**
   * Main-thread handler for the delayed background-timeout message that onPause posts. onResume
   * removes that message, and onReleaseData clears every pending message and callback.
   */
  val mainHandler: Handler =
      object : Handler(Looper.getMainLooper()) {
        private var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        override fun handleMessage(msg: Message) {
          if (PatchProxy.proxy(
                  arrayOf<Any?>(msg),
                  this,
                  changeQuickRedirect,
                  false,
                  42469
              ).isSupported
          ) {
            return
          }
          super.handleMessage(msg)
          // 38: the room stayed in the background too long
          if (msg.what == 38) {
            // Acts only if the room service's current room is still this session's room and the
            // fragment is not resumed when the delay ends. Otherwise the message is ignored.
            val currentRoom = ServiceManager.getService(IRoomService::class.java).currentRoom
            if (currentRoom != null && currentRoom.id == session.roomId) {
              if (!(fragmentProvider.invoke().isResumed)) {
                LiveBackgroundOpt.logInfo("handlemessage endroom BACKGROUND_TIMEOUT")
                (session.dataCenter?.get("data_message_manager", null as IMessageManager?))?.stopMessage(false)
                PlayerManager.getOrCreatePlayerContext(session.roomId, session.pseudoLiving)
                    .stop(false, false)
                session.isStoppedInBackground = true
                val tracker = EventTracker.getInstance()
                tracker.sendLog(
                    "livesdk_backgroud_cut",
                    HashMap<String, String>().apply {
                      this["network_type"] = NetworkUtils.getNetworkAccessType(AppContextHolder.getContext())
                      this["timeout"] = "1"
                      this.putAll(LiveTypeHelper.buildInteractParams(currentRoom))
                    },
                    Room::class.java, EventParams::class.java
                )
              }
            }
          }
        }
      }
  /**
   * Kept by registerMessageListener so that onReleaseData can remove this listener and onResume
   * can restart messages.
   */
  var messageManager: IMessageManager? =
      null
  /**
   * Registered with observeForever on the event hub's reset LiveData and removed in onDestroy. Any
   * non-null value, true or false, triggers a reset: the cropper options change, the cover is
   * shown, the player view is hidden and the switching flags are cleared.
   */
  val playingObserver =
      Observer<Boolean?> { isReset: Boolean? ->
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    isReset
                ),
                this,
                changeQuickRedirect,
                false,
                42436
            ).isSupported
        )
            return@Observer
        if (isReset == null) return@Observer
        logDebug("resetPlayerWidget")
        playSource?.setOptions(false, true)
        // The render view is reset only when no pull-share URL is present. With a URL, the URL
        // argument is removed from the fragment and the pull-share start flag is cleared instead,
        // so the URL is not reused.
        playerView.renderView.takeIf { session.pullShareUrl.isNullOrEmpty() }?.reset()
        if (!session.pullShareUrl.isNullOrEmpty()) {
          fragmentProvider.invoke().arguments?.remove("live.intent.extra.PULL_SHARE_URL")
          session.isPullShareStarted = false
        }
        session.events.playerReset.value = true
        showBackgroundCover("reset player")
        // Hiding the player view is skipped while the activity is finishing.
        val activity = context as? Activity
        if (activity != null && !activity.isFinishing) {
          playerView.visibility = View.GONE
        }
        // Clearing isSwitching and action_switch_live_resolution ends any quality switch, so the
        // next start in eventObserver may show the cover again.
        session.isSwitching = false
        dataCenter?.put("action_switch_live_resolution", false)
      }
  /**
   * Registered with observeForever on readyToPlay. On true, with a player client, every event hub
   * observer is attached under the client's lifecycle owner, so each observer ends with that
   * client. renderViewChanged and playing are checked first, so a client that is already bound or
   * playing is caught up immediately.
   */
  val eventObserver =
      Observer<Boolean?> { isReady: Boolean? ->
        if (PatchProxy.proxy(
                arrayOf<Any?>(isReady),
                this,
                changeQuickRedirect,
                false,
                42467
            ).isSupported
        )
            return@Observer
        if (isReady == true && getPlayerClient() != null) {
          val lifecycleOwner = getPlayerClient()!!.lifecycleOwner
          logDebug("registerPlayerEvent $lifecycleOwner")
          val eventHub = getPlayerClient()?.getEventHub() as? PlayerEventHub
          if (eventHub != null) {
            if (eventHub.renderViewChanged.value == true) {
              bindRenderView()
            }
            eventHub.renderViewChanged.observe(lifecycleOwner, PlayerResumeObserver2(this))
            if (eventHub.playing.value == true) {
              onPlaying()
            }
            eventHub.playing.observe(lifecycleOwner, PlayerStopObserver(this))
            eventHub.playComplete.observe(lifecycleOwner, PlayCompleteObserver(this))
            // The same BooleanRef, starting at true, goes to both the video size observer and the
            // SEI observer, so both read and write one shared flag.
            val isFirstVideoSize = Ref.BooleanRef()
            isFirstVideoSize.element = true
            eventHub.videoSizeChanged.observe(lifecycleOwner, VideoSizeChangedObserver(this, isFirstVideoSize))
            eventHub.seiUpdate.observe(lifecycleOwner, SeiChangeObserver(this, isFirstVideoSize))
            @Suppress("UNCHECKED_CAST")
            (eventHub.binarySeiUpdate as MutableLiveData<ByteBuffer>).observe(lifecycleOwner, PkBufferObserver<ByteBuffer>(this))
            eventHub.playerMute.observe(lifecycleOwner, PlayerMuteObserver(this))
            eventHub.playResume.observe(lifecycleOwner, PlaybackResumeObserver(this))
            eventHub.playerMediaError.observe(lifecycleOwner, PlayerErrorObserver(this))
            eventHub.resolutionSwitch.observe(lifecycleOwner, ResolutionSwitchObserver(this))
            // The stall start observer and the stall end monitor share stallStartTime, which
            // starts at 0. The end monitor also receives stallDurations, so one stall's start and
            // end meet in the same holders.
            val stallStartTime = Ref.LongRef()
            stallStartTime.element = 0L
            val stallDurations = ArrayList<Long>()
            eventHub.stallStart.observe(lifecycleOwner, PlayerTimeObserver<Boolean>(this, stallStartTime))
            eventHub.stallEnd.observe(lifecycleOwner, StreamStallMonitor<Boolean>(this, stallStartTime, stallDurations))
            eventHub.audioStallStart.observe(lifecycleOwner, AudioStallObserver())
            eventHub.audioStallEnd.observe(lifecycleOwner, AudioStallObserver2())
            // Unlike the observers above, this one is observed with the widget itself as owner
            // rather than the client's lifecycle owner.
            eventHub.videoSizeChanged.observe(this, OrientationChangeObserver(this))
            // observeForever is not tied to any lifecycle, so onDestroy removes playingObserver
            // from the hub of the client current at that time.
            eventHub.reset.observeForever(playingObserver)
          }
          if (!TextUtils.isEmpty(session.multiStreamData)) {
            checkFenneVanPreLoad()
          }
          requirePlayerView().visibility = View.VISIBLE
          // When the client is not playing yet, a start is requested. The cover is shown unless a
          // quality switch or a pull-share start is already under way.
          if (getPlayerClient()!!.getEventHub().playing.value != true) {
            session.events.playerStartRequested.value = true
            if (!session.isSwitching && !session.isPullShareStarted) {
              showBackgroundCover("start player")
            }
          }
          // Started on every ready event. onReleaseData resets these timers and releaseResources
          // cancels them.
          playerManager.startRetryTimers()
        }
      }
  /**
   * A no-op layout listener. resizeVideoView adds it to Surface or Texture render views, and
   * onReleaseData removes it.
   */
  val renderCallback = PlayerView.LayoutListener { _, _, _, _ -> }
  /**
   * Registered on the render view by resizeVideoView. Each bounds change builds view and surface
   * params from the new size, the current top margin and the view's x. They are written to
   * dataCenter only when they differ, by equals, from the stored view params, so repeated equal
   * layouts wake no listeners.
   */
  val layoutCallback =
      object : PlayerView.BoundsListener {
        private var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        override fun onBoundsChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
          if (PatchProxy.proxy(
                  arrayOf<Any?>(
                      width,
                      height, oldWidth, oldHeight
                  ),
                  this, changeQuickRedirect, false, 42460
              ).isSupported
          ) {
            return
          }
          // Nothing is published before the render view has a self view. Params that are not
          // FrameLayout params also end the callback just below.
          if (requirePlayerView().renderView.selfView == null) {
            return
          }

          val params =
              dataCenter?.get(
                  "live_render_view_params",
                  null as VideoViewParams?
              )
          val layoutParams =
              requirePlayerView().renderView
                  .layoutParams as? FrameLayout.LayoutParams ?: return

          val topMargin = layoutParams.topMargin
          if (isPortrait() && width <= height) {
            if (!session.skipResize) {
              val keepRatio = session.keepRatio
            }
          }
          ServiceManager.getService(IUserService::class.java).user().getCurrentUserId()
          val currentRoom = session.room
          if (currentRoom != null) {
            val roomOwnerId = currentRoom.ownerUserId
          }
          // For a 1080 by 607 render view at top margin 200 and x 0, both params carry 1080, 607,
          // 200 and 0.
          val newParams =
              VideoViewParams(
                  width,
                  height, topMargin, requirePlayerView().renderView.selfView.x
              )

          val newOneViewParams =
              VideoSurfaceViewParams(
                  width,
                  height, topMargin, requirePlayerView().renderView.selfView.x
              )

          if (newParams != params) {
            dataCenter?.put("live_render_view_params", newParams)
            dataCenter?.put("live_surface_view_params", newOneViewParams)
            // With the status bar fix setting on, the fix helper is told the player moved, but
            // only when the params changed.
            if (LiveConfigSettingKeys.LIVE_STATUS_BAR_FIX_CONFIG_MOVEPLAYER.value) {
              StatusBarFixHelper.onPlayerMoved()
            }
            // Under isPipSupported the width is also shared as the PK render view width and the
            // fold container width.
            if (isPipSupported()) {
              dataCenter?.put("data_pk_renderview_width", width)
              dataCenter?.put("fold_container_width", width)
            }
            // For paid rooms the watch-end layer is resized to the new render size and top margin,
            // so it keeps covering the video.
            if (PaidLiveUtils.isPaidRoom(session.room, session.arguments)) {
              liveStateVm.value.adjustLayoutParams(width, height, layoutParams.topMargin)
            }
          }
        }
      }

  val session = session
  val gridLayoutHelper = PkStreamLayoutManager(this)

  /**
   * Created in init. eventObserver starts the retry timers, onReleaseData resets them and
   * releaseResources cancels them all.
   */
  val playerManager: NetworkHintTimers

  init {
  playerManager = NetworkHintTimers()
  System.currentTimeMillis()
  }

  var isVisible = true
  var isPlayerActive = true

    var renderDisabled: Boolean = false
    /**
     * Dims the video background. From API 23 the dim colour becomes the view's foreground
     * drawable. Older versions instead show a separate foreground view with that colour as its
     * background.
     */
    fun updateBackgroundForeground() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42563).isSupported) return
        val bgView = containerView?.findViewById<HSImageView>(R.id.video_background)
        if (Build.VERSION.SDK_INT >= 23) {
            if (bgView != null) {
                val viewContext = bgView.context
                bgView.foreground = viewContext?.getDrawable(R.color.garvinia_play_foreground_20)
            }
        } else {
            val foreground = containerView?.findViewById<View>(R.id.video_background_foreground)
            UIUtils.setViewVisibility(foreground, View.VISIBLE)
            foreground?.setBackgroundResource(R.color.garvinia_play_foreground_20)
        }
    }

    /**
     * A copy of the player's current frame, with layout params of the player view's size and
     * place on screen (the close-back animation listeners hand both to the room listener). The
     * bitmap is null when the render view is no TextureView or has no frame yet.
     */
    fun takeSnapshot(context: Context?): Pair<Bitmap?, FrameLayout.LayoutParams> {
        val textureView = playerView.client?.getRenderView()?.selfView as? TextureView
        val params = FrameLayout.LayoutParams(playerView.width, playerView.height)
        val location = IntArray(2)
        playerView.getLocationOnScreen(location)
        params.leftMargin = location[0]
        params.topMargin = location[1]
        var bitmap: Bitmap? = null
        if (textureView != null && textureView.isAvailable && textureView.width > 0 && textureView.height > 0) {
            bitmap = textureView.getBitmap(textureView.width, textureView.height)
        }
        return Pair(bitmap, params)
    }

    /**
     * Returns true only when the session asks for a same-room check and the target and current
     * room keys are equal. In every other case it returns false.
     */
    fun resumeIfNeeded(): Boolean {
        val patchRet = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42511)
        if (patchRet.isSupported) return patchRet.result as Boolean
        if (session.checkSameRoom) {
            return session.targetRoomKey == session.currentRoomKey
        }
        return false
    }

    /**
     * Counterpart of showPaidFloatingLayer. If the watch-end layer is attached, it is told it was
     * shown, the removal is recorded in the player monitor and the layer is detached. The player
     * is unblurred under the same flag that blurred it.
     */
    fun removeFloatingLayer() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42522).isSupported) return
        val group = liveStateVm.value.parent as? ViewGroup
        if (group != null) {
            liveStateVm.value.notifyLayerShowed()
            session.monitors.playerMonitor.markFloatLayerRemoved()
            LogUtils.info("player_client_paid_live", "remove paid floating layer")
            group.removeView(liveStateVm.value)
        }
        if (isAutoRotateEnabled()) {
            playerClient?.unblur()
        }
    }

    /**
     * Hides the background and its cover, reports the hide and tells hideCallback. With
     * shouldReport, a status check first records whether the background was still visible at that
     * point, before it is hidden.
     */
    fun hideBackground(s: String, shouldReport: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, (if (shouldReport) 1 else 0).toByte()), this, changeQuickRedirect, false, 42586).isSupported) return
        logDebug("hide background, widget " + this.hashCode())
        if (shouldReport) {
            val shown = backgroundView
            val visible = shown != null && shown.visibility == View.VISIBLE
            // A separate patch hook can take over this status check, and in that case the check is
            // skipped here.
            if (!PatchProxy.proxy(arrayOf<Any?>(s, (if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 42512).isSupported) {
                val fragment = fragmentProvider.invoke()
                // Only reported while the hosting fragment is visible
                if (fragment.userVisibleHint || !fragment.isHidden) {
                    val params = mapOf(
                        "event_name" to "liveplay_background_status_check",
                        "view_bg_reason" to s,
                        "view_bg_status" to if (visible) "show" else "hide"
                    )
                    RoomParamsReporter.getInstance().reportInfoMap("garvinia_room", params)
                    if (visible) {
                        BackgroundTracker.track(s, true)
                    }
                }
            }
        }
        // Both blocks hide the background and its cover whenever the background is not already
        // GONE. When backgroundView is null, the second block still hides foregroundView.
        val current = backgroundView
        val notHidden = if (current != null && current.visibility == View.GONE) null else current
        if (notHidden != null) {
            notHidden.visibility = View.GONE
            foregroundView?.visibility = View.GONE
        }
        if (backgroundView?.visibility != View.GONE) {
            backgroundView?.visibility = View.GONE
            foregroundView?.visibility = View.GONE
        }
        // The hide is reported on every call, even when nothing was visible.
        reportBackgroundStatus(false, s)
        hideCallback?.onHide()
    }

    /**
     * Takes the message manager from dataCenter and keeps it so onReleaseData can remove the
     * listener. It listens only for room background messages, which onMessage handles, and without
     * a manager nothing is registered.
     */
    fun registerMessageListener() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42599).isSupported) return
        val manager: IMessageManager? = dataCenter?.get<IMessageManager?>("data_message_manager", null)
        messageManager = manager
        manager?.addMessageListener(MessageType.ROOM_BG_MESSAGE.intType, this)
    }

    /**
     * True on a notched device whose notch height for the current configuration is 0.
     * resizeVideoView and the bounds listener branch on this result.
     */
    fun isPipSupported(): Boolean {
            val patchRet = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42477)
            if (patchRet.isSupported) return patchRet.result as Boolean
            return VendorCompatUtils.hasNotch() && VendorCompatUtils.notchHeightFor(context, configuration) == 0
        }

    /**
     * True when the float-window guide can be shown or the device is foldable. onPause then skips
     * the delayed background stop and sets no background-stop limit on the client.
     */
    fun isCompatibleDevice(): Boolean {
        val patchRet = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42561)
        if (patchRet.isSupported) return patchRet.result as Boolean
        return FloatWindowGuide.canShowGuide(ResUtil.context) || FloatWindowGuide.isFoldableDevice()
    }

    /**
     * True only for THIRD_PARTY streams with the PC anchor interaction setting on. It gates both
     * the cropped SEI size and the PC top margin in resizeVideoView.
     */
    fun isPcAnchorInteractEnabled(): Boolean {
            val patchRet = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42518)
            if (patchRet.isSupported) return patchRet.result as Boolean
            return session.streamType == LiveMode.THIRD_PARTY
                    && LiveSettingKeys.LIVE_PC_ANCHOR_INTERACT_ADAPT_ENABLE.value
        }

    /**
     * Every condition must hold: a smooth preview, a non-audio stream, the bitmap setting on,
     * device support, a client for this room, and a stream that is not RTS. Any failing test gives
     * false.
     */
    val shouldUseSmoothBitmap: Boolean
        get() {
            val patchRet = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42497)
            if (patchRet.isSupported) return patchRet.result as Boolean
            val client: ILivePlayerClient? = PlayerManager.getClientByRoom(session.roomId, session.pseudoLiving)
            return session.isPreviewSmooth && session.streamType != LiveMode.AUDIO
                    && LiveSettingKeys.LIVE_PREVIEW_SMOOTH_USE_BITMAP.value
                    && SmoothBitmapChecker.isSupported()
                    && client != null
                    && !client.isRtsStream()
        }

    override fun onRoomInfo(room: Room) {
        if (PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 42553).isSupported) return
        super<LiveRoomListener>.onRoomInfo(room)
    }

    /**
     * Goes to the player client's logger. With no client the message is dropped.
     */
    fun logDebug(logInfo: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(logInfo), this, changeQuickRedirect, false, 42595).isSupported) return
        getPlayerClient()?.logger()?.logPlayerWidget(logInfo)
    }

    /**
     * Returns true only when extraJson contains the marker "ver":6 with backslash-escaped quotes,
     * and the multi-anchor host accepts updateView for the stream type, using VIDEO when the type
     * is unknown. A null extraJson or a missing marker gives false. A true result makes
     * resizeVideoView skip its top margin and makes onConfigurationChanged skip the grid refresh.
     */
    fun checkStreamType(check: Boolean): Boolean {
        val patchRet = PatchProxy.proxy(arrayOf<Any?>((if (check) 1 else 0).toByte()), this, changeQuickRedirect, false, 42591)
        if (patchRet.isSupported) return patchRet.result as Boolean
        extraJson?.let {
            if (it.contains("\\\"ver\\\":6")) {
                if (playerController.value.updateView(session.streamType ?: LiveMode.VIDEO, check)) {
                    return true
                }
            }
            return false
        }
        return false
    }

    /**
     * Binds the render view into the multi-anchor host and stretches it to MATCH_PARENT with scale
     * type 2. resizeVideoView calls it when the host is showing but checkStreamType did not take
     * over.
     */
    fun setupPlayerView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42555).isSupported) return
        playerController.value.bind(playerView)
        playerView.renderView.setScaleType(2)
        playerView.renderView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    /**
     * Called by the PK layout manager. It re-lays out the video against the screen width, but only
     * when the client reports a nonzero width and height; a missing client counts as 0 by 0.
     */
    override fun onLayoutReset() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42524).isSupported) return
        val (videoWidth, videoHeight) = playerView.client?.getVideoSize() ?: 0 to 0
        if (videoWidth != 0 && videoHeight != 0) {
            resizeVideoView(UIUtils.getScreenWidth(context), "onPkStateChanged", null)
        }
    }

    /**
     * Runs when playback starts: it resizes and marks the session as playing. It then hides the
     * background for normal streams, calls hideCallback for audio, or keeps the cover and mutes
     * under illegal status. Afterwards it applies the audio render setting, re-reads the real
     * playing state and may show a first-show toast.
     */
    fun onPlaying() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42519).isSupported) return
        logDebug("LivePlayerWidget onPlaying, widget " + this.hashCode())
        resizeVideoView(ResUtil.getSystemScreenWidth(), "onPlayDisplayed", null)
        // The orientation broadcast needs a known video size and a set dataSource. With a 0 by 0
        // size it is skipped.
        val (videoWidth, videoHeight) = getPlayerClient()?.getVideoSize() ?: 0 to 0
        if (videoWidth != 0 && videoHeight != 0 && dataSource != null) {
            dataCenter?.put("cmd_video_orientation_changed", ModeState(session.isLandscape, session.orientation))
        }
        session.roomState.playingState.value = true
        notifyPlaying()
        // Under illegal status the cover stays up: the first frame is reported as a shown
        // background and the player is muted.
        if (!session.isIllegalStatus) {
            if (session.streamType != LiveMode.AUDIO) {
                hideBackground("first frame", false)
                if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42538).isSupported) {
                    val key = LiveSettingKeys.LIVE_CHECK_PLAYER_STATUS_COUNT
                    // When the check count setting is positive, a player status check runs once,
                    // 1000 ms later on the main thread, and is disposed with the widget.
                    if (key.value > 0) {
                        IntervalTimer.delay(1000L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(AutoDisposeHelper.bind(this))
                            .subscribe(PlayerStatusChecker(this))
                    }
                }
            } else if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42545).isSupported) {
                logDebug("hide parent background, widget " + this.hashCode())
                hideCallback?.onHide()
            }
        } else {
            if (!PatchProxy.proxy(arrayOf<Any?>("first frame but in illegal status"), this, changeQuickRedirect, false, 42593).isSupported) {
                reportBackgroundStatus(true, "first frame but in illegal status")
            }
            getPlayerClient()?.mute()
        }
        // For audio streams with the black-frame option, rendering is disabled unless it is
        // forced, in background or muted. For example, not forced, in foreground and unmuted gives
        // renderDisabled true.
        if (session.streamType == LiveMode.AUDIO) {
            val key = LiveSettingKeys.LIVE_AUDIO_BLACK_FRAME_OPT
            if (key.value.enabled) {
                renderDisabled = !session.forceVideoRender && !isBackground && !isMuted
                getPlayerClient()?.disableVideoRender(renderDisabled)
                logDebug("onPlaying disableRender=" + renderDisabled)
            }
        }
        refreshPlayerState()
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42479).isSupported) {
            // First-show toasts for VS rooms. A play-from value of 2 shows the history toast every
            // time. A value of 1 shows the highlight toast only once, because the hint flag is
            // then set and checked first. A value of -1 or null does nothing.
            val playFrom: Int? = dataCenter?.get("data_first_show_play_from", -1)
            val roomContext = VsPlayerContext.findByCenter(dataCenter)
            if (roomContext != null && roomContext.isVSFirstShow.value && playFrom != null && playFrom != -1) {
                if (playFrom == 1) {
                    val hint = LiveSettingKeys2.VS_FIRST_SHOW_LATEST_HINT
                    if (hint.get() == true) {
                        return
                    }
                }
                if (playFrom == 2) {
                    ToastUtils.showToast(ResUtil.getString(R.string.garvinia_first_show_play_from_history))
                } else if (playFrom == 1) {
                    val hint = LiveSettingKeys2.VS_FIRST_SHOW_LATEST_HINT
                    hint.set(true)
                    if (dataCenter != null) {
                        EventTracker.getInstance().sendLog("reach_the_latest_word_show", null)
                    }
                    ToastUtils.showToast(ResUtil.getString(R.string.garvinia_first_show_play_from_hightlight))
                }
            }
        }
    }

    /**
     * Stops the client, then queues StreamStopTask on the main handler. onReleaseData drops the
     * task if it has not run yet.
     */
    fun pauseStream() {
        logDebug("pauseStream")
        getPlayerClient()?.stop()
        mainHandler.post(StreamStopTask)
    }

    /**
     * Adopts the room's existing client and sets its room engine. Outside preview mode it moves
     * the client's render view from its old parent into playerView with the current layout params.
     * It then hides the container, picks the scale type, decides whether the player is destroyed
     * on leave, marks it playing and drops the snapshot cover.
     */
    fun loadSharedPlayer() {
        val client = PlayerManager.getClientByRoom(session.roomId, session.pseudoLiving)
        if (client != null) {
            client.setRoomEngine(roomEngineProvider!!())
            val renderView = client.getRenderView()
            if (renderView != null) {
                val previousViewWidth = renderView.width
                val previousViewHeight = renderView.height
                if (!session.isPreviewMode) {
                    logDebug("addRenderViewToCurPlayerView $renderView")
                    (renderView.parent as? ViewGroup)?.removeView(renderView.selfView)
                    renderView.setLayoutParams(playerView.renderView.layoutParams)
                    playerView.removeView(playerView.renderView.selfView)
                    playerView.addView(renderView.selfView)
                    playerView.renderView = renderView
                }
                containerView?.visibility = View.GONE
                logDebug("loadSharedPlayer() player render view width : ${playerView.renderView.width} , height : ${playerView.renderView.height}")
                // THIRD_PARTY streams use 0. Otherwise the render view's previous shape decides: a
                // view narrower than tall, such as 720 by 1280, gives 2, and any other shape gives
                // 0. The size was read before the view moved.
                playerView.renderView.setScaleType(if (session.streamType == LiveMode.THIRD_PARTY) {
                    0
                } else {
                    if (previousViewWidth < previousViewHeight) {
                        2
                    } else {
                        0
                    }
                })

                // The player survives leaving only when the player is shared and smooth leave is
                // on. Both true gives shouldDestroy false, and either one false gives true.
                val smoothLeave = LiveSettingKeys.LIVE_PREVIEW_SMOOTH_LEAVE.value || session.forceSmoothLeave
                val shouldDestroyPlayer = !session.isSharePlayer || !smoothLeave
                client.setShouldDestroy(shouldDestroyPlayer)

                // Setting playing to true on the hub lets observers treat the adopted player as
                // already playing.
                getPlayerClient()?.getEventHub()?.playing?.value = true
                onSharedPlayerLoaded()
                if (!session.isPreviewMode) {
                    showWatchBackStream()
                }
                if (session.streamType == LiveMode.AUDIO) {
                    //音频直播播放渲染视图，什么都看不见
                    renderView.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Subscribes the widget to the current client's paid-live event hub. The block runs only when
     * the client differs from the one subscribed last. Observers are removed from the old hub
     * first, so they are never doubled.
     */
    fun loadLiveData() {
        getPaidLiveBusiness()?.getEventHub()?.run {
            if (playerClient != getPlayerClient()) {
                unregisterPaidLiveEvent()
                playerClient = getPlayerClient()
                LogUtils.debug("player_client_paid_live", "registerPaidLiveEvent to client : ${getPlayerClient()?.hashCode() ?: 0}")
                // When hasBuyTicket is already true, tempWatchIsEnd is cleared, so the floating layer below is not
                // shown again.
                if (hasBuyTicket.value == true) {
                    tempWatchIsEnd.value = false
                }
                // tempWatchIsEnd is reset to false after handling, so the pending state acts only once; the
                // stream is muted and the paid layer shown until the user acts.
                if (tempWatchIsEnd.value == true) {
                    tempWatchIsEnd.value = false
                    liveStateVm.value.needAlphaAnimation = false
                    getPlayerClient()?.setPlayerVolume(0f)
                    showPaidFloatingLayer(1)
                    if (isAutoRotateEnabled()) {
                        liveStateVm.value.findViewById<HSImageView>(R.id.mIvPayPerformWatchEndBlurStream)
                                .setBackgroundColor(ResUtil.getColor(R.color.black))
                    }
                }
                // When temp watch ends, the paid layer is shown and dataCenter records that
                // temporary watching stopped.
                tempWatchIsEnd.observe(this@LivePlayerWidget, Observer {
                    if (it != null && it == true) {
                        showPaidFloatingLayer(1)
                        dataCenter.put("pay_perform_is_temp_watching", false)
                    }
                })
                deliveryTipNeedShow.observe(this@LivePlayerWidget, DeliveryTipObserver<Any?>(this, this@LivePlayerWidget))
                // startTempWatch is mirrored into the pay_perform_is_temp_watching key. A null
                // value is ignored.
                startTempWatch.observe(this@LivePlayerWidget, Observer {
                    if (it != null) {
                        dataCenter.put("pay_perform_is_temp_watching", it)
                    }
                })
                // Remaining seconds are mirrored into dataCenter. Below 10 seconds, with the flag
                // on, the layer shows its background over the render view; for example 9 shows it
                // and 10 does not.
                tempWatchRemainSeconds.observe(this@LivePlayerWidget, Observer {
                    if (it != null) {
                        if (it < 10 && isAutoRotateEnabled()) {
                            liveStateVm.value.showBackground(playerView.renderView, session.backgroundUrls)
                        }
                        dataCenter.put("pay_perform_temp_watch_remain_seconds", it)
                    }
                })
                // After a purchase, the room may be started again if the temp watch config allows
                // auto re-entry and this entry was not already such a retry. The new bundle is
                // marked paid and auto-retried, and that marker prevents a second automatic
                // re-entry.
                hasBuyTicket.observe(this@LivePlayerWidget, Observer {
                    if (it != null && it) {
                        val config = LiveConfigSettingKeys.LIVE_PAID_LIVE_TEMP_WATCH_CONFIG.value
                        if (config.autoReEnterRoom
                                && session.arguments.getBoolean(
                                        "extra_paid_auto_retry_enter_room",
                                        false
                                ).not()
                        ) {
                            ToastUtils.showToast("购票成功!")
                            LogUtils.debug("player_client_paid_live", "ticket status change, retry enter room!")

                            val room = RoomBundleFactory.createBundle(session.room).apply {
                                putBoolean("paid_room", true)
                                putBoolean("extra_paid_auto_retry_enter_room", true)
                                putString("enter_from_merge", "paidlive_paysuc_page")
                                putString("enter_method", "watch_state_refresh")
                                putBundle("live.intent.extra.ENTER_LIVE_EXTRA", Bundle().apply {
                                    putString("enter_from_merge", "paidlive_paysuc_page")
                                    putString("enter_method", "watch_state_refresh")
                                })
                            }
                            ServiceLocator.getService(IHostAction::class.java).startLive(context, session.roomId, room)
                        }
                    }
                })
                paidLiveData.observe(this@LivePlayerWidget, PaidLiveInfoObserver<Any?>(this, this@LivePlayerWidget))
                // A ping error shows the paid layer's background over the render view.
                pingError.observe(this@LivePlayerWidget, Observer {
                    if (it == true) {
                        liveStateVm.value.showBackground(playerView.renderView, session.backgroundUrls)
                    }
                })
            }
        }

    }

    /**
     * Applies only to shared players. It removes and recycles the snapshot cover, then on a later
     * frame makes the activity opaque through a reflective call and sets a black window
     * background; a failure there is only printed. The shared player counter grows when counting
     * is enabled.
     */
    fun showWatchBackStream() {
        if (session.isSharePlayer) {
            backgroundImage?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                backgroundImage = null
                snapshotBitmap?.recycle()
                snapshotBitmap = null
            }
            playerView.post {
                (context as? Activity)?.run {
                    try {
                        // 通过反射调用隐藏的 convertFromTranslucent，使 Activity 恢复不透明
                        val m: Method = Activity::class.java.getDeclaredMethod("convertFromTranslucent")
                        m.isAccessible = true
                        m.invoke(this)
                        window.setBackgroundDrawableResource(R.color.black)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            if (SharedPlayerCounter.isEnabled()) {
                SharedPlayerCounter.count++
            }
        }
    }

    /**
     * Fills the PK render view. Then, once live is initialised and the smooth bitmap is not in
     * use, it clears isAddedPkBackground with the false value just read and centres the render
     * view.
     */
    fun ensurePkTypeView() {
        gridLayoutHelper.fillRenderView()
        if (LiveFeatureToggles.isLiveInitialized()) {
            val shouldUseSmoothBitmap = this.shouldUseSmoothBitmap
            if (!shouldUseSmoothBitmap) {
                gridLayoutHelper.run {
                    isAddedPkBackground = shouldUseSmoothBitmap
                    centerRenderView()
                }
            }
        }
    }

    fun stopWithReason(type: Int, reason: String) {
        stopWithReasonAndCode(type, reason, null)
    }

    /**
     * Only stops the client. The type, reason and code are written to the log and are not passed
     * on.
     */
    fun stopWithReasonAndCode(type: Int, reason: String, code: Int?) {
        logDebug("stopWithReason type=$type, reason=$reason, code=$code")
        getPlayerClient()?.stop()
    }

    // The session keeps the first-frame and playing state for readers outside the widget.
    fun notifyPlaying() {
        session.isFirstFrameShown = true
        session.isPlaying = true
    }

    /**
     * Reads the client's real state. With no client the session is marked as not playing.
     */
    fun refreshPlayerState() {
        session.isPlaying = getPlayerClient()?.isPlaying() == true
    }

    fun onSharedPlayerLoaded() {
        logDebug("shared player loaded, client " + (getPlayerClient()?.hashCode() ?: 0))
    }

    // Runs once the cover over a shared player has been laid out: the render view is refitted.
    fun refreshPlayer() {
        resizeVideoView(ResUtil.getSystemScreenWidth(), "refreshPlayer", null)
    }

    // The shared player's render view now shows this room: the snapshot cover is dropped.
    fun resumePlayer() {
        showWatchBackStream()
    }

    // Removes the observers loadLiveData registered on the paid-live event hub.
    fun unregisterPaidLiveEvent() {
        playerClient?.businessManager()?.getComponent(IPaidLiveBusiness::class.java)?.getEventHub()?.run {
            tempWatchIsEnd.removeObservers(this@LivePlayerWidget)
            deliveryTipNeedShow.removeObservers(this@LivePlayerWidget)
            startTempWatch.removeObservers(this@LivePlayerWidget)
            tempWatchRemainSeconds.removeObservers(this@LivePlayerWidget)
            hasBuyTicket.removeObservers(this@LivePlayerWidget)
            paidLiveData.removeObservers(this@LivePlayerWidget)
            pingError.removeObservers(this@LivePlayerWidget)
        }
    }


    /**
     * Set by resizeVideoView when the top-margin adjustment is not used. applyStatusBarMargin adds
     * the interaction layer margin only while this is true and then clears it, so that margin is
     * added once per such resize.
     */
    var isActive = false
    /**
     * Lays out the player's render view for the current video size: top margin, scale type,
     * gravity and the render listeners, then reports the result.
     */
    fun resizeVideoView(
        orientation: Int,
        reason: String,
        compatibleVersion: Int?,
    ) {
        // Callers pass a width in pixels as orientation: the system screen width, the screen
        // width, or the new configuration's width. It is used only to compute streamBottom.
        if (PatchProxy.proxy(
                arrayOf(orientation, reason, compatibleVersion),
                this,
                changeQuickRedirect,
                false,
                42571
            ).isSupported
        ) {
            return
        }

        // The video size comes from the client, or else from the last pair stored in dataCenter,
        // and it may be narrowed to the cropped SEI size. Any missing or non-positive result
        // becomes 0 by 0, which ends the resize below.
        val sizeResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 42531)
        @Suppress("UNCHECKED_CAST")
        val videoSizePair: Pair<Int, Int> = if (sizeResult.isSupported) {
            sizeResult.result as Pair<Int, Int>
        } else run measure@{
            val client = getPlayerClient()
            val videoSize = client?.getVideoSize() ?: return@measure Pair(0, 0)
            var videoWidth = videoSize.first
            var videoHeight = videoSize.second
            if (videoWidth <= 0 || videoHeight <= 0) {
                dataCenter?.let {
                    val valuePair = it.get<Pair<Int, Int>>("data_video_size_pair") ?: Pair(0, 0)
                    videoWidth = valuePair.first
                    videoHeight = valuePair.second
                }
                if (videoWidth <= 0 || videoHeight <= 0) {
                    return@measure Pair(0, 0)
                }
            }

            // With PC anchor interaction enabled and valid crop data, the crop's width and height
            // replace the stream's size for the rest of the layout.
            if (playSource != null) {
                playSource?.let {
                    val cropSeiData = it.mediaInfo
                    if (cropSeiData != null) {
                        val cropSeiDataCheck =
                            if (isPcAnchorInteractEnabled() && cropSeiData.isValid) cropSeiData else null
                        if (cropSeiDataCheck != null) {
                            videoWidth = cropSeiDataCheck.cropW
                            videoHeight = cropSeiDataCheck.cropH
                        }
                    }
                }
            }
            // The chosen size is stored back so that a later call without a client size can reuse
            // it.
            dataCenter?.put("data_video_size_pair", Pair(videoWidth, videoHeight))
            Pair(videoWidth, videoHeight)
        }

        val videoWidth = videoSizePair.first
        val videoHeight = videoSizePair.second
        if (videoWidth == 0 || videoHeight == 0) {
            return
        }

        // checkCompatibleVersion returns false unless a patch handles it, so in the shown code
        // forceFullScreen is false here.
        val forceFullScreen = checkCompatibleVersion(compatibleVersion)
        // extraJson is captured before checkStreamType runs and is later passed to
        // switchOrientation.
        val pendingExtra = extraJson
        val orientationSwitch = checkStreamType(forceFullScreen)
        if (!orientationSwitch && playerController.value.isShowing()) {
            setupPlayerView()
        }

        val layoutParams1 = playerView.renderView.layoutParams as ViewGroup.MarginLayoutParams
        // The ratio test is width over height above 0.75. A 1280 by 720 video gives 1.78 and a 720
        // by 1280 video gives 0.56, so in portrait only the first takes the top-margin path. A
        // size of exactly 16 by 16 is excluded.
        val isSquareVideo = videoWidth == 16 && videoHeight == 16
        val isVideoRatioExceed = videoWidth.toDouble() / videoHeight.toDouble() > 0.75
        // -1 means no PK margin was stored. Values of 0 or more are applied in the else branch,
        // and values above 0 choose top gravity in later branches.
        val topMarginFromDataCenter = dataCenter?.get(
            "data_pk_moved_margin_top",
            -1
        ) ?: -1

        // When the multi-anchor view has taken over, neither the top margin nor session.topMargin
        // is touched.
        if (!orientationSwitch) {
            if (isVideoRatioExceed && isPortrait() && !isSquareVideo && !isBackground) {
                if (!PatchProxy.proxy(
                        arrayOf<Any>(
                            layoutParams1,
                            videoHeight,
                            videoWidth,
                            orientation
                        ),
                        this,
                        changeQuickRedirect,
                        false,
                        42527
                    ).isSupported
                ) {
                    // In picture-in-picture mode, on API 24 and later, the margin is left as it
                    // is.
                    run adjustTopMargin@{
                        if (Build.VERSION.SDK_INT >= 24) {
                            val activity = context as? Activity
                            if (activity != null && activity.isInPictureInPictureMode) {
                                return@adjustTopMargin
                            }
                        }
                        val pcInteractResult = PatchProxy.proxy(
                            emptyArray<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            42485
                        )
                        val isPlayingPcAnchorInteractStream =
                            if (pcInteractResult.isSupported) {
                                pcInteractResult.result as Boolean
                            } else {
                                val playSource: PlaybackControl? = this.playSource
                                if (playSource != null && isPcAnchorInteractEnabled()) {
                                    val croppedMediaInfo = playSource.mediaInfo
                                    croppedMediaInfo != null && croppedMediaInfo.isValid && playSource.isPlaying
                                } else {
                                    false
                                }
                            }

                        // PC interaction streams use a fraction of the screen height: a setting of
                        // 0.1 on a 2400 px screen gives 240. Other streams use the optimize value
                        // in dp, minus the interaction layer margin when the status bar is hidden.
                        // For example, 60 dp at 3x gives 180, and 180 minus 50 gives 130.
                        val finalTopMargin = if (isPlayingPcAnchorInteractStream) {
                            val pcAnchorInteractMarginTop = ((LiveConfigSettingKeys.LIVE_PC_ANCHOR_INTERACT_VIDEO_MARGIN_TOP.value.toFloat()) * ScreenUtils2.getSystemScreenHeight()).toInt()
                            pcAnchorInteractMarginTop
                        } else {
                            val statusBarVisible = dataCenter?.get(
                                "status_bar_is_visible",
                                true
                            ) ?: true
                            val interactionLayerMarginTop = dataCenter?.get(
                                "interaction_layer_margin_top",
                                0
                            ) ?: 0
                            val savedMarginTop = (
                                (LiveSettingKeys.LIVE_VIDEO_LAYOUT_OPTIMIZE_VALUE.value as Number).toInt()
                            ).dpToPxInt()
                            if (statusBarVisible) {
                                savedMarginTop
                            } else {
                                savedMarginTop - interactionLayerMarginTop
                            }
                        }

                        layoutParams1.topMargin = finalTopMargin
                        session.topMargin = finalTopMargin
                        // streamBottom is the video's bottom edge: the width scaled to the video's
                        // aspect, plus the top margin. With 1080 px, a 1280 by 720 video and
                        // margin 180, 1080 times 720 over 1280 is 607, giving 787. It is shared so
                        // that other views can stay below the stream.
                        session.streamBottom = orientation * videoHeight / videoWidth + finalTopMargin
                        dataCenter?.put(
                            "data_stream_to_avoid_bottom_position",
                            session.streamBottom
                        )
                        logDebug("player view topMargin : $finalTopMargin,  bottom : ${session.streamBottom}")
                    }
                }
            } else {
                // Every other case resets session.topMargin to 0, applies a stored PK margin if
                // there is one, and arms isActive for applyStatusBarMargin.
                if (topMarginFromDataCenter >= 0) {
                    layoutParams1.topMargin = topMarginFromDataCenter
                }
                session.topMargin = 0
                isActive = true
            }
            playerView.renderView.layoutParams = layoutParams1
        }

        if (!PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect,
                false, 42488
            ).isSupported
        ) {
            // The background view is made visible on every resize; onPlaying hides it again
            // through hideBackground.
            showBackgroundView()
        }

        // data_video_size carries the player view's height and the render view's y, not the
        // video's own size.
        dataCenter?.put(
            "data_video_size",
            Pair(
                playerView.height,
                playerView.renderView.selfView.y.toInt()
            )
        )

        val existingParams = playerView.renderView.layoutParams as? FrameLayout.LayoutParams
        if (existingParams != null) {
            var layoutParams: FrameLayout.LayoutParams = existingParams
            // Gravity is cleared first, so every branch below starts from NO_GRAVITY.
            existingParams.gravity = Gravity.NO_GRAVITY
            // When the multi-anchor view has taken over and extra text exists, switchOrientation
            // handles layout. With forceFullScreen false it returns right after setting the host
            // callback.
            if (pendingExtra != null && orientationSwitch) {
                switchOrientation(forceFullScreen, pendingExtra)
            } else if (!forceFullScreen) {
                LiveFeatureFlags.isLiveNavEnabled()
                if (gridLayoutHelper.isAddedPkBackground) {
                    layoutPlayerView(
                        layoutParams,
                        videoWidth,
                        videoHeight,
                        true
                    )
                } else if (LiveFeatureFlags.isSkinFeatureEnabled() && session.hasCropRatio) {
                    layoutPlayerView(
                        layoutParams,
                        videoWidth,
                        videoHeight,
                        false
                    )
                } else {
                    playerView.scaleType = 0
                    layoutParams.gravity = Gravity.CENTER
                }
            } else if (videoWidth > videoHeight) {
                LiveFeatureFlags.isLiveNavEnabled()
                if (gridLayoutHelper.isAddedPkBackground) {
                    layoutPlayerView(
                        layoutParams,
                        videoWidth,
                        videoHeight,
                        true
                    )
                } else {
                    playerView.scaleType = 0
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                }
            } else if (isPipSupported()) {
                playerView.scaleType = 0
                if (topMarginFromDataCenter <= 0 && !session.isTopAligned) {
                    layoutParams.gravity = Gravity.CENTER
                } else {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                }
            } else if (session.hasCropRatio) {
                // On notched devices the scale type waits for the container's first layout so its
                // real size is known. A reported notch height swaps in the full screen width.
                val container = containerView
                if (VendorCompatUtils.hasNotch()) {
                    val observer = container!!.viewTreeObserver
                    // Waits for the container's first layout so its real size decides the scale type.
                    observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        private var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun onGlobalLayout() {
                            if (PatchProxy.proxy(
                                    emptyArray<Any>(), this,
                                    changeQuickRedirect, false, 42461
                                ).isSupported
                            ) {
                                return
                            }

                            observer.removeOnGlobalLayoutListener(this)
                            containerView?.let {
                                var containerWidth = it.width
                                if (VendorCompatUtils.notchHeightFor(context, configuration) != 0) {
                                    containerWidth = ScreenUtils2.getSystemScreenWidth()
                                }

                                playerView.scaleType = if (container != null && containerWidth > 0) {
                                    if (container.height > 0) {
                                        // Scale 2 applies when the container, scaled to the
                                        // video's width, is shorter than the video. A 1080 by 2340
                                        // container with a 1080 by 2400 video gives 2340, below
                                        // 2400, so 2. A 720 by 1280 video gives 2340 times 720
                                        // over 1080, which is 1560 and not below 1280, so 3.
                                        if (container.height * videoWidth / containerWidth < videoHeight) 2 else 3
                                    } else {
                                        3
                                    }
                                } else {
                                    3
                                }

                                // Inside the listener the same final steps as the main path run,
                                // but against the container size known only after layout.
                                resetPlayerFlags()

                                getPlayerClient()?.setVideoSize(Pair(videoWidth, videoHeight))

                                val element = layoutParams
                                applyStatusBarMargin(videoWidth, videoHeight, element)
                                playerView.renderView.layoutParams = element
                            }
                        }
                    })
                } else {
                    // Without a notch, scale 3 is used, plus the pad multi-anchor layout under the
                    // skin flag.
                    playerView.scaleType = 3
                    if (LiveFeatureFlags.isSkinFeatureEnabled()) {
                        gridLayoutHelper.layoutMultiAnchorForPad(
                            layoutParams, currentIndex
                        )
                    }
                }
            } else {
                LiveFeatureFlags.isLiveNavEnabled()
                if (gridLayoutHelper.isAddedPkBackground) {
                    layoutPlayerView(
                        layoutParams,
                        videoWidth,
                        videoHeight,
                        true
                    )
                } else if (session.isTopAligned) {
                    val containerView = containerView
                    // Top-aligned sessions use the same container comparison as the notch case and
                    // are pinned to the top.
                    playerView.scaleType = if (containerView != null && containerView.width > 0 &&
                        containerView.height > 0 &&
                        containerView.height * videoWidth / containerView.width < videoHeight
                    ) 2 else 3
                    layoutParams.gravity = Gravity.TOP
                } else if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value as Boolean) {
                    // With the smooth KTV entry setting on, screen recordings are centred at scale
                    // 0 and equal talk rooms use scale 3 at the top. KTV and video talk rooms
                    // outside general search reuse the render layout that onBind saved.
                    if (session.streamType == LiveMode.SCREEN_RECORD) {
                        playerView.scaleType = 0
                        layoutParams.gravity = Gravity.CENTER
                    } else {
                        var isUgc = false
                        if (session.info.liveType == "equal_talk_room") {
                            playerView.scaleType = 3
                            layoutParams.gravity = Gravity.TOP
                        } else {
                            if (session.info.liveType == "video_ktv") {
                                isUgc = true
                            } else if (session.info.liveType == "video_talk_room") {
                                isUgc = true
                            }
                            if (isUgc) {
                                if ("general_search" != session.info.category) {
                                    playerView.scaleType = 2
                                    // is_hot_soon tells which params type onBind saved.
                                    // RelativeLayout params give width, height, a negated top
                                    // margin and END gravity; onBind stored the absolute margin,
                                    // so a saved 120 becomes -120. An empty saved string means
                                    // centred.
                                    val isHotSoon = dataCenter?.get(
                                        "is_hot_soon",
                                        false
                                    ) == true
                                    if (isHotSoon) {
                                        val renderParamsJson = dataCenter?.get(
                                            "video_render_view_params",
                                            ""
                                        )
                                        if (TextUtils.isEmpty(renderParamsJson)) {
                                            layoutParams.gravity = Gravity.CENTER
                                        } else {
                                            val relativeLayoutParams: RelativeLayout.LayoutParams =
                                                JsonUtils.getGson().fromJson<RelativeLayout.LayoutParams>(
                                                    dataCenter?.get<String>("video_render_view_params"),
                                                    RelativeLayout.LayoutParams::class.java
                                                )
                                            layoutParams.width =
                                                relativeLayoutParams.width
                                            layoutParams.height =
                                                relativeLayoutParams.height
                                            layoutParams.topMargin =
                                                -relativeLayoutParams.topMargin
                                            layoutParams.gravity = Gravity.END
                                        }
                                    } else {
                                        val renderParamsJson = dataCenter?.get(
                                            "video_render_view_params",
                                            ""
                                        )
                                        if (TextUtils.isEmpty(renderParamsJson)) {
                                            layoutParams.gravity = Gravity.CENTER
                                        } else {
                                            // This replaces layoutParams with a newly parsed
                                            // object, so the gravity cleared on existingParams is
                                            // not carried over. The new object is the one applied
                                            // below.
                                            layoutParams = JsonUtils.getGson()
                                                .fromJson(
                                                    dataCenter?.get<String>("video_render_view_params"),
                                                    FrameLayout.LayoutParams::class.java
                                                )
                                        }
                                    }
                                } else {
                                    // General-search KTV rooms, and other live types, use scale 2:
                                    // top-aligned when a PK margin above 0 is stored, otherwise
                                    // centred.
                                    playerView.scaleType = 2
                                    if (topMarginFromDataCenter > 0) {
                                        layoutParams.gravity =
                                            Gravity.CENTER_HORIZONTAL or Gravity.TOP
                                    } else {
                                        layoutParams.gravity = Gravity.CENTER
                                    }
                                }
                            } else {
                                playerView.scaleType = 2
                                if (topMarginFromDataCenter > 0) {
                                    layoutParams.gravity =
                                        Gravity.CENTER_HORIZONTAL or Gravity.TOP
                                } else {
                                    layoutParams.gravity = Gravity.CENTER
                                }
                            }
                        }
                    }
                } else if (session.streamType == LiveMode.SCREEN_RECORD) {
                    // Without the KTV setting, the same screen-record, equal talk room and default
                    // rules apply, without the saved-layout step.
                    playerView.scaleType = 0
                    layoutParams.gravity = Gravity.CENTER
                } else if (session.info.liveType == "equal_talk_room") {
                    playerView.scaleType = 3
                    layoutParams.gravity = Gravity.TOP
                } else {
                    playerView.scaleType = 2
                    if (topMarginFromDataCenter > 0) {
                        layoutParams.gravity =
                            Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    } else {
                        layoutParams.gravity = Gravity.CENTER
                    }
                }
            }

            // Shared tail: the flags are initialised and the client learns the video size. The
            // status bar margin is added unless the multi-anchor view is in charge, and then the
            // params are applied.
            resetPlayerFlags()
            getPlayerClient()?.setVideoSize(Pair(videoWidth, videoHeight))
            if (!checkStreamType(forceFullScreen)) {
                applyStatusBarMargin(
                    videoWidth,
                    videoHeight, layoutParams
                )
            }

            playerView.renderView.layoutParams = layoutParams
            // The bounds listener and the no-op listener are added on every resize; onReleaseData
            // removes them.
            playerView.renderView.addLayoutListener(layoutCallback)
            (playerView.renderView as? SurfaceRenderView)?.apply {
                layoutListeners.add(renderCallback)
            }
            (playerView.renderView as? TextureRenderView)?.apply {
                layoutListeners.add(renderCallback)
            }

            // Sends a debug report and a log line with the final scale type, orientation and size,
            // keyed by the caller's reason.
            if (!PatchProxy.proxy(
                    arrayOf(reason, videoWidth, videoHeight), this,
                    changeQuickRedirect, false, 42502
                ).isSupported
            ) {
                RoomParamsReporter.getInstance().reportDebugMap(
                    "garvinia_room",
                    hashMapOf<String, Any?>(
                        Pair("event_name", "liveplay_resizeVideoView"),
                        Pair("reason", reason),
                        Pair("orientation", session.orientation),
                        Pair("videoWidth", videoWidth),
                        Pair("videoHeight", videoHeight)
                    )
                        .also {
                            it["scaleType"] = playerView.scaleType
                        }
                )
                logDebug(
                    StringBuilder()
                        .append("update layout params! playerView scaleType : ")
                        .append(playerView.scaleType)
                        .append(", orientation : ${session.orientation}")
                        .append(",  videoWidth : $videoWidth, videoHeight : $videoHeight")
                        .append(", reason : $reason")
                        .toString()
                )
            }
        }
    }

    /**
     * Restarts pulling through the room engine. While isInteracting, a monitor event is sent, and
     * with the stack-trace setting on, a warning carrying a fresh exception records where the
     * resume came from.
     */
    fun resumeStream(isBackground: Boolean) {
        logDebug("resumeStream  isBackground : $isBackground")
        if (isInteracting) {
            MonitorReporter.report("garvinia_interact_event_api_all", 0, mapOf(Pair("event", "resumeWhenInteract")))
            if (LiveConfigSettingKeys.SHOW_LINK_CROSS_ROOM_RESET_STACKTRACE.value) {
                LogUtils.warnWithThrowable("garvinia_link", "room player resume", IllegalStateException())
            }
        }
        roomEngineProvider!!.invoke().startPullStream(isBackground)
    }

    /**
     * The tracker event is always sent. The room report is skipped only when the fragment is both
     * not user-visible and hidden; userVisibleHint false but not hidden still reports.
     */
    fun reportBackgroundStatus(isBackground: Boolean, bgReason: String) {
        val fragment = fragmentProvider.invoke()
        // Only a visible fragment reports the background status event.
        val isFragmentHide = !fragment.userVisibleHint && fragment.isHidden
        if (!isFragmentHide) {
            RoomParamsReporter.getInstance().reportInfoMap("garvinia_room", mapOf(Pair("event_name", "liveplay_background_status"), Pair("view_bg_reason", bgReason), Pair("view_status", if (isBackground) "show" else "hide")))
        }
        EventTracker.getInstance().track("liveplay_background_monitor", mapOf(Pair("bg_status", if (isBackground) "show" else "hide"), Pair("bg_reason", bgReason), Pair("bg_illegal", session.isAnchor.toString())))
    }

    /**
     * Records the background state, then re-evaluates whether audio rendering should be disabled.
     */
    fun setBackground(isBackground: Boolean) {
        this.isBackground = isBackground
        updateAudioBlackFrame()
    }
    var loadingContainer: ViewGroup? = null
    /**
     * On a successful room entry, dataCenter receives the normal-stop command and a success
     * status. On failure it receives only the failure status, and a null value does nothing.
     */
    val enterResultObserver = Observer<Boolean> {
        it?.run {
            if (it) {
                dataCenter?.put("cmd_stop_room_activity_normally",
                    "")
                dataCenter?.put("normal_room_status", "enter_room_success")
            } else {
                dataCenter?.put("normal_room_status", "enter_room_failed")
            }
        }
    }

    override fun onBind(vararg objs: Any?) {
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
            // remember the shared player's render layout so the room can restore it
            val client = if (session.isSharePlayer) PlayerManager.getClientByRoom(session.roomId, session.pseudoLiving) else null
            if (client != null) {
                // With no player client for this room the empty value below is stored instead,
                // and the rest of the bind still runs.
                // Which LayoutParams type the render view has decides the JSON format stored under
                // "video_render_view_params". "is_hot_soon" records that type, so the reader in
                // loadSharePlayer knows to parse RelativeLayout params (true) or FrameLayout
                // params (false).
                if ((client.getRenderView() as? View)?.layoutParams as? FrameLayout.LayoutParams != null) {
                    dataCenter?.put(
                        "video_render_view_params",
                        GsonHelper.gson.toJson(
                            (client.getRenderView() as? View)?.layoutParams as? FrameLayout.LayoutParams,
                            FrameLayout.LayoutParams::class.java
                        )
                    )
                    dataCenter?.put(
                        "is_hot_soon",
                        false
                    )
                } else {
                    if (session.info.liveType == "video_ktv" || session.info.liveType == "video_talk_room") {
                        ((client.getRenderView() as? View)?.layoutParams as? RelativeLayout.LayoutParams)?.let {
                            it.topMargin = abs(
                                (
                                    (client.getRenderView() as? View)?.layoutParams as? RelativeLayout.LayoutParams
                                    )?.topMargin ?: 0
                            )
                        }
                    }
                    dataCenter?.put(
                        "video_render_view_params",
                        GsonHelper.gson.toJson(
                            (client.getRenderView() as? View)?.layoutParams as? RelativeLayout.LayoutParams,
                            RelativeLayout.LayoutParams::class.java
                        )
                    )
                    dataCenter?.put(
                        "is_hot_soon",
                        true
                    )
                }
            } else {
                // Without a shared player client an empty string is stored; the readers test it with
                // TextUtils.isEmpty and then fall back to centred gravity instead of parsing.
                dataCenter?.put(
                    "video_render_view_params",
                    ""
                )
                dataCenter?.put(
                    "is_hot_soon",
                    false
                )
            }
        }

        // Unless the cache option is on, the background and cover views are looked up here. The
        // loading container is always looked up.
        containerView?.run {
            if (!LiveFeatureToggles.isCacheOptEnabled()) {
                backgroundView = findViewById(R.id.live_background_view)
                foregroundView = findViewById(R.id.live_background_cover)
            }
            loadingContainer = findViewById<LinearLayout>(R.id.live_loading_view_container)
        }

        logDebug("player widget load @" + hashCode() + ", hasSharePlayer : " + session.isSharePlayer + " ")

        // Any paid live running on the client is stopped before the observers and the paid-room
        // subscription are set up.
        getPaidLiveBusiness()?.stopPaidLive()
        registerObserver()
        if (PaidLiveUtils.isPaidRoom(session.room, session.arguments)) {
            loadLiveData()
        }

        // loadSharePlayer runs before playSource exists, so on the first bind any resize it starts
        // has no crop data.
        loadSharePlayer()

        // The cropper's callbacks re-lay out on state changes and report completion only when the
        // multi-anchor view is not in charge. They also mirror seek success into isSeiCropping.
        val callback = object : PlaybackControl.PlaybackListener {
            override fun onStateChanged(idle: Boolean, playing: Int, prepared: Int) {
                this@LivePlayerWidget.onSeiSize(idle, playing, prepared)
            }

            override fun isCompleted(): Boolean {
                return !checkStreamType(checkCompatibleVersion(null))
            }

            override fun onSeekComplete(success: Boolean) {
                val client = getPlayerClient()
                client?.getEventHub()?.isSeiCropping?.value = success
            }
        }

        playSource = VideoViewCropper(
            callback, true, playerView.renderView
        )
        hideCallback = context as? PlayerHideCallback
        // The background is initialised only when a player client is already attached.
        if (getPlayerClient() != null) {
            initBackground(session.streamType, session.backgroundUrls)
        }
        configuration = ResUtil.resources.configuration

        registerMessageListener()
        gridLayoutHelper.bindDataCenter(dataCenter)
        stateHolder = LivePlayerLayout(dataCenter, context)
        // These two commands make the render view visible again through onChanged.
        dataCenter?.observeForever("cmd_short_video_state_change", this)
        dataCenter?.observeForever("cmd_pk_state_change", this)
    }

    /**
     * Catches up on playback that is already running, then subscribes to the session's player
     * events. Most observers follow the widget's lifecycle. enterRoomEvent and readyToPlay use
     * observeForever, and onDestroy removes the readyToPlay observer.
     */
    private fun registerObserver() {
        val playerState = session.playerState
        if (getPlayerClient()?.getEventHub()?.playing?.value == true) {
            onPlaying()
        }
        playerState.playerConfig.observe(this, PlayerConfigObserver(this))
        playerState.illegalStatus.observe(this, IllegalStatusObserver(this))
        playerState.enterRoomEvent.observeForever(enterResultObserver, true)
        // Player events are registered once the stream is ready; removed again in onDestroy.
        session.roomState.readyToPlay.observeForever(eventObserver, true)
        playerState.refreshEvent.observe(this, PlayerRefreshObserver<Boolean>(this))
        playerState.replayEvent.observe(this, ReplayObserver(this))
        playerState.firstFrameEvent.observe(this, FirstFrameObserver(this))
        playerState.widgetEvent.observe(this, ImageLayoutObserver<Boolean>(this))
        session.playerState.roomChangeEvent.observe(this, RoomChangeObserver(this))
    }

    /**
     * Ignores the cropper's state values and re-lays out for the cropped size. It then republishes
     * the orientation when dataSource is set.
     */
    fun onSeiSize(idle: Boolean, playing: Int, prepared: Int) {
        resizeVideoView(ResUtil.getSystemScreenWidth(), "cropBySEI", null)
        if (dataSource != null) {
            dataCenter?.put(
                "cmd_video_orientation_changed",
                ModeState(session.isLandscape, session.orientation)
            )
        }
    }

    /**
     * For a shared player it takes the room's client, unmutes it and copies the current frame into
     * a cover image over playerView. It then hands the render view over, posting PlayerRefreshTask
     * once the cover is laid out. Without a shared player, or when no cover was handled, the
     * render view gets scale type 2.
     */
    private fun loadSharePlayer() {
        if (session.isSharePlayer) {
            logDebug("loadSharedPlayer() use shared player ")
            if (!TextUtils.isEmpty(session.info.liveType)) {
                checkFenneVanPreLoad()
            }
            // No client for this room ends the method early, so the layout listener at the end is
            // not added in that case.
            val client =
                PlayerManager.getClientByRoom(session.roomId, session.pseudoLiving) ?: return

            client.setRoomEngine(roomEngineProvider!!.invoke())
            val renderView = client.getRenderView()
            // true once the snapshot cover was posted or the background view was hidden
            var coverHandled = false
            if (renderView != null) {
                val viewWidth = renderView.width
                val viewHeight = renderView.height

                client.unmute()

                // The cover is built only for non-audio streams with the bitmap setting on.
                // Otherwise the background view is hidden.
                if (session.isSharePlayer && session.streamType != LiveMode.AUDIO
                    && LiveSettingKeys.LIVE_PREVIEW_SMOOTH_USE_BITMAP.value
                ) {
                    val curView = renderView.selfView

                    val backgroundImageView = curView as? TextureView
                    if (backgroundImageView != null) {
                        val width = backgroundImageView.width
                        val height = backgroundImageView.height

                        // A frame is copied only from an available TextureView of nonzero size,
                        // into an RGB_565 bitmap of that size. Otherwise snapshotBitmap keeps
                        // whatever it held before.
                        if (width > 0 && height > 0 && backgroundImageView.isAvailable) {
                            snapshotBitmap = Bitmap.createBitmap(
                                context.resources.displayMetrics, width, height, Bitmap.Config.RGB_565
                            )
                            snapshotBitmap = backgroundImageView.getBitmap(snapshotBitmap as Bitmap)
                        }

                        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
                            backgroundImage = ImageView(context)
                            var layoutParams = FrameLayout.LayoutParams(viewWidth, viewHeight)
                            // A view wider than tall sits at the top, below the optimize margin in
                            // dp plus the interaction layer margin. For example, 60 dp at 3x plus
                            // 50 gives 230.
                            if (viewWidth > viewHeight) {
                                val marginTop = dataCenter?.get("interaction_layer_margin_top", 0) ?: 0
                                layoutParams.gravity = Gravity.TOP
                                layoutParams.topMargin = ResUtil.dpToPxInt(
                                    LiveSettingKeys.LIVE_VIDEO_LAYOUT_OPTIMIZE_VALUE.value.toInt()
                                ) + marginTop
                            } else {
                                layoutParams.topMargin = 0
                                if (session.info.liveType == "equal_talk_room") {
                                    layoutParams.gravity = Gravity.TOP
                                } else if (session.info.liveType == "video_ktv" || session.info.liveType == "video_talk_room") {
                                    if (session.info.category == "general_search") {
                                        layoutParams.gravity =
                                            if (DeviceUtils.isPad()) Gravity.CENTER_HORIZONTAL else Gravity.CENTER
                                    } else {
                                        (dataCenter?.get("is_hot_soon", false) == true).let { isHotSoon ->
                                            if (isHotSoon) {
                                                if (!TextUtils.isEmpty(
                                                        dataCenter?.get(
                                                            "video_render_view_params",
                                                            ""
                                                        )
                                                    )
                                                ) {
                                                    // Saved RelativeLayout params are applied with the
                                                    // margin negated and END gravity, as in
                                                    // resizeVideoView.
                                                    layoutParams.also {
                                                        GsonHelper.gson
                                                            .fromJson(
                                                                dataCenter?.get<String>("video_render_view_params"),
                                                                RelativeLayout.LayoutParams::class.java
                                                            ).let { videoLayoutParams ->
                                                                it.width = videoLayoutParams.width
                                                                it.height = videoLayoutParams.height
                                                                it.topMargin =
                                                                    -videoLayoutParams.topMargin
                                                                it.gravity = Gravity.END
                                                            }
                                                    }
                                                } else {
                                                    layoutParams.gravity = Gravity.CENTER
                                                }
                                            } else {
                                                if (!TextUtils.isEmpty(
                                                        dataCenter?.get(
                                                            "video_render_view_params",
                                                            ""
                                                        )
                                                    )
                                                ) {
                                                    // Saved FrameLayout params replace the new params
                                                    // object entirely.
                                                    layoutParams = GsonHelper.gson
                                                        .fromJson(
                                                            dataCenter?.get<String>("video_render_view_params"),
                                                            FrameLayout.LayoutParams::class.java
                                                        )
                                                } else {
                                                    layoutParams.gravity = Gravity.CENTER
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (DeviceUtils.isPad()) {
                                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                                    } else {
                                        layoutParams.gravity = Gravity.CENTER
                                    }
                                }
                            }
                            backgroundImage?.layoutParams = layoutParams
                            backgroundImage?.scaleType = ImageView.ScaleType.CENTER_CROP
                            backgroundImage?.setImageBitmap(snapshotBitmap)
                            playerView.addView(backgroundImage)
                        } else {
                            // Without the KTV setting, only the view's shape, the equal talk room
                            // type and pad devices decide the cover's gravity.
                            backgroundImage = ImageView(context)
                            val bgLayoutParams = FrameLayout.LayoutParams(viewWidth, viewHeight)

                            if (viewWidth > viewHeight) {
                                val marginTop = dataCenter?.get("interaction_layer_margin_top", 0) ?: 0
                                bgLayoutParams.gravity = Gravity.TOP
                                bgLayoutParams.topMargin = ResUtil.dpToPxInt(
                                    LiveSettingKeys.LIVE_VIDEO_LAYOUT_OPTIMIZE_VALUE.value.toInt()
                                ) + marginTop
                            } else {
                                if (session.info.liveType == "equal_talk_room") {
                                    bgLayoutParams.gravity = Gravity.TOP
                                } else {
                                    if (DeviceUtils.isPad()) {
                                        bgLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
                                    } else {
                                        bgLayoutParams.gravity = Gravity.CENTER
                                    }
                                }
                                bgLayoutParams.topMargin = 0
                            }

                            backgroundImage?.layoutParams = bgLayoutParams
                            backgroundImage?.scaleType = ImageView.ScaleType.CENTER_CROP
                            backgroundImage?.setImageBitmap(snapshotBitmap)
                            playerView.addView(backgroundImage)
                        }

                        if (backgroundImage != null && session.isSharePlayer) {
                            // With the smooth bitmap, the widget listens for the render view
                            // change and asks the client to render into this player's render view.
                            // It then re-lays out at once, while the cover stays in place until
                            // PlayerRefreshTask runs.
                            if (shouldUseSmoothBitmap) {
                                getPlayerClient()?.getEventHub()?.renderViewChanged?.observe(
                                    getPlayerClient()?.lifecycleOwner
                                        ?: throw NullPointerException(),
                                    PlayerResumeObserver(
                                        this@LivePlayerWidget
                                    )
                                )
                                getPlayerClient()?.changeRenderView(playerView.renderView)
                                resizeVideoView(
                                    ResUtil.getSystemScreenWidth(),
                                    "changeSurfaceView", null
                                )
                            }
                            // post returns a Boolean, so coverHandled becomes true whenever
                            // backgroundImage exists.
                            coverHandled = backgroundImage?.post(
                                PlayerRefreshTask(viewWidth, viewHeight, this, client)
                            ) != null
                        } else {
                            hideBackgroundView()
                            coverHandled = true
                        }
                    }
                } else {
                    hideBackgroundView()
                    coverHandled = true
                }
            }
            // A render view that is not a TextureView leaves coverHandled false, which gives scale
            // type 2.
            if (!coverHandled) {
                playerView.renderView.setScaleType(2)
            }
        } else {
            playerView.renderView.setScaleType(2)
        }

        val videoLayoutListener = VideoSizeLayoutListener(this)
        playerView.renderView.selfView.viewTreeObserver.addOnGlobalLayoutListener(
            videoLayoutListener
        )
    }

    /**
     * Shows the background view and sets its dim foreground; shared players get none, because
     * their cover comes from the snapshot. It then loads an audio placeholder, the blurred room
     * URLs or a blurred default resource. Unless the player is shared, the cover is shown while it
     * is not yet playing.
     */
    private fun initBackground(streamType: LiveMode?, bgUrls: List<String>) {
        logDebug("initBackground streamType=$streamType, bgUrls = $bgUrls")

        showBackgroundView()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val bgView: HSImageView? = containerView?.findViewById(R.id.video_background)
            if (session.isSharePlayer) {
                bgView?.foreground = null
            } else {
                bgView?.foreground =
                    bgView?.context?.getDrawable(R.color.garvinia_play_foreground_20)
            }
        } else {
            val bgViewForeground: View? =
                containerView?.findViewById(R.id.video_background_foreground)
            if (session.isSharePlayer) {
                UIUtils.setViewVisibility(bgViewForeground, View.GONE)
            } else {
                UIUtils.setViewVisibility(bgViewForeground, View.VISIBLE)
                bgViewForeground?.setBackgroundResource(R.color.garvinia_play_foreground_20)
            }
        }

        val bgView: HSImageView? = containerView?.findViewById(R.id.video_background)
        // Screen aspect handed to the blur; for example, 1080 over 2340 gives 0.46.
        val ratio =
            ResUtil.getSystemScreenWidth() / ResUtil.getSystemScreenHeight().toFloat()

        when {
            streamType == LiveMode.AUDIO -> {
                backgroundView?.setBackgroundResource(R.drawable.garvinia_bg_audio_live_new_placeholder)
            }
            // Shared players take the smooth cover path. Others load the URLs blurred into both
            // the background view and video_background, and backgroundLoaded is set in either
            // case.
            bgUrls.isNotEmpty() -> {
                if (session.isSharePlayer) {
                    setSmoothBackground()
                } else {
                    ImageLoader.displayModelWithProcessor(
                        backgroundView,
                        ImageModel(null, bgUrls),
                        BlurProcessor(2, ratio, null)
                    )
                    ImageLoader.displayModelWithProcessor(
                        bgView,
                        ImageModel(null, bgUrls),
                        BlurProcessor(2, ratio, null)
                    )
                }
                session.backgroundLoaded = true
            }
            else -> {
                val defaultBgUrl =
                    "res://" + context.packageName + "/" + R.drawable.garvinia_ic_live_default_bg
                ImageLoader.setUrlImageWithProcessor(
                    backgroundView,
                    defaultBgUrl,
                    BlurProcessor(5, ratio, null)
                )
                ImageLoader.setUrlImageWithProcessor(
                    bgView,
                    defaultBgUrl,
                    BlurProcessor(5, ratio, null)
                )
            }
        }

        if (!session.isSharePlayer) {
            val playing = getPlayerClient()?.getEventHub()?.playing?.value
            if (playing != true) {
                showBackgroundCover("init")
            }
        }
    }

    /**
     * Loads the smooth-enter cover into video_background, sized to the session's cover size when
     * both dimensions are positive. Without URLs it stops. With noBlurBackground the URLs are
     * shown plain, and KTV or video talk rooms under the KTV setting get the placeholder. All
     * others get a blurred image at the cover's aspect.
     */
    private fun setSmoothBackground() {
        Logger.d("bg-view", "setSmoothBackground")
        logDebug("setSmoothBackground")
        val videoBgView: HSImageView = containerView!!.findViewById(R.id.video_background)
        if (session.smoothCoverHeight > 0 && session.smoothCoverWidth > 0) {
            videoBgView.layoutParams?.let {
                it.width = session.smoothCoverWidth
                it.height = session.smoothCoverHeight
            }
        }
        val bgUrls = session.backgroundUrls ?: return
        if (session.noBlurBackground) {
            ImageLoader.displayModel(videoBgView, ImageModel(null, bgUrls))
            return
        }
        if (LiveSettingKeys.LIVE_KTV_SMOOTH_ENTER_ROOM.value) {
            if (session.info.liveType == "video_ktv") {
                videoBgView.setBackgroundResource(R.drawable.garvinia_bg_audio_live_new_placeholder)
                return
            }
            if (session.info.liveType == "video_talk_room") {
                videoBgView.setBackgroundResource(R.drawable.garvinia_bg_audio_live_new_placeholder)
                return
            }
        }
        // The cover's aspect; for example, a 540 by 960 cover gives 0.5625.
        val ratio = session.smoothCoverWidth.toFloat() / session.smoothCoverHeight
        ImageLoader.displayModelWithDrawable(videoBgView, ImageModel(null, bgUrls), null,
            session.smoothCoverWidth, session.smoothCoverHeight, BlurProcessor(5, ratio, null),
            ImageLoadCallback(this, videoBgView), false)
    }

    /**
     * Stores the layout flag, then re-evaluates whether audio rendering should be disabled.
     */
    fun setHorizontalLayout(horizontal: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (horizontal) 1 else 0).toByte()), this, changeQuickRedirect, false, 42472).isSupported) {
            
            return
        }
        isHorizontalLayout = horizontal
        updateAudioBlackFrame()
    }
    
    /**
     * Stores the flag as isMuted, then re-evaluates whether audio rendering should be disabled.
     */
    fun setVerticalLayout(muted: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (muted) 1 else 0).toByte()), this, changeQuickRedirect, false, 42471).isSupported) {
            
            return
        }
        isMuted = muted
        updateAudioBlackFrame()
    }
    
    /**
     * Makes the background and its cover visible, where 0 is View.VISIBLE. It does nothing, and
     * reports nothing, when the session is closed or an audio stream has its player hidden.
     */
    fun showBackgroundCover(reason: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(reason), this, changeQuickRedirect, false, 42544).isSupported) {
            
            return
        } else if (session.isClosed) {
            
            return
        } else if (session.streamType == LiveMode.AUDIO && session.isPlayerHidden) {
            
            return
        } else {
            
            val cover: View? = backgroundView
            
            // When backgroundView is null, foregroundView is still shown and the show is still
            // reported.
            if (cover == null || cover.visibility != 0) {
                backgroundView?.visibility = 0
                foregroundView?.visibility = 0
            }
        }
        
        reportBackgroundStatus(true, reason)
    }
    
    /**
     * Undoes what bind and resize registered. It resets the timers and drops every pending handler
     * message and callback, including the background timeout and StreamStopTask. It then removes
     * the message listener and the render view listeners.
     */
    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42567).isSupported) {
            
            return
        }
        logDebug("player widget @${hashCode()} onUnload()")
        playerManager.reset()
        mainHandler.removeCallbacksAndMessages(null)
        messageManager?.removeMessageListener(this)
        playerView.renderView.removeLayoutListener(layoutCallback)
        
        if (playerView.renderView is SurfaceRenderView) {
            (playerView.renderView as SurfaceRenderView).layoutListeners.remove(renderCallback)
        }
        
        if (playerView.renderView is TextureRenderView) {
            (playerView.renderView as TextureRenderView).layoutListeners.remove(renderCallback)
        }
    }
    
    // Counterpart of showBackgroundView: the background under the render view is hidden once the
    // player's own frame (or its snapshot cover) is up.
    fun hideBackgroundView() {
        if (!LiveFeatureToggles.isCacheOptEnabled()) {
            containerView?.findViewById<HSImageView>(R.id.video_background)?.visibility = View.GONE
        }
    }

    /**
     * Counterpart of hideBackgroundView; it does nothing when the cache option is on or the
     * container is missing.
     */
    fun showBackgroundView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42480).isSupported) {
            
            return
        }
        
        if (!LiveFeatureToggles.isCacheOptEnabled()) {
            if (containerView != null) {
                (containerView!!.findViewById<HSImageView>(R.id.video_background))?.visibility = 0
            }
        }
    }
    
    /**
     * For paid rooms it starts paid live if temp watch already ended and resubscribes the paid
     * events. With no room it shows the tip. Otherwise, while the client is playing, it updates
     * the purchased state or applies the delivery state.
     */
    fun updatePaidLiveStatus() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42540).isSupported) {
            
            return
        }
        
        if (PaidLiveUtils.isPaidRoom(session.room, session.arguments)) {
            checkPaidLiveTempWatchEnd()
            loadLiveData()
            if (session.room == null) {
                val business = getPaidLiveBusiness()
                business?.showPaidTip(session.paidTipType.toString())
            } else {
                if (PaidLiveUtils.isCenterRoomPurchased(session.dataCenter)) {
                    val client = getPlayerClient()
                    if (client != null) {
                        if (client.isPlaying()) {
                            val business = getPaidLiveBusiness()
                            business?.updateState(RoomIdentity.getInstance(session.room, session.arguments), false)
                        }
                    }
                } else {
                    val client = getPlayerClient()
                    if (client != null) {
                        if (client.isPlaying()) {
                            val business = getPaidLiveBusiness()
                            business?.applyDeliveryState(RoomInfo.getInstance(session.room), false)
                        }
                    }
                }
            }
        }
    }
    
    /**
     * From API 23, the given drawable becomes the view's foreground. Below that, the fragment's
     * separate foreground view is shown and tinted with a fixed colour.
     */
    fun setForegroundResource(view: HSImageView?, drawableRes: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, drawableRes), this, changeQuickRedirect, false, 42514).isSupported) {
            
            return
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view?.setForeground(view.context?.getDrawable(drawableRes))
        } else {
            val foreground: View? = session.fragmentProvider.invoke()?.let { it.view!!.findViewById<View>(R.id.video_background_foreground) }
            UIUtils.setViewVisibility(foreground, 0)
            foreground?.setBackgroundResource(R.color.garvinia_play_foreground)
        }
    }
    
    /**
     * Makes sure the feature flags are initialised before the layout code reads them.
     */
    fun resetPlayerFlags() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42484).isSupported) {
            
            return
        }
        
        LiveFeatureFlags.ensureInit()
    }
    
    /**
     * Adds the interaction layer margin to topMargin at most once per arming of isActive. This
     * happens only in portrait, for wider-than-tall, square or rotated video, with the status bar
     * visible. Example: portrait, 1280 by 720, status bar visible, isActive true and margin 50
     * turn topMargin 0 into 50, and isActive goes false.
     */
    fun applyStatusBarMargin(videoWidth: Int, videoHeight: Int, params: FrameLayout.LayoutParams) {
        if (PatchProxy.proxy(arrayOf<Any?>(videoWidth, videoHeight, params), this, changeQuickRedirect, false, 42532).isSupported) {
            
            return
        }
        
        val userId = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
        val room = session.room
        if (room != null) {
            val ownerComparison = userId.compareTo(room.ownerUserId)
        }
        
        val applyMargin = if (isPortrait()) {
            if (videoWidth <= videoHeight && !session.isSquare && !session.isRotated) {
                false
            }
            else {
                dataCenter.get("status_bar_is_visible", true) as Boolean
            }
        }
        else {
            false
        }
        
        if (applyMargin && isActive) {
            isActive = false
            params.topMargin += dataCenter?.get("interaction_layer_margin_top", 0) ?: 0
        }
    }
    
    /**
     * Blurs the player under the flag and skips finishing or destroyed activities. It attaches the
     * watch-end layer to player_view_container once, starting the stream controller's clock at
     * that point. It then shows the layer with the room title, or the ticket title for type 1,
     * plus any shared ticket info.
     */
    fun showPaidFloatingLayer(type: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 42536).isSupported) {
            
            return
        }
        
        if (isAutoRotateEnabled()) {
            getPlayerClient()?.blur()
        }
        
        val hostContext = context
        
        if (hostContext is Activity && (hostContext.isFinishing || hostContext.isDestroyed)) {
            return
        }
        
        // Without the container the layer cannot be attached, so the method logs and returns.
        val playerContainer = containerView?.findViewById<FrameLayout>(R.id.player_view_container)?:run {
            LogUtils.debug("player_client_paid_live", "addPaidFloatingLayer failed! playerContainer is null!")
            return
        }
        
        
        // Only the first attach records startedAt; repeated calls re-show the layer that is
        // already attached.
        if (getLiveStateVm().parent == null) {
            LogUtils.debug("player_client_paid_live", "show paid floating layer, type : $type")
            playerContainer.addView(getLiveStateVm())
            val timer = session.controller.streamController
            if (!PatchProxy.proxy(arrayOf<Any?>(), timer, PlaybackTimer.changeQuickRedirect, false, 37286).isSupported) {
                timer.startedAt = SystemClock.elapsedRealtime()
            }
        }
        
        val room = session.room
        
        // type 1 replaces the room title with the ticket session's title, which is empty when
        // missing.
        var title: String = if (room != null) room.getTitle()?:""
        else ""
        
        var ticketTitle = ""
        session.room?.paidLiveData?.ticketSession?.title?.let {
            ticketTitle = it
        }
        
        if (type == 1) {
            title = ticketTitle
        }
        
        val business = getPaidLiveBusiness()
        val eventHub = business?.getEventHub()
        val infoData = eventHub?.shareTicketInfo
        
        // Ticket info is passed only when the business, its hub and the shared ticket LiveData all
        // exist; otherwise it is null.
        val paidLiveInfo = if (business != null && eventHub != null && infoData != null) {
            infoData.value as IPaidLiveBusiness.PaidLiveInfo?
        }
        else null
        
        val watchEndInfo = PaidLiveWatchEndView.WatchEndInfo(session.backgroundUrls, title, paidLiveInfo)
        getLiveStateVm().show(playerView.renderView, type, watchEndInfo)
    }
    
    /**
     * Chooses scale 2 or 3 from the container's shape, with THIRD_PARTY forced to 2. It then
     * either scales params so the first PK grid fills the screen height (usePkLayout) or applies
     * the pad multi-anchor layout.
     */
    fun layoutPlayerView(params: FrameLayout.LayoutParams?, videoWidth: Int, videoHeight: Int, usePkLayout: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(params, videoWidth, videoHeight, (if (usePkLayout) 1 else 0).toByte()), this, changeQuickRedirect, false, 42564).isSupported) {
            
            return
        }
        
        val container = containerView
        
        playerView.renderView.setScaleType(if (container != null && container.width > 0 && container.height > 0 && container.height * videoWidth / container.width < videoHeight) {
                    2
                }
                else {
                    3
                }
                )
        
        if (session.streamType == LiveMode.THIRD_PARTY) {
            playerView.renderView.setScaleType(2)
        }
        
        if (usePkLayout) {
            val helper = gridLayoutHelper
            val index = currentIndex
            // Runs only when the helper holds a player view. JSON errors, or missing app_data or
            // grids, end it without changing params.
            if (!PatchProxy.proxy(arrayOf<Any?>(params, index), helper, PkStreamLayoutManager.changeQuickRedirect, false, 43069).isSupported && helper.livePlayerView != null) {
                var topOffset = 0
                try {
                    // Scales the first grid of the stream layout to the usable screen height.
                    var screenHeight = DisplayUtils.getScreenHeight(ScreenUtils2.getContext())
                    val screenWidth = DisplayUtils.getScreenWidth(ScreenUtils2.getContext())
                    
                    val jsonObject = helper.jsonObject
                    if (jsonObject == null || !jsonObject.has("app_data")) {
                        return
                    }
                    
                    // Backslashes are stripped from app_data before it is parsed as JSON.
                    val appData = JSONObject(Regex("\\\\").replace(jsonObject.getString("app_data"), ""))
                    val grids = JSONArray(appData.optString("grids"))
                    
                    if (grids.length() <= 0 || grids.opt(0) == null) {
                        return
                    }
                    
                    val grid = grids.opt(0) as JSONObject
                    var gridY = grid.optDouble("y")
                    var gridHeight = grid.optDouble("h").toFloat()
                    val canvas = appData.optJSONObject("canvas")
                    var canvasHeight = canvas.optInt("height")
                    var canvasWidth = canvas.optInt("width")
                    
                    // Valid crop data that matches the helper replaces the grid's y and height
                    // with crop fractions of the stride, and the canvas with the stride size. For
                    // example, cropY 360, cropH 720 and strideH 1440 give 0.25 and 0.5.
                    if (jsonObject.has("live_crop")) {
                        val crop = CropSeiData.parse(jsonObject.getJSONObject("live_crop"))
                        
                        if (crop != null && !helper.isCropMismatch(crop) && crop.isValid()) {
                            gridY = crop.cropY.toDouble() / crop.strideH
                            gridHeight = crop.cropH.toFloat() / crop.strideH
                            canvasHeight = crop.strideH
                            canvasWidth = crop.strideW
                        }
                    }
                    
                    if (index == -1) {
                        // Reading the session fails fast when the helper has not been bound yet.
                        helper.session
                    }
                    
                    // If the skin flag starts off but turns on once the flags are initialised,
                    // nothing is laid out. If it stays off, the helper's top and bottom dp margins
                    // are removed from the usable height.
                    if (!LiveFeatureFlags.isSkinFeatureEnabled()) {
                        val result = PatchProxy.proxy(arrayOf<Any?>(), null, LiveFeatureToggles.changeQuickRedirect, true, 60676)
                        val skinEnabled: Boolean
                        if (result.isSupported) {
                            skinEnabled = result.result as Boolean
                        } else {
                            LiveFeatureFlags.ensureInit()
                            skinEnabled = LiveFeatureFlags.isSkinFeatureEnabled()
                        }
                        if (skinEnabled) {
                            return
                        }
                        topOffset = ScreenUtils2.dpToPxInt(helper.topMarginDp)
                        screenHeight = screenHeight - topOffset - ScreenUtils2.dpToPxInt(helper.bottomMarginDp)
                    }
                    
                    // The grid's height fraction is stretched to the usable height. For example,
                    // height 2000, grid h 0.5, y 0.25 and a 720 by 1280 canvas give height 4000,
                    // width 720 times 4000 over 1280 = 2250, and top 0 minus 1000 = -1000.
                    val scaledHeight = screenHeight / gridHeight
                    val scaledWidth = canvasWidth * scaledHeight / canvasHeight
                    val scaledTop = topOffset - scaledHeight * gridY
                    
                    if (params != null) {
                        params.width = scaledWidth.toInt()
                        params.height = scaledHeight.toInt()
                        // 1 is Gravity.CENTER_HORIZONTAL, so the oversized video is centred
                        // sideways.
                        params.gravity = 1
                        params.topMargin = scaledTop.toInt()
                    }
                    
                    // Half the leftover width is shared as data_pk_ui_change. It is negative when
                    // the scaled video is wider than the screen; for example, 1080 minus 2250,
                    // halved, gives -585.
                    val sidePadding = (screenWidth - scaledWidth.toInt()) / 2
                    helper.dataCenter?.put("data_pk_ui_change", sidePadding)
                    return
                } catch (e: JSONException) {
                    return
                }
            }
        }
        else {
            gridLayoutHelper.layoutMultiAnchorForPad(params, currentIndex)
        }
        
    }
    
    fun checkFenneVanPreLoad() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 42579).isSupported) {
            
            return
        } else if (LiveSettingKeys.LIVE_ENABLE_TALK_ROOM_PRE_LOAD.value) {
            
        }
    }
    

    
    /**
     * The last configuration orientation passed to resizeVideoView, or -1 when it was null.
     */
    private var videoOrientation: Int = 0
    /**
     * Picks the room's background when room data arrives, unless the session entered smoothly.
     * Merged VS rooms prefer the episode background. Official activity rooms show theirs undimmed,
     * and other rooms dim the view over the background or a blurred avatar. Audio rooms also get a
     * radio cover.
     */
    override fun updateRoomBackground(room: Room, enterExtra: EnterExtra) {
        if (PatchProxy.proxy(arrayOf(room, enterExtra), this, changeQuickRedirect, false, 42572).isSupported) {
            return
        }

        val frameBackground = session.fragmentProvider.invoke()?.let {
            it.view!!.findViewById<HSImageView>(R.id.video_background)
        }

        if (session.isSmoothEnter)
            return

        val liveRoomViewModel = LiveRoomViewModel.getOrCreate(dataCenter)

        // merged VS rooms show the episode background, falling back to the room background
        if (liveRoomViewModel != null && liveRoomViewModel.isMergeValvoDor) {
            // If either the episode or the room background exists, the episode one is preferred
            // and shown dimmed, and the method ends. Otherwise the normal rules below apply.
            if (room.episodeExtra?.background != null || room.background != null) {
                setForegroundResource(frameBackground, R.color.garvinia_play_foreground_20)
                val background = room.episodeExtra?.background ?: room.background
                ImageLoader.displayModel(frameBackground, background)
                return
            }
        }

        Logger.d("bg-view", "UpdateRoomTask process, session.isSmoothEnter=" + session.isSmoothEnter + ", session.bgInitSucceed = " + session.bgInitSucceed)

        // Official activity rooms show their background with no foreground; nothing happens when
        // they have none.
        if (session.streamType == LiveMode.OFFICIAL_ACTIVITY) {
            Logger.d("bg-view", "官方直播间，直接展示背景图片, room.background=" + room.background)
            if (room.background != null) {
                val backgroundView = session.fragmentProvider.invoke()?.let {
                    it.view!!.findViewById<HSImageView>(R.id.video_background)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && backgroundView != null) {
                    backgroundView.setForeground(null)
                }
                ImageLoader.displayModel(backgroundView, room.background)
            }
        } else {
            // Other rooms are dimmed when the fragment has a view. A room background is shown as
            // is. Otherwise, when init has not succeeded and an avatar exists, the avatar is
            // blurred under a stronger dim, unless an audio room uses the radio optimisation.
            val fragment = session.fragmentProvider.invoke()
            if (fragment?.getView() != null) {
                setForegroundResource(frameBackground, R.color.garvinia_play_foreground_20)
                if (room.background != null) {
                    Logger.d("bg-view", "设置了背景图片则加载之，不要高斯模糊, room.background=" + room.background)
                    Logger.d("bg-view", "session.bgInitSucceed = " + session.bgInitSucceed)
                    ImageLoader.displayModel(frameBackground, room.background)
                } else if (!session.bgInitSucceed && room.owner?.avatarThumb != null) {
                    // without a background image the blurred owner avatar is used, unless the radio default background applies
                    if (!(room.isLiveTypeAudio && session.radioBackgroundOptimize)) {
                        Logger.d("bg-view", "没有设置背景图片，就拿头像做高斯模糊背景，再盖上一个黑色蒙层, room.owner.avatarThumb=" + room.owner.avatarThumb)
                        Logger.d("bg-view", "session.bgInitSucceed = " + session.bgInitSucceed)
                        setForegroundResource(frameBackground, R.color.garvinia_play_foreground)
                        val radioBGBlurRatio = UIUtils.getScreenWidth(session.context).toFloat() / UIUtils.getScreenHeight(session.context)
                        ImageLoader.displayModelWithProcessor(frameBackground, room.owner.avatarThumb,
                                BlurProcessor(2, radioBGBlurRatio, null))
                    }
                }
            }
        }
        // Audio rooms also show a blurred large avatar cover and a dark layer, unless the session
        // skips the radio cover.
        if (room.isLiveTypeAudio && !session.skipRadioCover) {
            val radioCover = session.fragmentProvider.invoke()?.let {
                it.view!!.findViewById<HSImageView>(R.id.radio_cover)
            }
            val radioDark = session.fragmentProvider.invoke()?.let {
                it.view!!.findViewById<View>(R.id.radio_cover_dark_background)
            }
            radioCover?.visibility = View.VISIBLE
            radioDark?.visibility = View.VISIBLE
            val radioBlurRatio = UIUtils.getScreenWidth(session.context).toFloat() / UIUtils.getScreenHeight(session.context)
            ImageLoader.displayModelWithProcessor(radioCover, room.owner.avatarLarge,
                    BlurProcessor(5, radioBlurRatio, null))
            if (session.isSmoothEnter) {
                radioCover?.visibility = View.GONE
                radioDark?.visibility = View.GONE
            }
        }
    }

    /**
     * Applies to audio streams with the black-frame option only. Rendering is disabled while the
     * layout is not horizontal, the widget is in foreground and the stream is unmuted. Going to
     * background, for example, flips the value to false and the client is told once.
     */
    fun updateAudioBlackFrame() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 42470).isSupported) {
            return
        }

        if (session.streamType == LiveMode.AUDIO) {
            if (LiveSettingKeys.LIVE_AUDIO_BLACK_FRAME_OPT.getValue().enabled) {
                val disableRender = !isHorizontalLayout && !isBackground && !isMuted
                logDebug("audioBlackFrameOpt disableRender=" + disableRender + " old=" + isLandscape)
                if (isLandscape != disableRender) {
                    isLandscape = disableRender
                    getPlayerClient()?.disableVideoRender(isLandscape)
                }
            }
        }

    }

    fun bindRenderView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 42557).isSupported) {
            return
        }
        // rebind only when the render view sits elsewhere in a non-empty room, or there is none yet
        val isRefreshLive = playerView != getPlayerClient()?.getRenderView()?.getParent() && !session.isRoomEmpty()
        if (!isRefreshLive && getPlayerClient()?.getRenderView() != null) {
            return
        }
        getPlayerClient()?.logger()?.logLifeCycle("bind render view on player prepared")
        getPlayerClient()?.bindRenderView(playerView.renderView)

        // With the mixed audio check on, the render self view is moved into playerView if it sits
        // in another parent.
        if ((PlayerManager.playerConfig.enableMixedAudioCheck)) {
            val selfView = getPlayerClient()?.getRenderView()?.getSelfView()
            if (selfView != null && selfView.getParent() != playerView) {
                if (selfView.getParent() is ViewGroup) {
                    (selfView.getParent() as ViewGroup).removeView(selfView)
                }
                playerView.addView(selfView)
            }
        }
    }

    /**
     * Makes the render view visible again for a PK state payload of type 0 or a short video
     * payload of type 8. Any other key or payload is ignored.
     */
    override fun onChanged(kvData: KVData?) {
        if (PatchProxy.proxy(arrayOf(kvData), this, changeQuickRedirect, false, 42494).isSupported) return

        when (kvData?.key) {
            "cmd_pk_state_change" -> {
                val one = kvData?.getData<Any>()
                if (one is ValuePayload && one.type == 0) {
                    playerView.renderView?.setVisibility(View.VISIBLE)
                }
            }
            "cmd_short_video_state_change" -> {
                val one = kvData?.getData<Any>()
                if (one is ValuePayload && one.type == 8) {
                    playerView.renderView?.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * Handles rotation. It stores the new configuration, notes a requested orientation swap and
     * may add a black decor layer. It updates loading visibility, stretches the background and
     * refreshes the PK grid, then re-lays out at the new width and broadcasts the orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        if (PatchProxy.proxy(arrayOf(newConfig), this, changeQuickRedirect, false, 42550).isSupported) {
            return
        }
        logDebug("onConfigurationChanged")
        // configuration changes are ignored while picture mode is on
        if (dataCenter?.get("DATA_PICTURE_MODE", false) as? Boolean == true) {
            return
        }

        // A null configuration does nothing. A context that is not an Activity returns right after
        // the configuration is stored.
        if (newConfig != null) {
            configuration = newConfig
            val activity = context as? Activity ?: return
            val requestedOrientation = activity.requestedOrientation
            // A swap is a requested landscape or portrait orientation that differs from
            // session.orientation. For example, requested PORTRAIT against a stored landscape
            // value gives true, while the same value or an unspecified request gives false.
            val swapChanged = requestedOrientation.isAnyOf(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) && requestedOrientation != session.orientation

            if (swapChanged) {
                // With an orientation lock, the requested orientation is adopted into the session.
                if (session.orientationLocked) {
                    session.orientation = requestedOrientation
                }
                // The black layer is only added on a smooth entry that turns landscape; the View
                // is created once and reused, so it is added at index 0 of the decor view only
                // while it has no parent.
                if (session.isSmoothEnter && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                        && !PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 42476).isSupported) {
                    // put a black layer at the bottom of the window's decor view
                    val hostActivity = fragmentProvider().activity
                    if (hostActivity != null) {
                        blackBackgroundView = blackBackgroundView ?: View(hostActivity)
                        if (blackBackgroundView?.parent == null) {
                            blackBackgroundView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            blackBackgroundView?.setBackgroundColor(Color.BLACK)
                            (hostActivity.window?.decorView as? ViewGroup)?.addView(blackBackgroundView, 0)
                        }
                    }
                }
            }
            val liveRoomConfig = session.roomState
            if (liveRoomConfig != null) {
                val showLoading = liveRoomConfig.loadingVisible
                if (showLoading != null) {
                    // The loading view is visible only while portrait is requested.
                    showLoading.setValue(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                }
            }
            val playSource = playSource
            playSource?.setPaused(false)

            LiveFeatureFlags.isLiveNavEnabled()
            val containerView = containerView
            if (containerView != null) {
                // The background is stretched back to MATCH_PARENT, undoing any smooth-cover size.
                val imageView = containerView.findViewById<View>(R.id.video_background) as HSImageView?
                if (imageView != null) {
                    val layoutParams = imageView.layoutParams
                    if (layoutParams != null) {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
            }

            // The PK state change flag is cleared. The grid is refreshed unless the multi-anchor
            // view handles the new orientation.
            gridLayoutHelper.isPkStateChanged = false
            if (!checkStreamType(checkCompatibleVersion(newConfig.orientation))) {
                gridLayoutHelper.refreshLayout()
            }
            val orientation: Int? = newConfig.orientation
            // screenWidthDp is converted to pixels and used as the resize width; for example, 411
            // dp at 2.625x gives about 1079.
            val widthPx = newConfig.screenWidthDp.dpToPxInt()
            if (!PatchProxy.proxy(arrayOf(orientation, widthPx, "onConfigurationChanged"), this, changeQuickRedirect, false, 42473).isSupported) {
                videoOrientation = orientation ?: -1
                resizeVideoView(widthPx, "onConfigurationChanged", orientation)
            }
            dataCenter?.put("cmd_video_orientation_changed", ModeState(session.isLandscape, session.orientation))
            val instance = RoomParamsReporter.getInstance()
            instance.reportInfo("garvinia_room_exit", "onConfigurationChanged cause show interaction; id" + session.roomId)
            // Without an orientation lock the method returns here and super is not called. With a
            // lock, a real swap unlocks it, republishes the current room and then super runs.
            if (!session.orientationLocked) {
                return
            }
            if (swapChanged) {
                session.orientationLocked = false
                val room = session.room
                if (room != null) {
                    RoomParamsReporter.getInstance().reportInfo("garvinia_room_exit", "onConfigurationChanged real cause show interaction; id\$" + room.id)
                    session.roomState.currentRoom.value = room
                }
            }
            super.onConfigurationChanged(newConfig)
        }
    }

    /**
     * Removes the two observers registered with observeForever in this class: readyToPlay's, and
     * the reset observer on the current client's hub.
     */
    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 42507).isSupported) {
            return
        }
        logDebug("onDestroy")

        session.roomState.readyToPlay.removeObserver(eventObserver)
        getPlayerClient()?.getEventHub()?.reset?.removeObserver(playingObserver)
        super.onDestroy()
    }

    /**
     * Applies a room background message only for rooms whose stream type is SCREEN_RECORD or
     * THIRD_PARTY. The dim foreground goes on first, as a foreground drawable from API 23 or a
     * separate view below that.
     */
    override fun onMessage(msg: IMessage) {
        if (PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 42583).isSupported) {
            return
        }
        if (msg is RoomBackgroundMessage) {
            if (msg.getMessageType() == MessageType.ROOM_BG_MESSAGE) {
                val roomBg = msg.roomBackground
                if (!PatchProxy.proxy(arrayOf(roomBg), this, changeQuickRedirect, false, 42498).isSupported) {
                    // The background is applied only when the stream type is
                    // SCREEN_RECORD or THIRD_PARTY.
                    if (session.room != null) {
                        if (session.room?.streamType == LiveMode.SCREEN_RECORD || session.room?.streamType == LiveMode.THIRD_PARTY) {
                            val videoBgView = containerView!!.findViewById<HSImageView>(R.id.video_background)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                videoBgView.setForeground(videoBgView.context.getDrawable(R.color.garvinia_play_foreground_20))
                            } else {
                                val foregroundView = containerView!!.findViewById<View>(R.id.video_background_foreground)
                                UIUtils.setViewVisibility(foregroundView, View.VISIBLE)
                                foregroundView.setBackgroundResource(R.color.garvinia_play_foreground_20)
                            }
                            ImageLoader.displayModel(videoBgView, roomBg)
                            logDebug("update background")
                        }
                    }
                }
            }
        }
    }

    fun getTag(): String {
        return "LivePlayerWidget"
    }

    /**
     * These getters give a patch the chance to answer; otherwise they return the lazy values,
     * creating them on first use.
     */
    fun isAutoRotateEnabled(): Boolean {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42552)
        return (if (result.isSupported) result.result else autoRotateEnabled.value) as Boolean
    }

    /**
     * Returns the lateinit playerView, so it throws if called before assignment.
     */
    fun requirePlayerView(): AbsLivePlayerView {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42569)
        if (result.isSupported) return result.result as AbsLivePlayerView
        return playerView
    }

    fun getLiveStateVm(): PaidLiveWatchEndView {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42580)
        return (if (result.isSupported) result.result else liveStateVm.value) as PaidLiveWatchEndView
    }

    fun getPlayerController(): PkWidgetHost {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42483)
        return (if (result.isSupported) result.result else playerController.value) as PkWidgetHost
    }

    /**
     * Cancels the background timeout, resets the float view and, unless the room ended, unmutes
     * and restarts the stream where needed. A pending auto-start is then run.
     */
    override fun onResume() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42568).isSupported) return
        super.onResume()
        // A fragment that is not visible to the user returns before anything else, so the
        // background timeout stays pending.
        if (!fragmentProvider.invoke().userVisibleHint) return
        mainHandler.removeMessages(38)
        LiveBackgroundOpt.logInfo("resume remove MSG_WHAT_BACKGROUND_STATUE_TIMER")
        Log.i("LivePlayer", "onResume $this")
        logDebug("onResume")
        FloatViewManager.getInstance().resetFloatView()
        // An ended room stays stopped; nothing after this point runs.
        if (session.roomState.liveEnd.value == true) {
            LogUtils.debug("garvinia_room", "Room is end when resume roomId=" + session.roomId + ", userId=" + session.ownerId + ", mAutoStartWhenResume=" + session.autoStartWhenResume)
            return
        }
        val floatWindowShowing = FloatViewManager.getInstance().getFloatView()?.isShowing == true
        // keepMuted skips both unmuting and the foreground call.
        if (!session.keepMuted) {
            getPlayerClient()?.unmute()
            getPlayerClient()?.onForeground()
        }
        // The stream resumes only when the hub reports not stopped, the client exists and is idle,
        // the widget was not released in onPause, and no float window is showing.
        if (session.getEventHub()?.stopped?.value == false) {
            val client = getPlayerClient()
            if (client != null && !client.isPlaying() && !isReleased && !floatWindowShowing) {
                resumeStream(false)
            }
        }
        // Auto-start runs once: messages restart, paused is cleared and the flag is reset, with a
        // pull only when entry was PREPARED. It is skipped in episode stage two after a release.
        if (session.autoStartWhenResume) {
            val liveRoomShowModel = LiveRoomViewModel.getOrCreate(dataCenter)
            val z2 = liveRoomShowModel?.isEpisodeStageTwo == true && isReleased
            if (!z2) {
                messageManager?.startMessage()
                session.roomState.pausedState.setValue(false)
                session.autoStartWhenResume = false
                if (session.enterState === RoomStatus.PREPARED) {
                    logDebug("onResume autoStartWhenResume startPullStream()")
                    roomEngineProvider!!.invoke().startPullStream()
                }
            }
        }
    }

    /**
     * Records whether the widget counts as released. Unless the room is already paused, it may
     * schedule the background timeout, sets background stop on the client and tells the client it
     * went to the background.
     */
    override fun onPause() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42570).isSupported) return
        super.onPause()
        logDebug("onPause")
        val w = session.getEventHub()
        var episodeStageTwo = false
        if (w?.stopped?.value as? Boolean == true) {
            val liveRoomShowModel = LiveRoomViewModel.getOrCreate(dataCenter)
            episodeStageTwo = liveRoomShowModel?.isEpisodeStageTwo == true
        }
        isReleased = episodeStageTwo
        if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42516).isSupported
                && session.roomState.pausedState.value != true) {
            // The timeout is scheduled when background play is enabled for the stream type, the
            // device is neither guide-capable nor foldable, and LinkPlayerState is not 2. The
            // delay comes from LiveBackgroundOpt.
            if (LiveBackgroundOpt.isBackgroundEnabled(session.streamType ?: LiveMode.VIDEO) && !isCompatibleDevice()) {

                if ((LinkPlayerState.inst().value as Int?) != 2) {
                    val message = mainHandler.obtainMessage(38)
                    mainHandler.sendMessageDelayed(message, LiveBackgroundOpt.getBackgroundDelayMillis())
                    LiveBackgroundOpt.logInfo("pause sendMessage BACKGROUND_TIMEOUT " + LiveBackgroundOpt.getBackgroundDelayMillis())
                }
            }
            // The same device and LinkPlayerState checks decide whether the client may stop in the
            // background.
            getPlayerClient()?.setEnableBackgroundStop(
                    LiveBackgroundOpt.isBackgroundLimited(session.streamType ?: LiveMode.VIDEO) && !isCompatibleDevice() && (LinkPlayerState.inst().value as Int?) != 2)
            getPlayerClient()?.onBackground()
        }
    }

    /**
     * Outside a patch this always returns false. resizeVideoView, the cropper callback and
     * onConfigurationChanged pass its result on as forceFullScreen.
     */
    fun checkCompatibleVersion(playerVersion: Int?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(playerVersion), this, changeQuickRedirect, false, 42481)
        if (result.isSupported) return result.result as Boolean
        playerVersion ?: session.playerVersion
        return false
    }


    /**
     * Copies the room-level client's current frame into an RGB_565 bitmap, using the context's
     * display metrics when a context is given. It pairs the frame with layout params in the same
     * style as the snapshot cover.
     */
    fun captureVideoFrame(context: Context?): Pair<Bitmap?, FrameLayout.LayoutParams?> {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 42543)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Pair<Bitmap?, FrameLayout.LayoutParams?>
        }
        var lp: FrameLayout.LayoutParams? = null
        val playerClient = PlayerManager.getClientByRoom(session.roomId, session.pseudoLiving)
        val textureView = playerClient?.getRenderView()?.selfView as? TextureView
        if (textureView != null) {
            val width = playerClient?.getRenderView()?.width
            val height = playerClient?.getRenderView()?.height
            val w = textureView.width
            val h = textureView.height
            if (w > 0 && h > 0 && textureView.isAvailable) {

                val bitmap = if (context != null) {
                    val displayMetrics = context.resources.displayMetrics
                    Bitmap.createBitmap(displayMetrics, w, h, Bitmap.Config.RGB_565)
                } else {
                    Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
                }
                val frame = textureView.getBitmap(bitmap)
                if (width != null && height != null) {
                    lp = FrameLayout.LayoutParams(width, height)
                    // A wider-than-tall render view sits at the top below the optimize margin plus
                    // the interaction layer margin; otherwise it is centred with no margin.
                    if (width > height) {
                        val topMargin = dataCenter?.get("interaction_layer_margin_top", 0) ?: 0
                        lp.gravity = Gravity.TOP
                        lp.topMargin = ResUtil.dpToPxInt((LiveSettingKeys.LIVE_VIDEO_LAYOUT_OPTIMIZE_VALUE.value as Number).toInt()) + topMargin
                    } else {
                        lp.gravity = Gravity.CENTER
                        lp.topMargin = 0
                    }
                }
                return Pair(frame, lp)
            }
        }
        // No TextureView, or one that is unavailable or of zero size, gives a pair of two nulls.
        return Pair(null, null)
    }

    /**
     * Cancels every timer in the timer holder.
     */
    fun releaseResources() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42504).isSupported) return
        playerManager.cancelAll()
    }

    /**
     * Starts paid live when the entry arguments say temp watch ended, or when the room is not
     * purchased and its response says temp watch ended.
     */
    fun checkPaidLiveTempWatchEnd() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42491).isSupported) return
        val isTempWatchEnd = session.arguments.getBoolean("paid_live_temp_watch_end", false)

        if (isTempWatchEnd) {
            LogUtils.debug("player_client_paid_live", "temp watch end with enter room params!")
            getPaidLiveBusiness()?.startPaidLive()
        } else if (session.room != null && !PaidLiveUtils.isRoomPurchased(session.room!!) &&
                PaidLiveUtils.isTempWatchEnd(session.room)) {
            LogUtils.debug("player_client_paid_live", "temp watch end with enter room response!")
            getPaidLiveBusiness()?.startPaidLive()
        }
    }

    /**
     * The client is whatever is currently bound to playerView, so it changes when a shared
     * player's render view is adopted.
     */
    fun getPlayerClient(): ILivePlayerClient? {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42537)
        if (result.isSupported) return result.result as ILivePlayerClient?
        return playerView.client
    }

    /**
     * Hands the multi-anchor host the screen size, the player view, the stream type and the extra
     * text, together with status bar and PK bar options. Portrait is always passed as true.
     */
    fun switchOrientation(useThirdPlayer: Boolean, playerVersion: String?) {
        val portrait = true
        val stmt = false
        if (PatchProxy.proxy(arrayOf<Any?>(if (useThirdPlayer) 1.toByte() else 0.toByte(), playerVersion), this, changeQuickRedirect, false, 42589).isSupported) return
        val controller = getPlayerController()
        val sw = ScreenUtils2.getSystemScreenWidth()
        val sh = ScreenUtils2.getSystemScreenHeight()
        val playView = playerView
        val b = session.streamType ?: LiveMode.VIDEO
        // true when the activity window is not fullscreen
        val statusBarCanEdit = !ScreenUtils3.isFullScreen(context)
        // The status bar flag also depends on whether the window is fullscreen.
        val resolveFlag = DeviceLayout.resolveFlag(useThirdPlayer, statusBarCanEdit, portrait)
        val systemStatusBarHeight = ScreenUtils2.getStatusBarHeight()
        val statusBarOption = StatusBarOption(resolveFlag, systemStatusBarHeight)
        val pkProgressBarOption = PkProgressBarOption(stmt, 0)
        val componentsOption = ComponentsOption(pkProgressBarOption)
        controller.setCallback(StreamTransferParam(sw, sh, portrait, playView, useThirdPlayer, b, playerVersion.orEmpty(), statusBarOption, componentsOption))
        // Only the third-player case reads back the host's option. streamTop is its top margin and
        // streamBottom its top plus height; for example, 200 and 600 give 800. Without an option
        // both are 0.
        if (!useThirdPlayer) return
        val data = getPlayerController().option
        session.streamTop = data?.topMargin ?: 0
        session.streamBottom = if (data != null) data.topMargin + data.height else 0
        dataCenter?.put("data_stream_to_avoid_bottom_position", session.streamBottom)
        dataCenter?.put("cmd_video_orientation_changed", ModeState(session.isVideoPortrait, session.streamBottom))
    }

    override fun onInit(arguments: Array<out Any>?) {
    }

    fun onEnterRoomFailed(code: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(code), this, changeQuickRedirect, false, 42493).isSupported) return
    }

    override fun onEnterRoom(room: Room, enterRoomExtra: EnterExtra) {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42576).isSupported) return
    }

    fun onLeaveRoom() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42575).isSupported) return
    }

    override fun onEndRoom(i: Long, j: Long, skipStopPull: Boolean, room: Room?, error: EndRoomInfo, reason: EndReason) {
        if (PatchProxy.proxy(arrayOf<Any?>(i, j, if (skipStopPull) 1.toByte() else 0.toByte(), room, error, reason), this, changeQuickRedirect, false, 42495).isSupported) return
    }

    override fun onPreEnterRoom() {
    }

    override fun onOrientationChange(orientation: Int) {
    }

    override fun onRoomReady() {
    }

    override fun getRoomId(): String {
        return session.roomId.toString()
    }

    /**
     * Restarts the foreground pull through resumeStream.
     */
    public fun reloadStream() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42525).isSupported) return
        resumeStream(false)
    }

    /**
     * Looks up the paid-live component on the current client's business manager. With no client it
     * returns null, and every paid-live path then does nothing.
     */
    fun getPaidLiveBusiness(): IPaidLiveBusiness? {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42520)
        if (result.isSupported) return result.result as IPaidLiveBusiness?
        return getPlayerClient()?.businessManager()?.getComponent(IPaidLiveBusiness::class.java)
    }

    override fun getArgs(): Map<String, Any?>? {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42539)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Map<String, Any?>?
        }
        // The args carry the session's room_id.
        val map = HashMap<String, Any?>()
        if (map is HashMap) {
            // may be called before the session is assigned
            if (session != null) {
                map["room_id"] = session.roomId
            }
        }
        return map
    }

    override fun getPageName(): String? {
        return "a100.a212.a100"
    }

    override fun isSilent(): Boolean {
        return false
    }

    override fun getExtras(): Map<String, Any>? {
        return null
    }

}
