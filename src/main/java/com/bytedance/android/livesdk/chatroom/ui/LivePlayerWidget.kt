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
import app.live.sdk.base.player.core.RoomEventHub
import app.ktv.sei.SeiListener
import app.core.ServiceManager
import app.common.util.LiveTypeHelper
import app.live.sdk.media.PlayerHideCallback
import app.overlay.ui.PlaybackControl
import app.overlay.ui.PlayerView
import live.room.core.LiveRoomController
import live.room.core.LiveRoomListener
import app.audio.focus.NetworkHintTimers
import app.live.ticketsale.PaidLiveUtils
import app.live.sdk.ui.chatroom.player.AudioStallEndObserver
import app.live.sdk.ui.chatroom.player.AudioStallStartObserver
import app.live.interaction.LivePlayerLayout
import com.bytedance.android.livesdk.chatroom.ui.MultiAnchorServiceProvider
import app.live.sdk.ui.chatroom.player.OrientationChangedObserver
import app.live.interaction.PaidLiveWatchEndView
import app.live.interaction.PkStreamLayoutManager
import app.live.sdk.ui.chatroom.player.PlayCompleteObserver
import app.live.sdk.ui.chatroom.player.PlayResumeObserver
import app.live.sdk.ui.chatroom.player.PlayStartedObserver
import app.live.sdk.ui.chatroom.player.PlayerErrorObserver
import app.live.sdk.ui.chatroom.player.PlayerMuteObserver
import app.live.sdk.ui.chatroom.player.RenderViewReadyObserver
import app.live.interaction.ResolutionSwitchObserver
import app.live.sdk.ui.chatroom.player.SeiUpdateObserver
import app.live.sdk.ui.chatroom.player.StallEndObserver
import app.live.sdk.ui.chatroom.player.StallStartObserver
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

