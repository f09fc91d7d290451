/*
 * Hosts a passed-in media view inside a floating mini window, sizes the window to the video's
 * aspect ratio, and moves on to the next feed episode when playback ends or fails. show() must run
 * first: it moves the media view into the window's container, finds the current episode's index in
 * the feed adapter and obtains the progress service. mPlaybackListener's callbacks then drive the
 * rest. Progress callbacks enforce the free-preview limit and skip Only-Ta segments. End and
 * failure callbacks go through playNextEpisode, findNextEpisode and playEpisode. Attach and stop
 * callbacks feed the startTime/lastResumeTime/playDuration fields, which produce the play-duration
 * event.
 */
package app.vs.floatwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.view.PlayPauseView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.session.video.VideoRetrofitApi
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdk.floatview.DragRelativeLayout
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeOnlyTaSegmentScope
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeOnlyTaSegments
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.android.videoshop.context.VideoContext
import com.ss.android.videoshop.mediaview.SimpleMediaView
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.model.VideoRef
import com.ss.ttvideoengine.utils.Error
import app.common.util.ScreenUtils2
import app.common.util.episode
import app.common.util.rx.RxTransformers
import app.logging.LogUtils
import app.core.ServiceLocator
import app.playback.progress.api.VideoCacheService
import live.util.VideoModelParser
import app.live.common2.EpisodeListProvider
import app.live.feed.VsFeedAdapter
import live.floatwindow.FloatViewListener
import app.live.stats.EventTracker
import app.live.analytics.EpisodeParams
import vs.cache.progress.ProgressCache
import app.live.vsplayer.util.EpisodeAccess
import app.live.vsplayer.util.VsPlayerPositions.getVSVideoDuration
import app.live.vsplayer.util.VsPlayerPositions.getVSVideoPlayCurrent
import app.live.resolution.AudienceResolution
import app.prefs.LivePluginProperties
import app.player.listener.CompositePlayerListener
import app.player.listener.SettingItem2
import app.video.model.VideoSource
import app.live.vs.toolbar.CountdownManager
import live.util2.LiveUtils

/**
 * Every use of media checks it for null first, so a view built without a media view still inflates
 * and sizes itself but never plays.
 */
class VSVideoFloatWindowView(
  context: Context,
  val activityContext: Context,
  val media: SimpleMediaView?,
  val dataCenter: DataCenter?
) : FrameLayout(context) {
  /**
   * setEpisodeId also copies the value to FloatWindowManager.manager.episodeId; assigning this
   * property directly leaves that copy unchanged.
   */
  var mEpisodeId: Long? = null
  /**
   * Index of the current episode in the feed adapter's data, or -1 when it is not known;
   * getCurrentPosition and findNextEpisode update it.
   */
  private var mPlaypos = 0

  private var episodeListProvider: EpisodeListProvider? = null
  var mFloatViewListener: FloatViewListener? = null
  /**
   * Set by show() and after each successful playNextEpisode; while it is null, onProgressChanged
   * skips all Only-Ta handling.
   */
  private var progressService: IVSProgressService? = null
  private var currentResolution: Resolution? = null
  /**
   * Set true only on the direct-play path of playEpisode; reported as "1" or "0" in both play
   * events.
   */
  var isAutoPlay = false
  /**
   * Episode length in milliseconds, written by buildPlayEntity and read by applyStartPosition, so
   * the entity must be built before the start position is applied.
   */
  private var mDurationMs = 0
  /**
   * startTime marks the first attach of the current episode. lastResumeTime is set by
   * onPlayerStop. playDuration sums the stopped intervals that accumulatePlayTime closes.
   */
  var startTime: Long = 0
  private var playDuration: Long = 0
  private var lastResumeTime: Long = 0
  /**
   * Reset to false by playEpisode, so reportPlayStart fires once per episode, on its first attach.
   */
  var isReportedPlay = false
  var mStatsSession: EpisodeParams? = null
  var autoFlag = false

  init {
    LayoutInflater.from(context).inflate(R.layout.garvinia_vs_video_float_view, this)
    findViewById<View>(R.id.float_close).setOnClickListener(CloseMiniWindowListener(this))
    findViewById<View>(R.id.float_close).setContentDescription("关闭")
    findViewById<View>(R.id.float_mute).setOnClickListener(MuteToggleListener(this))
    findViewById<View>(R.id.float_mute).setContentDescription("声音打开/声音关闭")
    findViewById<View>(R.id.float_backward).setOnClickListener(RewindListener(this))
    findViewById<View>(R.id.float_forward).setOnClickListener(FastForwardListener(this))
    findViewById<PlayPauseView>(R.id.iv_play).setOnClickListener(PlayPauseListener(this))
    findViewById<DragRelativeLayout>(R.id.float_drag_container).dragEnabled = false
    // Stays -1 until show() calls getCurrentPosition.
    mPlaypos = -1
  }

  /**
   * 更新FloatViewListener
   */
  fun setFloatViewListener(floatViewListener: FloatViewListener?) {
    this.mFloatViewListener = floatViewListener
  }

  fun setListProvider(provider: EpisodeListProvider?) {
    this.episodeListProvider = provider
  }

  fun setEpisodeId(episodeId: Long?) {
    this.mEpisodeId = episodeId
    // A null id is stored in the manager as -1L.
    FloatWindowManager.manager.episodeId = episodeId ?: -1L
  }

  val currentPlayPosition: Int
    get() = mPlaypos

  val mPlaybackListener: CompositePlayerListener.EmptyPlayerListener = object : CompositePlayerListener.EmptyPlayerListener() {
    override fun onVideoSizeChanged(
      playerController: SettingItem2?, videoSource: VideoSource?,
      width: Int, height: Int) {
      updateLayoutSize(width, height)
    }

    // The free-preview check uses the raw callback position, before it is replaced by the
    // controller's VS position below.
    override fun onProgressChanged(playerController: SettingItem2?, videoSource: VideoSource?,
      currentPosition: Int, duration: Int) {
      var currentPosition: Int = currentPosition
      // Without access to the episode, playback stops once the free preview is used up
      if (!EpisodeAccess.hasCurrentEpisodeAccess(dataCenter)) {
        val freeDuration = dataCenter?.let { episode(it) }?.paidInfo?.freeDuration ?: 0L
        // freeDuration is in seconds and the position in milliseconds: with a freeDuration of 30,
        // any position above 30000 returns before the Only-Ta handling, and a missing value of 0
        // returns for every positive position.
        if (currentPosition.toLong() > freeDuration * 1000) {
          FloatWindowManager.manager.floatView;
          return
        }
      }
      if (playerController != null) {
        currentPosition = playerController.getVSVideoPlayCurrent(dataCenter)
      }
      val service = this@VSVideoFloatWindowView.progressService
      if (service != null) {
        val progressContext = if (dataCenter != null) service.provideContext(dataCenter) else null
        // Only-Ta handling applies when the service reports the display status as on and a
        // selected segment list exists; near a segment's end it seeks to the next segment, and if
        // that seek reports failure it advances to the next episode.
        if (service.getOnlyTaDisplayStatus() && progressContext != null) {
          val onlyTaService = progressContext.selectedOnlyTaSegment
          if (onlyTaService != null) {
            val onlyTaSegments = onlyTaService.value as EpisodeOnlyTaSegments?
            if (onlyTaSegments != null) {
              val position = currentPosition.toLong()
              val videoScope = findOnlyTaScope(position, onlyTaSegments)
              if (videoScope != null) {
                if (!service.seekToNextOnlyTaSegment(position)) {
                  LogUtils.warn(TAG, "seek to near failed,play next")
                  playNextEpisode()
                  LogUtils.warn(TAG, "after play next")
                }
              }
            }
          }
        }
      }
    }

    // updatePlayPauseState(true, false) shows the play-state icon and starts the media if it is
    // not already playing. accumulatePlayTime then closes any stopped interval opened by
    // onPlayerStop.
    override fun onPlayerAttached(playerController: SettingItem2?, videoSource: VideoSource?) {
      val mEdgeLayout = findViewById<FrameLayout>(R.id.float_edge)
      mEdgeLayout.visibility = VISIBLE
      updatePlayPauseState(true, false)
      if (!isReportedPlay) {
        startTime = System.currentTimeMillis()
        isReportedPlay = true
        reportPlayStart()
      }
      accumulatePlayTime()
    }

    // Opens a stopped interval; its length is added to playDuration on the next attach or duration
    // report.
    override fun onPlayerStop(playerController: SettingItem2?, videoSource: VideoSource?) {
      lastResumeTime = System.currentTimeMillis()
    }

    override fun onPlayerEnd(playerController: SettingItem2?, videoSource: VideoSource?) {
      // When the helper's flag is set, the window closes through the listener instead of
      // advancing, and the flag is cleared so the next end advances normally.
      if (FloatWindowHelper.suppressed) {
        if (mFloatViewListener != null) {
          mFloatViewListener!!.onClose()
        }
        CountdownManager.reset()
        FloatWindowHelper.suppressed = false
        return
      }
      // Duration is reported before the next episode starts, so the report uses the fields of the
      // episode that has just finished.
      reportPlayDurationAndReset()
      playNextEpisode()
    }

    // Unlike onPlayerEnd, no duration event is sent here; the next episode's first attach
    // overwrites startTime.
    override fun onPlayerFailure(playerController: SettingItem2?, videoSource: VideoSource?,
      error: Error?) {
      playNextEpisode()
    }

    override fun onPlayerCompletion(playerController: SettingItem2?, videoSource: VideoSource?) {}
    override fun onPlayerCreated(playerController: SettingItem2?, videoSource: VideoSource?) {}
    override fun onScreenChanged(playerController: SettingItem2?, videoSource: VideoSource?,
      isFullScreen: Boolean) {
    }

    override fun onPlayerFlagChanged(playerController: SettingItem2?, videoSource: VideoSource?,
      requestPlay: Boolean) {
    }
  }

  /** Only-Ta scope containing the position whose end is less than 1.5s away. */
  private fun findOnlyTaScope(
    position: Long, segments: EpisodeOnlyTaSegments): EpisodeOnlyTaSegmentScope? {
    // Offsets are in seconds. For a scope from 10 to 20 s, position 18700 ms is inside it and 1300
    // ms from its end, so the scope is returned; at 18000 ms the gap is 2000 ms and the result is
    // null.
    return segments.scopes
        .filter { position > it.startOffset * 1000L && position < it.stopOffset * 1000L }
        .firstOrNull { Math.abs(it.stopOffset * 1000L - position) < 1500L }
  }

  /**
   * Walks the whole list, so if the id appears more than once the last matching index wins. A
   * non-empty list without a match leaves mPlaypos unchanged, while a missing provider or empty
   * list sets it to -1.
   */
  private fun getCurrentPosition() {
    val items = episodeListProvider?.let { (it as VsFeedAdapter).data }
    if (items != null && !items.isEmpty()) {
      items.forEachIndexed { index, item ->
        val episode = item as? Episode
        if (episode?.id == mEpisodeId) {
          mPlaypos = index
        }
      }
      return
    }
    mPlaypos = -1
  }

  private fun playNextEpisode() {
    // The progress service is cleared because it belongs to the episode being left; it is provided
    // again once the next episode is played.
    progressService = null
    // With mPlaypos at -1 this asks for index 0, which findNextEpisode rejects, so the window
    // closes itself.
    val next = findNextEpisode(mPlaypos + 1)
    // Only the first eligible episode is checked; if the viewer lacks access to it, the window
    // closes even when later episodes could be played.
    if (next != null && EpisodeAccess.hasEpisodeAccess(next)) {
      playEpisode(next)
      progressService = dataCenter?.let {
        ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSProgressService(it)
      }
    } else {
      autoClose()
    }
  }

  private fun playEpisode(next: Episode) {
    // Login state is sent to enterEpisode as 1 or 0.
    val user = if (GarviNiaSDKContext.getHostService().user().isLogin()) 1L else 0L
    setEpisodeId(next.id)
    // Direct play builds the entity locally. Otherwise the episode is entered through the API, and
    // the response is handed to EpisodeResponseConsumer on the schedulers from RxTransformers.
    if (canPlayDirectly(next)) {
      val playEntity = buildPlayEntity(next)
      applyStartPosition(playEntity, next)
      if (media != null) {
        media.setPlayEntity(playEntity)
      }

      if (media != null) {
        media.start()
      }

      isAutoPlay = true
    } else {
      (LiveUtils.createApi(VideoRetrofitApi::class.java) as VideoRetrofitApi).enterEpisode(
          next.id, user, "", "", "", "", 0L, null
      ).compose(RxTransformers.applySchedulers()).subscribe(
          EpisodeResponseConsumer(this), ErrorConsumer)
    }

    // Both paths reset the start-report flag and stats params, so the next attach reports under
    // the new episode.
    isReportedPlay = false
    mStatsSession = EpisodeParams.fromEpisode(next)
  }

  /** The episode can be played without entering it first when its video model is usable. */
  private fun canPlayDirectly(episode: Episode): Boolean {
    // All three fields must be non-null, and the parsed model must list supported resolutions.
    if (episode.video != null && episode.playVideoModel != null && episode.playVideoId != null) {
      val model = VideoModelParser.parseVideoModel(episode.playVideoModel)
      return model != null && model.supportResolutions != null
    }
    return false
  }

  /**
   * Releases the media, paints the container black and tells the listener the float was removed;
   * no duration event is sent here.
   */
  fun autoClose() {
    if (media != null) {
      media.release()
    }

    val container = findViewById<RelativeLayout>(
        R.id.float_video_view_container)
    container.setBackground(ColorDrawable(ScreenUtils2.getColor3(R.color.black)))
    LogUtils.debug(TAG, "auto close: no next episode")
    if (mFloatViewListener != null) {
      mFloatViewListener!!.onFloatRemoved()
    }
  }

  fun buildPlayEntity(episode: Episode?): VideoSource {
    val videoSource = VideoSource()

    val playVideoModel: String? = episode?.playVideoModel
    val model = VideoModelParser.parseVideoModel(playVideoModel)
    // The video id comes from the parsed model and falls back to playVideoId when the model gives
    // none or an empty one.
    var videoId: String? = model?.videoRef?.mVideoId
    if (videoId.isNullOrEmpty()) {
      videoId = episode?.playVideoId
    }

    val localVideoPath = if (videoId != null) {
      ServiceLocator.getService(VideoCacheService::class.java).getLocalVideoPath(videoId)
    } else {
      null
    }

    var token = ""
    var localUrl = ""
    val resolutionKey: String
    // With a local cached copy, the first key of the returned map is used as the resolution key;
    // its pair supplies the local URL and the token.
    if (localVideoPath != null) {
      resolutionKey = localVideoPath.keys.first()
      val pair = localVideoPath[resolutionKey]
      if (pair != null) {
        localUrl = pair.first
        token = pair.second
      }
    } else {
      resolutionKey = ""
    }

    videoSource.token = token
    if (localUrl.length > 0) {
      videoSource.playUrl = localUrl
    }

    // This is read before the setValue below, so currentResolution is derived from the preference
    // as it stood before this call.
    val previousResolutionName = LivePluginProperties.LIVE_VS_SELECTED_RESOLUTION.getValue()
    if (resolutionKey.isNotEmpty()) {
      LivePluginProperties.LIVE_VS_SELECTED_RESOLUTION.setValue(
          AudienceResolution.getResolutionLabel(false, resolutionKey))
    }
    // Null when nothing is cached locally, because the empty key matches no resolution.
    videoSource.playSettings.resolution = model?.supportResolutions?.firstOrNull {
      it.toString(VideoRef.TYPE_VIDEO) == resolutionKey
    }
    // Duration is in seconds: 1500 becomes 1500000 ms.
    mDurationMs = (episode?.video?.duration?.toInt() ?: 0) * 1000

    videoSource.videoModel = model
    videoSource.sourceId = videoId
    videoSource.format = "vs_long_video"
    videoSource.encryption = "vs_video_enter"
    videoSource.enabled = true
    // With a saved preference, the matching resolution of this model is used; with none,
    // AudienceResolution picks a default. The block below falls back to any known resolution with
    // the saved key.
    currentResolution = if (!TextUtils.isEmpty(previousResolutionName)) {
      VideoModelParser.parseVideoModel(playVideoModel)?.supportResolutions?.firstOrNull {
        it.toString(VideoRef.TYPE_VIDEO) ==
            AudienceResolution.getResolutionKey(false, previousResolutionName)
      }
    } else {
      AudienceResolution.pickDefaultResolution(
          VideoModelParser.parseVideoModel(playVideoModel)?.supportResolutions, context)
    }
    if (currentResolution == null) {
      currentResolution = Resolution.getAllResolutions().firstOrNull {
        it.toString(VideoRef.TYPE_VIDEO) ==
            AudienceResolution.getResolutionKey(false, previousResolutionName)
      }
    }

    return videoSource
  }

  /**
   * Only indices from 1 up to size-1 are accepted. An episode whose owner is missing, is not
   * secret, or is followed is chosen and stored in mPlaypos; other non-null items are skipped by
   * recursing, and a null item ends the search with null. Example: with [A, B (secret, not
   * followed), C] and a start index of 1, B is skipped and C is returned with mPlaypos 2.
   */
  fun findNextEpisode(index: Int): Episode? {
    if (index > 0) {
      val size = episodeListProvider?.let { (it as VsFeedAdapter).data }?.size ?: 0
      if (index < size) {
        val item = episodeListProvider?.let { (it as VsFeedAdapter).data }?.get(index)
        if (item is Episode) {
          val owner = item.owner
          if (owner == null || owner.secret != 1) {
            mPlaypos = index
            return item
          }
          val owner1 = item.owner
          if (owner1 == null || owner1.isFollowing) {
            mPlaypos = index
            return item
          }
        }
        if (item != null) {
          return findNextEpisode(index + 1)
        }
      }
    }

    return null
  }

  /** Prefers the locally saved progress when it is newer than the episode's start position. */
  fun applyStartPosition(entity: VideoSource, episode: Episode?) {
    // Server time and location are in seconds and are scaled to ms. The location defaults to -1
    // when absent, which the clamp below turns into 0.
    val progress = if (episode != null) ProgressCache.readProgressRecord(episode.id) else null
    val serverUpdateTime = episode?.video?.startPosition?.let { it.time * 1000L } ?: 0L
    val serverPosition = episode?.video?.startPosition?.let { it.location * 1000L } ?: -1L
    // Local progress wins when its ts is newer than the server update time and its value is
    // non-zero. Progress within 5 s of the end restarts from 0: with mDurationMs 600000, saved
    // progress of 597000 gives 0 and 300000 gives 300000.
    val start: Long? =
        if (serverUpdateTime < (progress?.ts ?: 0L) &&
            (progress == null || progress.duration != 0L)) {
          if ((progress?.duration ?: 0L) < mDurationMs - 5000L) progress?.duration else 0L
        } else {
          serverPosition
        }
    entity.seekPosition = if (start != null && start > 0L) start else 0L
    entity.playSettings.loop = false
  }

  fun updatePlayPauseState(playing: Boolean, anim: Boolean) {
    // anim=true is the pause path: the icon moves to pause, animated when playing is true, and a
    // playing media is paused. anim=false moves the icon to play and starts the media if it is not
    // playing.
    if (anim) {
      if (playing) {
        findViewById<PlayPauseView>(R.id.iv_play).animateToPause()
      } else {
        findViewById<PlayPauseView>(R.id.iv_play).resetToPause()
      }

      if (media != null && media.isPlaying()) {
        media.pause()
      }
    } else {
      if (playing) {
        findViewById<PlayPauseView>(R.id.iv_play).animateToPlay()
      } else {
        findViewById<PlayPauseView>(R.id.iv_play).resetToPlay()
      }

      if (media == null || !media.isPlaying()) {
        if (media != null) {
          media.start()
        }
      }
    }
  }

  /**
   * The window is sized from the media view's current size before that view is moved into the
   * float container.
   */
  fun show() {
    val height = if (media != null) media.getHeight() else 0
    val width = if (media != null) media.getWidth() else 0
    updateLayoutSize(width, height)
    val container = findViewById<RelativeLayout>(
        R.id.float_video_view_container)
    if (media != null && media.getParent() != null) {
      (media.getParent() as? ViewGroup)?.removeView(media)
    }

    container.addView(media)
    // Must run before any episode change, because playNextEpisode starts from mPlaypos+1.
    getCurrentPosition()
    // The start task is posted to the drag container, so it runs from that view's message queue
    // after show() returns.
    findViewById<DragRelativeLayout>(R.id.float_drag_container).post(
        PlaybackStartTask(this))
    FloatWindowHelper.pendingShow = true
    val service = ServiceLocator.getService(
        IVSPlayerService::class.java)
    if (service != null) {
      progressService = dataCenter?.let { service.provideVSProgressService(it) }
    } else {
      progressService = null
    }

    findViewById<View>(R.id.float_mute).isSelected = false
    if (mFloatViewListener != null) {
      mFloatViewListener!!.onShow()
    }
  }

  fun updateLayoutSize(width: Int, height: Int) {
    if (media != null) {
      val layerHost = media.layerHostMediaLayout
      if (layerHost != null) {
        layerHost.requestLayout()
      } else {
        val videoContext = VideoContext.getVideoContext(media.context)
        if (videoContext != null && videoContext.simpleMediaView == media) {
          videoContext.mediaLayout?.requestLayout()
        }
      }
    }

    // The shorter screen side is used as the width base, so the window's size does not change with
    // rotation.
    val ratio = height.toFloat() / width
    var screenWidth = UIUtils.getScreenWidth(context)
    val screenHeight = UIUtils.getScreenHeight(context)
    if (screenWidth > screenHeight) {
      screenWidth = screenHeight
    }

    // Landscape videos get a wider window and larger control margins
    val floatWidth: Int
    // Example with a 1080 px shorter side: a 1920x1080 video gives width 648 and height 364, while
    // a 720x1280 video takes the other branch and gives 360 by 640. Square videos also take that
    // branch.
    if (width > height) {
      floatWidth = screenWidth * 3 / 5
      var params =
          findViewById<View>(R.id.float_backward).getLayoutParams() as? FrameLayout.LayoutParams
      if (params != null) {
        params.leftMargin = ScreenUtils2.dpToPxInt(38.0F)
        params.bottomMargin = ScreenUtils2.dpToPxInt(17.0F)
      }

      params =
          findViewById<View>(R.id.float_forward).getLayoutParams() as? FrameLayout.LayoutParams
      if (params != null) {
        params.rightMargin = ScreenUtils2.dpToPxInt(38.0F)
        params.bottomMargin = ScreenUtils2.dpToPxInt(17.0F)
      }

      params =
          findViewById<PlayPauseView>(R.id.iv_play).getLayoutParams() as? FrameLayout.LayoutParams
      if (params != null) {
        params.bottomMargin = ScreenUtils2.dpToPxInt(17.0F)
      }
    } else {
      var params =
          findViewById<View>(R.id.float_backward).getLayoutParams() as? FrameLayout.LayoutParams
      if (params != null) {
        params.leftMargin = ScreenUtils2.dpToPxInt(6.0F)
        params.bottomMargin = ScreenUtils2.dpToPxInt(32.0F)
      }

      params =
          findViewById<View>(R.id.float_forward).getLayoutParams() as? FrameLayout.LayoutParams
      if (params != null) {
        params.rightMargin = ScreenUtils2.dpToPxInt(6.0F)
        params.bottomMargin = ScreenUtils2.dpToPxInt(32.0F)
      }

      params =
          findViewById<PlayPauseView>(R.id.iv_play).getLayoutParams() as? FrameLayout.LayoutParams
      if (params != null) {
        params.bottomMargin = ScreenUtils2.dpToPxInt(32.0F)
      }

      floatWidth = screenWidth / 3
    }

    // The listener receives the computed size; this method sets no size on its own layout params.
    val floatHeight = (floatWidth * ratio).toInt()
    if (media != null && media.isPlaying()) {
      findViewById<PlayPauseView>(R.id.iv_play).resetToPlay()
    } else {
      findViewById<PlayPauseView>(R.id.iv_play).resetToPause()
    }

    if (mFloatViewListener != null) {
      mFloatViewListener!!.onFloatMoved(floatWidth, floatHeight)
    }
  }

  /** After the float window is removed: the pending play duration is reported and the timers reset. */
  fun cleanAfterFloatWindowDismiss() {
    reportPlayDurationAndReset()
    // With the service cleared, progress callbacks no longer trigger Only-Ta seeks.
    progressService = null
  }

  /**
   * Nothing is sent without a dataCenter; a null mEpisodeId is sent as the string "null".
   */
  fun reportPlayStart() {
    val center = dataCenter
    if (center != null) {
      val eventTracker = EventTracker.of(center)
      val autoPlay = if (isAutoPlay) "1" else "0"
      eventTracker.track("vs_video_mini_window_play", mapOf(
          "vs_window_type" to "out",
          "vs_is_mini_window_auto_play" to autoPlay,
          "vs_from_episode_id" to mEpisodeId.toString()),
          mStatsSession)
    }
  }

  /**
   * Calling accumulatePlayTime first counts a still-open stopped interval. Example: startTime
   * 1000, a stop at 5000 and an attach at 8000 make playDuration 3000, so a report at 10000 sends
   * 6000. A startTime of 0 sends nothing, and the reset makes a second call silent.
   */
  fun reportPlayDurationAndReset() {
    accumulatePlayTime()
    if (startTime > 0) {
      val center = dataCenter
      if (center != null) {
        val eventTracker = EventTracker.of(center)
        val autoPlay = if (isAutoPlay) "1" else "0"
        eventTracker.track("vs_video_mini_window_play_duration", mapOf(
            "vs_window_type" to "out",
            "vs_is_mini_window_auto_play" to autoPlay,
            "vs_from_episode_id" to mEpisodeId.toString(),
            "duration" to (System.currentTimeMillis() - startTime - playDuration).toString()),
            mStatsSession)
      }
    }

    startTime = 0
    playDuration = 0
    lastResumeTime = 0
  }

  fun accumulatePlayTime() {
    // Intervals are counted only after a start exists and when the stop came after it; the open
    // marker is cleared in every case.
    if (startTime > 0 && lastResumeTime > startTime) {
      playDuration += System.currentTimeMillis() - lastResumeTime
    }

    lastResumeTime = 0
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    return super.onInterceptTouchEvent(ev)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    return super.onTouchEvent(event)
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    return super.dispatchTouchEvent(ev)
  }

  companion object {
    private const val TAG = "VSVideoFloatWindowView"
  }
}