class LivePlayerWidget constructor(session: RoomSession) :
  LiveRecyclableWidget(), OnMessageListener,
  PkStreamLayoutManager.PkLayoutCallback, Observer<KVData>, LiveRoomListener {

  var dataSource: SeiListener? = null

  lateinit var playerView: AbsLivePlayerView
  var backgroundView: HSImageView? = null
  var foregroundView: View? = null
  var containerView: ViewGroup? = null
  var blackBackgroundView: View? = null
  var roomEngineProvider: (() -> LiveRoomController)? = null
  lateinit var fragmentProvider: () -> Fragment

  var playSource: PlaybackControl? = null
  var hideCallback: PlayerHideCallback? = null

  var stateHolder: LivePlayerLayout? = null

  var isFirstFrame = false

  val layoutHelper = LiveRoomStateHolder()

  var configuration: Configuration? = null
  var backgroundImage: ImageView? = null
  var snapshotBitmap: Bitmap? = null
    var lastResumeTime: Long = 0L
    var isInteracting = false
    var extraJson: String? = null
  val liveDataHelper = ChatFilterConfig()

  companion object {
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }

  /**
   * This view is created lazily on first access, so rooms that are not paid live never build it.
   */
  val liveStateVm = lazy {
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
            else currentPlayerView()?.renderView
          }
        }
    )
  }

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
        // When there is no paid-live business, this defaults to false.
        getPaidLiveBusiness()?.isPaidLive() ?: false
      }

    var isHorizontalLayout: Boolean = false
  var isMuted = false
  var isBackground = false
  var isLandscape = false
  var isPendingResize = false
  var isReleased = false
  var playerClient: ILivePlayerClient? = null
  /**
   * The value -1 means no index has been chosen yet.
   */
  var currentIndex = -1
  val playerController = lazy<MultiAnchorServiceProvider> { MultiAnchorServiceProvider() }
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
            val currentRoom = ServiceManager.getService(IRoomService::class.java).currentRoom
            // A delayed timeout can arrive after the user has moved to another room, so the stop
            // is skipped unless the current room is still the one this session opened.
            if (currentRoom != null && currentRoom.id == session.roomId) {
              // If the fragment has come back to the foreground before the message fires, playback
              // is left running.
              if (!(fragmentProvider.invoke().isResumed)) {
                LiveBackgroundOpt.logInfo("handlemessage endroom BACKGROUND_TIMEOUT")
                (session.dataCenter?.get("data_message_manager", null as IMessageManager?))?.stopMessage(false)
                PlayerManager.getOrCreatePlayerContext(session.roomId, session.playerIdentifier)
                    .stop(false, false)
                // This flag records that playback was stopped by the background timeout rather
                // than by the user.
                session.isStoppedInBackground = true
                val tracker = EventTracker.getInstance()
                tracker.sendLog(
                    "livesdk_backgroud_cut",
                    HashMap<String, String>().apply {
                      this["network_type"] = EventTracker.getNetworkType()
                      // The timeout value is always "1" on this path, since this is the only place
                      // that sends this event.
                      this["timeout"] = "1"
                      this.putAll(LiveTypeHelper.getRoomParams(currentRoom))
                    },
                    Room::class.java, EventParams::class.java
                )
              }
            }
          }
        }
      }
  var messageManager: IMessageManager? =
      null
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
        // A null value never resets the player; only a non-null emission does, whether it is true
        // or false.
        if (isReset == null) return@Observer
        logDebug("resetPlayerWidget")
        playSource?.stop(false, true)
        // In pull-share mode the render view is left as it is, and the share URL is dropped from
        // the fragment arguments so a later start does not reuse it.
        playerView.renderView.takeIf { !session.isPullShareMode() }?.reset()
        if (session.isPullShareMode()) {
          fragmentProvider.invoke().arguments?.remove("live.intent.extra.PULL_SHARE_URL")
          session.isPullShareStarted = false
        }
        session.events.playerReset.value = true
        showBackgroundCover("reset player")
        val activity = context as? Activity
        // The player view is hidden only while the activity is alive; a finishing activity keeps
        // its views as they are.
        if (activity != null && !activity.isFinishing) {
          playerView.visibility = View.GONE
        }
        // A reset ends any resolution switch, so both the session flag and the data center value
        // are cleared together.
        session.isSwitchingResolution = false
        dataCenter?.put("action_switch_live_resolution", false)
      }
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
        // Events are registered only once the player is ready and a client exists; every later
        // step reads the client's lifecycle owner and event hub.
        if (isReady == true && playerClient != null) {
          val lifecycleOwner = playerClient!!.lifecycleOwner
          logDebug("registerPlayerEvent $lifecycleOwner")
          val eventHub = currentPlayerClient()?.eventHub as? RoomEventHub
          if (eventHub != null) {
            // These values may already be set before observing starts, so each one is checked
            // first and its handler called directly, so the current state is not missed.
            if (eventHub.renderViewReady.value == true) {
              bindRenderView()
            }
            eventHub.renderViewReady.observe(lifecycleOwner, RenderViewReadyObserver(this))
            if (eventHub.playStarted.value == true) {
              onPlaying()
            }
            eventHub.playStarted.observe(lifecycleOwner, PlayStartedObserver(this))
            eventHub.playComplete.observe(lifecycleOwner, PlayCompleteObserver(this))
            // This is a mutable holder shared with the size observer, so that observer can treat
            // the first size report differently from later ones.
            val isFirstVideoSize = Ref.BooleanRef()
            isFirstVideoSize.element = true
            eventHub.videoSizeChanged.observe(lifecycleOwner, VideoSizeChangedObserver(this, isFirstVideoSize))
            eventHub.seiUpdate.observe(lifecycleOwner, SeiUpdateObserver(this))
            eventHub.playerMute.observe(lifecycleOwner, PlayerMuteObserver(this))
            eventHub.playResume.observe(lifecycleOwner, PlayResumeObserver(this))
            eventHub.playerError.observe(lifecycleOwner, PlayerErrorObserver(this))
            eventHub.resolutionSwitch.observe(lifecycleOwner, ResolutionSwitchObserver(this))
            // Stall start time and the list of stall durations are shared between the start and
            // end observers. The end observer needs the start time to work out how long each stall
            // lasted.
            val stallStartTime = Ref.LongRef()
            stallStartTime.element = 0L
            val stallDurations = ArrayList<Long>()
            eventHub.stallStart.observe(lifecycleOwner, StallStartObserver(this, stallStartTime))
            eventHub.stallEnd.observe(lifecycleOwner, StallEndObserver(this, stallStartTime, stallDurations))
            eventHub.audioStallStart.observe(lifecycleOwner, AudioStallStartObserver())
            eventHub.audioStallEnd.observe(lifecycleOwner, AudioStallEndObserver())
            // This one observer is bound to the widget itself rather than to the player client's
            // lifecycle owner.
            eventHub.orientationChanged.observe(this, OrientationChangedObserver(this))
            // The reset observer is registered with observeForever, so it stays active after the
            // lifecycle owner is destroyed until it is removed.
            eventHub.resetPlayer.observeForever(playingObserver)
          }
          if (!TextUtils.isEmpty(session.enterData.streamData)) {
            checkFenneVanPreLoad()
          }
          currentPlayerView().visibility = View.VISIBLE
          // The cover stays up until playback is running. It is not shown again during a
          // resolution switch or an already-started pull share, so the current frame stays
          // visible.
          if (playerClient!!.eventHub.playing.value != true) {
            session.events.playerStartRequested.value = true
            if (!session.isSwitchingResolution && !session.isPullShareStarted) {
              showBackgroundCover("start player")
            }
          }
          playerManager.startTimers()
        }
      }
  val renderCallback = PlayerView.RenderListener { }
  val layoutCallback =
      object : PlayerView.BoundsListener {
        private var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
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
          // Size changes are ignored until the render view has a real view, because its x position
          // is read below.
          if (currentPlayerView().renderView.selfView == null) {
            return
          }

          val params =
              dataCenter?.get(
                  "live_render_view_params",
                  null as VideoViewParams?
              )
          val layoutParams =
              currentPlayerView().renderView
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
          val newParams =
              VideoViewParams(
                  width,
                  height, topMargin, currentPlayerView().renderView.selfView.x
              )

          val newOneViewParams =
              VideoSurfaceViewParams(
                  width,
                  height, topMargin, currentPlayerView().renderView.selfView.x
              )

          // Both params objects are written only when the render geometry has actually changed.
          // For example, reporting 1080x1920 twice at the same margin and x writes them only once.
          if (newParams != params) {
            dataCenter?.put("live_render_view_params", newParams)
            dataCenter?.put("live_surface_view_params", newOneViewParams)
            if (LiveConfigSettingKeys.LIVE_STATUS_BAR_FIX_CONFIG_MOVEPLAYER.value) {
              StatusBarFixHelper.onPlayerMoved()
            }
            // The PK width keys are set only when picture-in-picture is supported, so readers of
            // them cannot count on them existing otherwise.
            if (isPipSupported()) {
              dataCenter?.put("data_pk_renderview_width", width)
              dataCenter?.put("fold_container_width", width)
            }
            // For a paid-live room the watch-end view is created here on first use and kept the
            // same size as the player.
            if (PaidLiveUtils.isPaidLiveRoom(session.room, session.enterExtra)) {
              liveStateVm.value.setSize(width, height, layoutParams.topMargin)
            }
          }
        }
      }

  val session = session
  val gridLayoutHelper = PkStreamLayoutManager(this)

  val playerManager: NetworkHintTimers

  init {
  playerManager = NetworkHintTimers()
  System.currentTimeMillis()
  }

  var isVisible = true
  var isPlayerActive = true
}
