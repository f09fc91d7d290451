/*
 * Drives the long-video player of an episode room inside a recyclable widget. onInit binds the
 * media view, its container and the cover, then subscribes to the session's event hub and the
 * room's player context, so that start, refresh, release, exit and episode-update events call
 * preparePlayback or requestRelease. preparePlayback builds the VideoSource from a replay URL, a
 * prepared player or the parsed video model, computes the start position, and then either wires a
 * handed-over engine or a fresh one into the global VideoContext and starts it. The
 * playerStateListener turns engine callbacks into event-hub flags and into data-center records
 * keyed by strings; reportSeekRecord later sends those records as tracking events. Layout methods
 * publish live_render_view_params and resize the container from the video size and the requested
 * orientation.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import android.app.Activity
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.player.VideoPrepareService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.videoshop.context.VideoContext
import com.ss.android.videoshop.mediaview.SimpleMediaView
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.utils.TTVideoEngineLog
import app.logging.LogUtils
import app.common.util.LocalTestUtils
import app.common.util.dpToPxInt
import app.common.util.episode
import app.common.util.isAnyOf
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceLocator
import app.playback.progress.api.VideoCacheService
import live.util.VideoModelParser
import app.video.player.PlayerHolder
import app.video.player.VideoConfig
import app.common.image.WindowFlagHelper
import app.accessibility.widget.WindowUtils
import app.message.api.RequestMarker
import app.live.feature.LiveFeatureFlags
import app.live.stats.EventTracker
import app.banner.SizeProvider
import app.live.analytics.EpisodeParams
import app.live.stats.RoomParamsReporter
import app.prefs.LiveSettingKeys2
import app.ui.util.ScreenUtil
import app.live.room.VsPlayerContext
import app.vs.playerdata.BrowserMethodFactory
import app.danmaku.vs.ui.EffectDataListener
import app.vs.floatwindow.FloatWindowHelper
import app.vs.floatwindow.FloatWindowManager
import app.live.vs.progress.VSUIConfig
import app.live.feed.empty.EmptyFeedProvider
import app.live.feed.empty.PlaybackUtils
import app.live.feed.empty.PlayerStartRunnable
import app.live.feed.empty.PreviewCallback
import app.live.feed.empty.VideoEngineCallback
import app.live.feed.empty.WidgetLoadedObserver
import app.live.episode.PreloadItemManager
import vs.cache.progress.ProgressCache
import app.live.vs.tasks.ValvoDorSession
import app.live.sdk.room.vs.episode.session.model.state.VideoStartTransition
import app.live.vsplayer.util.EpisodeAccess
import app.live.vsplayer.util.PlayerHelper
import app.live.vsplayer.util.ReplayUrlFinder
import app.live.vsplayer.util.VsPlayerPositions.getVSVideoDuration
import app.live.vsplayer.util.VsPlayerPositions.getVSVideoPlayCurrent
import app.live.interaction.VideoViewParams
import app.video.model.VideoSource
import app.dispatch.impl.BaseDispatcher
import app.player.listener.CompositePlayerListener
import app.player.listener.SettingItem2
import app.player.listener.VideoContextListener
import live.video.shop.player.resolver.VideoModelHolder
import app.live.sdk.core.chatroom.vs.render.RenderStarter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlin.math.roundToInt
import app.lifecycle.Observer2

/**
 * Observer2<KVData> handles the preview-info command from the data center. The SizeProvider
 * methods getWidth and getHeight return the watched duration and the current play position, not
 * view sizes. The session supplies the event hub, episode, start position, share flag and screen
 * orientation that other room parts also read and write.
 */
class VideoPlayerWidget(val session: ValvoDorSession) : LiveRecyclableWidget(),
    Observer2<KVData>,
    SizeProvider,
    EffectDataListener {

    /**
     * The static entry points take the widget as a parameter, so each call is first checked by
     * PatchProxy against this companion's redirect. The observers registered in onInit call these
     * entry points rather than the private instance methods.
     */
    companion object {
        /**
         * This shared redirect is passed to every PatchProxy.proxy call in the class and its
         * listeners. The normal body runs whenever the proxy result reports that it is not
         * supported.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Builds and starts playback, in a fixed order. updatePlayEntity must run before
         * updatePlaySettings, because it sets durationMs and, for replays, playAlignOffsetMs, and
         * computePosition reads both. The play entity must be on the media view before start().
         * Two redirect checks come first, and a performance-test setting can skip the player
         * entirely. The startPlay and episodeUpdate observers call this method.
         */
        @JvmStatic
        fun preparePlayback(widget: VideoPlayerWidget) {
            if (PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 49103).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any?>(), widget, changeQuickRedirect, false, 49097).isSupported
                || PerformanceTestSettings.TEST_DISABLE_VS_EPISODE_PLAYER.value) {
                return
            }

            // Engine logging is switched on only in local test builds.
            if (LocalTestUtils.isLocalTest()) {
                TTVideoEngineLog.turnOn(1, 1)
            }
            widget.updatePlayEntity()
            widget.updatePlaySettings(widget.session.startPosition, widget.session.episode)
            // The orientation is reset to horizontal here. updateVideoSize and the stateEvent
            // observer set it again once real dimensions or room state arrive.
            widget.isVerticalVideo = false
            // 拿到全局VideoContext
            val videoContext = VideoContext.getVideoContext(widget.context)
            // 加入listener
            videoContext.registerVideoPlayListener(widget.playerStateListener)

            // The shared-view branch reuses an engine prepared elsewhere and handed over through
            // PlayerHolder, instead of letting the media view create one.
            if (widget.session.vsShareVideoView) {
                widget.mediaView.bringToFront()
                // 取出共享的播放器，只使用一次
                val player = PlayerHolder.player
                // The holder is cleared right after it is read, so a later prepare never attaches
                // the same engine to a second view.
                PlayerHolder.player = null
                if (player != null) {
                    // The container is sized at once from the handed-over engine's dimensions,
                    // instead of waiting for an attach callback. updateVideoSize ignores zero
                    // sizes.
                    widget.updateVideoSize(player.videoWidth, player.videoHeight)
                }
                val shareMediaView = widget.mediaView
                // An EmptyFeedProvider layer is added before the entity and the prepared player
                // are attached. The layer goes to the view's layer host when one exists. Otherwise
                // it goes through the global VideoContext when this view is the context's current
                // view, and otherwise to the view's own layout.
                val layers = arrayOf<BaseDispatcher>(EmptyFeedProvider())
                if (!PatchProxy.proxy(arrayOf<Any?>(layers), shareMediaView, SimpleMediaView.changeQuickRedirect, false, 146275).isSupported) {
                    val controller = shareMediaView.layerHostMediaLayout
                    if (controller != null) {
                        controller.addLayers(*layers)
                    } else {
                        val sharedContext = VideoContext.getVideoContext(shareMediaView.context)
                        if (sharedContext != null && sharedContext.simpleMediaView == shareMediaView) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(layers), sharedContext, VideoContext.changeQuickRedirect, false, 145338).isSupported) {
                                sharedContext.mediaLayout?.addLayers(*layers)
                            }
                        } else {
                            shareMediaView.getLayerHostMediaLayout()
                            shareMediaView.layerHostMediaLayout?.addLayers(*layers)
                        }
                    }
                }
                // The entity is set on both the layer host and the view, and the context is
                // pointed at this view and its layout, before the handed-over player is attached.
                widget.mediaView.getLayerHostMediaLayout().setPlayEntity(widget.playEntity)
                widget.mediaView.setPlayEntity(widget.playEntity)
                videoContext.setSimpleMediaView(widget.mediaView)
                videoContext.setMediaLayout(widget.mediaView.getLayerHostMediaLayout())
                if (player != null) {
                    // The holder records which entity now owns the handed-over player, but only
                    // when a player was actually taken.
                    PlayerHolder.playEntity = widget.playEntity
                }
                // 不需要 black cover
                widget.mediaView.setUseBlackCover(false)
                val attachMediaView = widget.mediaView
                // The handed-over engine is attached with the same fallbacks as the layer step,
                // except that nothing is attached when no host exists and the view is not the
                // context's current one.
                if (!PatchProxy.proxy(arrayOf<Any?>(player), attachMediaView, SimpleMediaView.changeQuickRedirect, false, 146281).isSupported) {
                    val controller = attachMediaView.layerHostMediaLayout
                    if (controller != null) {
                        controller.attachPreparedPlayer(player)
                    } else {
                        val sharedContext = VideoContext.getVideoContext(attachMediaView.context)
                        if (sharedContext != null && sharedContext.simpleMediaView == attachMediaView) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(player), sharedContext, VideoContext.changeQuickRedirect, false, 145253).isSupported) {
                                sharedContext.mediaLayout?.attachPreparedPlayer(player)
                            }
                        }
                    }
                }
                // The handed-over engine is paused, and the first frame is reported right here
                // instead of waiting for the listener's render callback.
                widget.mediaView.pause()
                widget.reportFirstFrame()
            } else {
                // Without sharing, only the entity is set; the engine comes from the factory
                // installed just below.
                widget.mediaView.setPlayEntity(widget.playEntity)
            }
            // Both branches get these settings: a VideoModelHolder URL resolver, and an engine
            // factory built with resolutionName. Only the replay path of updatePlayEntity fills
            // resolutionName.
            videoContext.setUrlResolver(VideoModelHolder())
            widget.mediaView.setVideoEngineFactory(
                PlayerHelper.createEngineFactory(widget.resolutionName, VideoEngineCallback(widget))
            )
            val mediaViewContainer = widget.contentView as ViewGroup
            // When the player root moves to this widget's content view, the cached media layout is
            // dropped, so the context does not keep a layout from another root.
            if (videoContext.playerRoot !== mediaViewContainer) {
                videoContext.playerRoot = mediaViewContainer
                videoContext.setMediaLayout(null)
            }
            widget.mediaView.setAttachListener(null)
            // 拿到当前屏幕方向
            val screenOrientation = widget.session.screenOrientation
            videoContext.enterFullScreen()
            // The resolution chosen in updatePlayEntity is applied only to non-replay videos. A
            // missing replay flag counts as non-replay.
            if (widget.resolution != null) {
                val isVsVideoReplay = VsPlayerContext.findByCenter(widget.dataCenter)?.isVSVideoReplay
                // 如果不是回放则设置分辨率
                if (isVsVideoReplay == null || isVsVideoReplay.value != true) {
                    widget.mediaView.setVideoPlayConfiger(VideoConfig().apply { resolution = widget.resolution })
                }
            }

            // Only engines created by this view get the tags; a handed-over engine is not
            // re-tagged.
            if (!widget.session.vsShareVideoView) {
                widget.mediaView.videoEngine?.setTag("vs_long_video")
                widget.mediaView.videoEngine?.setSubTag("vs_video_enter")
            }
            // playerActive goes true before start and goes back to false in releasePlayer.
            widget.session.eventHub.playerActive.value = true
            widget.mediaView.start()
            widget.attachEngineWeakRef(widget.mediaView.videoEngine)

            widget.reportVideoStartPlay()
            // With looping off, playback stops at the end of the video, where onPlayerEnd raises
            // the finished flag. The engine may be released together with the view.
            widget.mediaView.setLoop(false)
            widget.mediaView.setReleaseEngineEnabled(true)
            // PlayerStartRunnable is posted to the view's queue, so it runs after start() and
            // after the pending layout work.
            widget.mediaView.post(PlayerStartRunnable(widget))

            // The float window manager keeps this media view and the session's start position as
            // episodeId. onResume compares that id with the current episode before it re-registers
            // the listener.
            FloatWindowManager.manager.mediaView = widget.mediaView
            FloatWindowManager.manager.episodeId = widget.session.startPosition
            val screenOrientationForPlayer = widget.session.screenOrientation
            // Immersive window state is applied last: the navigation bar is hidden and
            // VideoContext enters fullscreen again. When the context is an Activity, the
            // fullscreen flag is also added and the force-not-fullscreen flag cleared.
            WindowFlagHelper.hideNavigationBar(WindowUtils.getActivity(widget.context)?.window)
            VideoContext.getVideoContext(widget.context).enterFullScreen()

            (widget.context as? Activity)?.run {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }

        /**
         * 销毁播放器
         */
        @JvmStatic
        fun requestRelease(widget: VideoPlayerWidget) {
            // The redirect check comes first, then releasePlayer. The release, exit and
            // episode-update observers use this entry point.
            if (PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 49095).isSupported) {
                return
            }
            widget.releasePlayer()
        }

        /**
         * 更新视频位置
         */
        @JvmStatic
        fun updateTexturePositionFor(widget: VideoPlayerWidget, portraitLayout: Boolean) {
            // Publishes live_render_view_params for the given layout. Portrait picks full-window
            // or 16:9 strip params, the same as updateFakePlayerPosition. Landscape sizes from the
            // real screen height and the video ratio, and offsets by the texture's left edge.
            if (PatchProxy.proxy(arrayOf<Any?>(widget, (if (portraitLayout) 1 else 0).toByte()), null, changeQuickRedirect, true, 49087).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any?>((if (portraitLayout) 1 else 0).toByte()), widget, changeQuickRedirect, false, 49104).isSupported) {
                return
            }
            Logger.d("VSLoading", "updateTexturePosition isVerticalVideo =  ${widget.isVerticalVideo}")
            // The ratio falls back to 16:9 (1.7778) until a real size is known. For example,
            // 1080x1920 gives 0.5625, while 1920x1080 gives 1.7778.
            val videoRatio = if (widget.videoWidth > 0 && widget.videoHeight > 0) {
                widget.videoWidth.toFloat() / widget.videoHeight
            } else {
                1.77777777777f
            }

            if (portraitLayout) {
                // isVerticalVideo has three states. True and null (unknown) both fill the visible
                // window. False fills it only with the pad layout; otherwise it gets a 16:9 strip
                // as wide as the short side.
                val params = when (widget.isVerticalVideo) {
                    true -> {
                        VideoViewParams(ScreenUtil.getSystemScreenWidth(), ScreenUtil.getWindowVisibleHeight(widget.context), 0, 0.0f)
                    }
                    false -> {
                        if (LiveFeatureFlags.isPadLayoutEnabled()) {
                            VideoViewParams(ScreenUtil.getSystemScreenWidth(), ScreenUtil.getWindowVisibleHeight(widget.context), 0, 0.0f)
                        } else {
                            // Example: a short side of 1080 gives 1080 / 1.7777778 = 607 px of
                            // height. The third value is a top offset given in dp and converted to
                            // px.
                            VideoViewParams(ScreenUtil.getScreenShortSide(), (ScreenUtil.getScreenShortSide() / 1.7777778f).toInt(), (PlaybackUtils.getErrorCode()).dpToPxInt(), 0.0f)
                        }
                    }
                    else -> {
                        VideoViewParams(ScreenUtil.getSystemScreenWidth(), ScreenUtil.getWindowVisibleHeight(widget.context), 0, 0.0f)
                    }
                }
                widget.dataCenter?.put("live_render_view_params", params)
            } else {
                // Landscape width is screen height × ratio, for example 1080 × 1.7778 = 1920.
                // Nothing is published while the media layout has no texture rectangle.
                val containerHeight = ScreenUtil.getRealScreenHeight(widget.context)
                val videoContext = VideoContext.getVideoContext(widget.context)
                val layerHostMediaLayout = videoContext?.mediaLayout
                val textureRealRectF = layerHostMediaLayout?.textureRealRectF
                if (textureRealRectF != null) {
                    val renderView = VideoViewParams(
                        (containerHeight * videoRatio).roundToInt(),
                        containerHeight,
                        0,
                        textureRealRectF.left
                    )
                    widget.dataCenter?.put("live_render_view_params", renderView)
                }
            }
        }

        /**
         * 更新VideoSize
         */
        @JvmStatic
        fun notifyVideoSize(widget: VideoPlayerWidget, width: Int, height: Int) {
            // This forwarder to updateVideoSize is checked by the redirect first. The attach and
            // screen-change callbacks call it.
            if (PatchProxy.proxy(arrayOf<Any?>(widget, width, height), null, changeQuickRedirect, true, 49072).isSupported) {
                return
            }
            widget.updateVideoSize(width, height)
        }

        @JvmStatic
        fun refreshFakePosition(widget: VideoPlayerWidget) {
            // This forwarder to updateFakePlayerPosition is checked by the redirect first. The
            // layoutRefresh, refreshPosition and stateEvent observers reach it, and so do the
            // runnables posted by onConfigurationChanged.
            if (PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 49076).isSupported) {
                return
            }
            widget.updateFakePlayerPosition()
        }

        /**
         * 取得SimpleMediaView
         */
        @JvmStatic
        fun getMediaView(widget: VideoPlayerWidget): SimpleMediaView {
            // Returns the redirect's result when the redirect handles the call, otherwise the
            // lateinit view. Reading that view before onInit throws
            // UninitializedPropertyAccessException.
            val result = PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 49093)
            if (result.isSupported) {
                return result.result as SimpleMediaView
            }
            return widget.mediaView
        }

        /**
         *  取得mediaViewCover
         */
        @JvmStatic
        fun getMediaViewCover(widget: VideoPlayerWidget): ViewGroup {
            // Same as getMediaView, but for the cover; the padLayoutEnabled subscriber uses it to
            // toggle visibility.
            val result = PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 49085)
            if (result.isSupported) {
                return result.result as ViewGroup
            }
            return widget.mediaViewCover
        }

        @JvmStatic
        fun isPortraitLayoutOf(widget: VideoPlayerWidget, orientation: Int): Boolean {
            // The redirect result is cast to Boolean; otherwise the private isPortraitLayout
            // decides.
            val result = PatchProxy.proxy(arrayOf<Any?>(widget, orientation), null, changeQuickRedirect, true, 49088)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return widget.isPortraitLayout(orientation)
        }

        /**
         * 上报 回看记录
         */
        @JvmStatic
        fun reportSeekRecord(widget: VideoPlayerWidget) {
            // Sends play_speed_time for a stretch watched at a speed other than 1x. Afterwards it
            // resets the start record and the timestamp to -1, so the next stretch starts fresh.
            // Stop, creation and seek callbacks call it.
            if (PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 49083).isSupported) {
                return
            }

            widget.run {
                // A second redirect check runs with the widget as the receiver.
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49068).isSupported) {
                    return
                }

                val center = dataCenter
                if (center != null) {
                    // A missing player context reads as speed 0, which is also treated as not 1x.
                    val playSpeed = VsPlayerContext.findByCenter(center)?.videoSpeed?.value ?: 0f
                    if (playSpeed != 1.0f) {
                        val seekRecord: Int? = dataCenter?.get("video_start_seek_record", -1)
                        // A stored value of -1 means no stretch has started. Any stored start
                        // position, written in onPlayerAttached or onSeekComplete, sends the
                        // event. Example: start 30000, current 45000, timestamp 10 s ago gives
                        // record 30000, duration about 10000 and exit 45000.
                        if (seekRecord == null || seekRecord != -1) {
                            val trackParams = arrayOf(
                                "vs_start_watch_record" to (dataCenter?.get("video_start_seek_record", -1)).toString(), //  回看开始点
                                "duration" to (System.currentTimeMillis() - dataCenter.get("video_start_seek_ts", -1L)).toString(), // 回看时长
                                "vs_exit_watch_record" to getHeight().toString(), // 停止回看点
                                "vs_play_speed_type" to (VsPlayerContext.findByCenter(dataCenter)?.videoSpeed?.value ?: 0.0f).toString()
                            )
                            EventTracker.of(dataCenter).track("play_speed_time", mapOf(*trackParams))
                        }
                    }
                }
                // These resets run whether or not an event was sent.
                dataCenter?.put("video_start_seek_record", -1)
                dataCenter?.put("video_start_seek_ts", -1L)
            }
        }
    }

    /**
     * The resolution is picked from the parsed model, only in the non-replay, non-prepared path.
     * preparePlayback applies it only when the video is not a replay.
     */
    private var resolution: Resolution? = null
    /**
     * Mode returned by computePosition; updatePlaySettings maps it to the context's seekType.
     */
    var playMode = 0
    /**
     * Replay alignment offset in ms, equal to the replay stream's playAlignOffset × 1000 (for
     * example 3 becomes 3000). It is fed to computePosition and published as replayOffset.
     */
    private var playAlignOffsetMs = 0
    /**
     * Start-play description, copied from the enter params in updatePlaySettings.
     */
    var episodeTag: String = ""

    /**
     * onReleaseData disposes this subscription together with the visibility and tip subscriptions.
     */
    private var loadDisposable: Disposable? = null
    var tipDisposable: Disposable? = null
    private var visibilityDisposable: Disposable? = null
    /**
     * Three-state orientation of the video: null means unknown. updateVideoSize sets it true when
     * height exceeds width, and the room context's flags can set it too. onReleaseData resets it
     * to null.
     */
    private var isVerticalVideo: Boolean? = null
    /**
     * Set when onPause unregisters the player listener while a float window shows. onResume clears
     * it only when it registers the listener again.
     */
    private var pausedForBackground = false

    /**
     * The last position seen by onProgressChanged. getHeight falls back to it when no player
     * controller is available.
     */
    private var watchedProgress = 0
    /**
     * UI spacing config, read from the data center in onInit. It supplies the top space and the
     * bottom constraint for container layouts.
     */
    private var layoutConfig: VSUIConfig? = null

    /**
     * The three views are lateinit and are bound only in onInit; anything that touches them
     * earlier throws.
     */
    private lateinit var mediaViewContainer: ViewGroup
    private lateinit var mediaViewCover: ViewGroup
    private lateinit var mediaView: SimpleMediaView

    /**
     * Source handed to the media view. updatePlayEntity may replace it with a prepared or newly
     * created source, and updatePlaySettings writes its seek position.
     */
    private var playEntity = VideoSource()

    /**
     * Both sizes stay -1 until updateVideoSize receives positive dimensions, which keeps the ratio
     * code on its 16:9 fallback.
     */
    private var videoWidth: Int = -1

    private var videoHeight = -1

    /**
     * Reference of the video now loaded. The episodeUpdate observer compares it with the refreshed
     * episode's id, and releasePlayer clears it.
     */
    private var videoId: String? = null

    /**
     * The raw video model string last prepared. It lets startPlay skip restarting the same paid
     * (paidType 1) model and lets episodeUpdate detect a refreshed model. Cleared on release.
     */
    private var playingModel: String? = null

    /**
     * Pull URL chosen for replays and passed to the engine factory; the non-replay path leaves it
     * unchanged.
     */
    private var resolutionName: String? = null

    /**
     * Duration in ms, for example 120 s becomes 120000. computePosition reads it in
     * updatePlaySettings.
     */
    private var durationMs: Int = 0

    /**
     * Binds the views, lays out the container, then registers every observer. The first layout and
     * fake position use the 16:9 defaults because no video size is known yet. onReleaseData and
     * releasePlayer tear down what is set up here.
     */
    override fun onInit(vararg objects: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 49077).isSupported) {
            return
        }
        // 抛出输入事件RESET
        session.eventHub.transitionHandler?.invoke(VideoStartTransition.RESET)
        // 为播放器找到播放窗口
        val findViewById = contentView.findViewById<SimpleMediaView>(R.id.simple_media_view)
        // A setting decides whether the player renders into a SurfaceView; the !! throws if that
        // setting has no value.
        findViewById.setUseSurfaceView(LiveSettingKeys.LIVE_VS_VIDEO_PLAYER_USE_SURFACEVIEW.value!!)
        mediaView = findViewById
        layoutConfig = VSUIConfig.of(dataCenter)
        val mediaViewContainer = contentView.findViewById<FrameLayout>(R.id.simple_media_view_container)
        this.mediaViewContainer = mediaViewContainer
        val mediaViewCover = contentView.findViewById<FrameLayout>(R.id.video_cover)
        this.mediaViewCover = mediaViewCover

        // 判别是否为竖屏
        isVerticalVideo = VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true

        // Container layout and render params are set before any observer attaches, so params exist
        // even before playback. A null configuration selects the config's top space.
        updateContainerLayout(null)
        updateFakePlayerPosition()
        applyInteractionMargin()

        // Registers this widget, as a SizeProvider, for the watch-record logger. The key is
        // written again below with the same value.
        dataCenter?.put("video_watch_record_logger_key", this)

        session.eventHub.startPlay.observe(this, object : Observer2<Boolean?> {
            override fun onChanged(value: Boolean?) {
                if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 49039).isSupported) {
                    return
                }
                // Only a true value starts playback; false and null are ignored.
                if (value == true) {
                    if (session.episode != null) {
                        // The replay flag is set from the episode's stream-video type before
                        // updatePlayEntity reads it to choose the replay path.
                        VsPlayerContext.findByCenter(dataCenter)?.isVSVideoReplay?.apply {
                            this.value = session.episode!!.isStreamVideoType
                        }
                    }
                    val episode = session.episode
                    if (episode != null) {
                        val paidInfo = episode.paidInfo
                        // For paidType 1, a start request for the model that is already playing is
                        // dropped, so repeated true values do not restart the same paid video.
                        if (paidInfo != null && paidInfo.paidType == 1) {
                            val model = playingModel
                            if (model != null && TextUtils.equals(model, episode.getPlayVideoModel())) {
                                return
                            }
                        }
                    }

                    // Loading is shown before the prepare. The browser method factory registration
                    // is tied to this widget's lifetime through autoDispose.
                    session.eventHub.loadingChanged.value = true
                    VideoPlayerWidget.preparePlayback(this@VideoPlayerWidget)
                    ServiceLocator.getService(IBrowserService::class.java)
                        .registerExternalMethodFactory(BrowserMethodFactory(dataCenter))
                        .`as`(autoDispose())
                        .subscribe()
                }
            }
        })

        // Any layout refresh recomputes the fake position; the Episode value itself is not read.
        // onConfigurationChanged is one source of these refreshes.
        session.eventHub.layoutRefresh.observe(this, object : Observer2<Episode?> {
            override fun onChanged(value: Episode?) {
                if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 49040).isSupported) {
                    return
                }
                refreshFakePosition(this@VideoPlayerWidget) // 更新VideoPlayer位置
            }
        })

        session.eventHub.releaseRequest.observe(this, object : Observer2<Boolean?> {
            override fun onChanged(value: Boolean?) {
                if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 49041).isSupported) {
                    return
                }
                // Only a true value releases the player.
                if (value == true) {
                    requestRelease(this@VideoPlayerWidget)
                }
            }
        })

        session.eventHub.refreshPosition.observe(this, object : Observer2<Boolean?> {
            override fun onChanged(value: Boolean?) {
                if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 49042).isSupported) {
                    return
                }
                if (value == true) {
                    refreshFakePosition(this@VideoPlayerWidget)
                }
            }
        })

        // Exit always releases the player, whatever the value. It then deletes the locally cached
        // video recorded by updatePlayEntity and clears the id, so the deletion happens once.
        session.eventHub.exitRequest.observe(this, object : Observer2<Boolean?> {
            override fun onChanged(value: Boolean?) {
                if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 49043).isSupported) {
                    return
                }
                requestRelease(this@VideoPlayerWidget)
                session.cachedVideoId?.let { id ->
                    ServiceLocator.getService(VideoCacheService::class.java).deleteCache(id)
                    session.cachedVideoId = null
                }
            }
        })

        session.eventHub.episodeUpdate.observe(this, object : Observer2<Episode?> {
            override fun onChanged(value: Episode?) {
                if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 49044).isSupported) {
                    return
                }
                // A null episode is ignored.
                val episode: Episode = value ?: return
                val videoModel = VideoModelParser.parseVideoModel(episode.getPlayVideoModel())
                val vid = videoModel?.videoRef?.mVideoId

                // 如果当前播放的id和刷新后的id不一致，重新播放
                videoId?.let {
                    if (!TextUtils.equals(it, vid)) {
                        VideoPlayerWidget.requestRelease(this@VideoPlayerWidget)
                        session.eventHub.loadingChanged.setValue(true)
                        VideoPlayerWidget.preparePlayback(this@VideoPlayerWidget)
                    }
                }

                val video = episode.video
                // Also restarts when the episode's video is flagged refresh and its model differs
                // from the playing one, or when nothing is playing.
                if (video != null && video.refresh && (playingModel == null || !TextUtils.equals(playingModel, episode.getPlayVideoModel()))) {
                    VideoPlayerWidget.requestRelease(this@VideoPlayerWidget)
                    VideoPlayerWidget.preparePlayback(this@VideoPlayerWidget)
                }
            }
        })
        // The preview-info command arrives in onChanged. releasePlayer removes this widget as an
        // observer again.
        dataCenter?.observe("cmd_save_back_record_preview_info", this)
        dataCenter?.put("video_watch_record_logger_key", this)
        dataCenter?.put("vs_danmaku_ai_barrage_dispatcher", this)

        // Each orientation published to orientationAfterChanged, for example by
        // onConfigurationChanged, recomputes the render params for that orientation.
        // AutoDisposeHelper ends the subscription with the widget.
        VsPlayerContext.findByCenter(dataCenter)?.orientationAfterChanged?.asObservable()
            ?.`as`(AutoDisposeHelper.bind(this))
            ?.subscribe(object : Consumer<Int> {
                override fun accept(orientation: Int) {
                    if (PatchProxy.proxy(arrayOf<Any?>(orientation), this, changeQuickRedirect, false, 49045).isSupported) {
                        return
                    }
                    updateTexturePositionFor(this@VideoPlayerWidget, VideoPlayerWidget.isPortraitLayoutOf(this@VideoPlayerWidget, orientation))
                }
            })

        // When the room reports a different vertical state, the fake position is recomputed and
        // loading is shown again. An equal value does nothing.
        VsPlayerContext.findByCenter(dataCenter)?.stateEvent?.observe(this, object : Observer2<Boolean?> {
            override fun onChanged(value: Boolean?) {
                if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 49046).isSupported) {
                    return
                }
                if (isVerticalVideo != value) {
                    isVerticalVideo = value
                    refreshFakePosition(this@VideoPlayerWidget)
                    Logger.d("VSLoading", "loading on enter isVerticalVideo = {$isVerticalVideo]")
                    session.eventHub.loadingChanged.value = true
                }
            }
        }, false)

        val videoContextInstance = VideoContext.getVideoContext(context)
        // Fullscreen changes from VideoContext reach orientationListener. onReleaseData
        // unregisters this handler.
        videoContextInstance.registerLifeCycleVideoHandler(lifecycle, orientationListener)

        VideoContext.getVideoContext(context)
        LiveFeatureFlags.isLiveNavEnabled()
        VideoContext.getVideoContext(context)

        // The cover starts hidden, then follows padLayoutEnabled: it is visible while the flag is
        // true and gone otherwise.
        this.mediaViewCover.visibility = View.GONE
        visibilityDisposable = VsPlayerContext.findByCenter(dataCenter)
            ?.padLayoutEnabled
            ?.asObservable()
            ?.subscribe(object : Consumer<Boolean> {
                override fun accept(enabled: Boolean) {
                    if (PatchProxy.proxy(arrayOf<Any?>(enabled), this, changeQuickRedirect, false, 49038).isSupported) {
                        return
                    }
                    if (enabled) {
                        getMediaViewCover(this@VideoPlayerWidget).visibility = View.VISIBLE
                    } else {
                        getMediaViewCover(this@VideoPlayerWidget).visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Resets the start transition, releases the player, disposes the three subscriptions and
     * unregisters the lifecycle handler. isVerticalVideo becomes unknown, so the next bind starts
     * from full-window params.
     */
    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49100).isSupported) {
            return
        }

        session.eventHub.transitionHandler?.invoke(VideoStartTransition.RESET)
        releasePlayer()

        loadDisposable?.dispose()
        visibilityDisposable?.dispose()
        tipDisposable?.dispose()
        VideoContext.getVideoContext(context).unregisterLifeCycleVideoHandler(lifecycle)
        // 在执行重置时候直接置空
        isVerticalVideo = null
    }

    /**
     * Holds the WidgetLoadedObserver registered for cmd_widget_loaded in the render callback.
     */
    var dataObserver: Observer2<KVData>? = null

    /**
     * Listener registered on the global VideoContext in preparePlayback and removed by
     * releasePlayer or onPause. It maps engine callbacks to event-hub values and data-center
     * records.
     */
    private val playerStateListener = object : CompositePlayerListener.EmptyPlayerListener() {

        // Pushes the current video size on a screen change. Missing info gives 0, which
        // updateVideoSize ignores.
        override fun onScreenChanged(playerView: SettingItem2?, playerEntity: VideoSource?, isFullscreen: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(playerView, playerEntity, (if (isFullscreen) 1 else 0).toByte()), this, changeQuickRedirect, false, 49059).isSupported) {
                return
            }
            Logger.d("VSLoading", "onFetchVideoModel videoWidth = ${playerView?.getCurrentVideoInfo()?.width ?: 0} videoHeight = ${playerView?.getCurrentVideoInfo()?.height ?: 0}")
            notifyVideoSize(this@VideoPlayerWidget, playerView?.getCurrentVideoInfo()?.width ?: 0, playerView?.getCurrentVideoInfo()?.height ?: 0)
        }

        override fun onPlayerPlay(playerView: SettingItem2?, playerEntity: VideoSource?) {
            if (PatchProxy.proxy(arrayOf<Any?>(playerView, playerEntity), this, changeQuickRedirect, false, 49058).isSupported) {
                return
            }

            // Once a video plays, its preload entry is removed by its reference string.
            val videoId = playerView?.getVideoModel()?.getVideoRefStr(2)
            if (videoId != null) {
                PreloadItemManager.removeItem(videoId)
            }
        }

        // This handler does the render-start work. It notifies the stored RenderStarter, reports
        // the first frame and marks playing. It also registers the widget-loaded observer and
        // records the first-frame time once.
        override fun onPlayerCompletion(playerView: SettingItem2?, playerEntity: VideoSource?) {
            if (PatchProxy.proxy(arrayOf<Any?>(playerView, playerEntity), this, changeQuickRedirect, false, 49057).isSupported) {
                return
            }

            VsPlayerContext.findByCenter(dataCenter)?.run {
                (this.renderStartMessageOpt.value as? RenderStarter)?.onRenderStart()
            }

            // Redirect checks under static ids guard reportFirstFrame and the observer
            // registration separately.
            if (!PatchProxy.proxy(arrayOf<Any?>(this@VideoPlayerWidget), null, changeQuickRedirect, true, 49096).isSupported) {
                reportFirstFrame()
            }
            session.eventHub.playing.setValue(true)

            if (!PatchProxy.proxy(arrayOf<Any?>(this@VideoPlayerWidget), null, changeQuickRedirect, true, 49067).isSupported) {
                if (!PatchProxy.proxy(arrayOf<Any?>(), this@VideoPlayerWidget, changeQuickRedirect, false, 49069).isSupported) {
                    val observer = WidgetLoadedObserver<KVData>(this@VideoPlayerWidget)
                    dataObserver = observer
                    dataCenter.observe("cmd_widget_loaded", observer, true)
                }
            }
            Logger.d("VSLoading", "onRenderStart videoWidth = ${playerView?.getEngine()?.videoWidth} videoHeight = ${playerView?.getEngine()?.videoHeight}")

            // Only the first frame time is kept; later calls find a non-null value and skip.
            if (dataCenter?.get<Long>("video_first_frame_time", null) == null) {
                dataCenter?.put("video_first_frame_time", System.currentTimeMillis())
            }
        }

        // Marks not playing, sets playState 2 and sends the pending speed record. It then sets
        // cmd_video_pause and clears the timing and position records, so the next attach starts
        // new ones.
        override fun onPlayerStop(playerView: SettingItem2?, playerEntity: VideoSource?) {
            if (PatchProxy.proxy(arrayOf<Any?>(playerView, playerEntity), this, changeQuickRedirect, false, 49054).isSupported) {
                return
            }
            session.eventHub.playing.value = false
            session.eventHub.playState.setValue(2)
            // 上报回看记录
            reportSeekRecord(this@VideoPlayerWidget)
            dataCenter?.put("cmd_video_pause", true)
            dataCenter?.put("video_play_time", null)
            dataCenter?.put("video_start_seek_ts", -1L)
            dataCenter?.put("video_play_record", null)
            dataCenter?.put("video_start_seek_record", -1)
        }

        // Attach sets playState 1 and restarts the records that onPlayerStop cleared. Each record
        // is written only when absent, so repeated attaches keep the first value.
        override fun onPlayerAttached(playerView: SettingItem2?, playerEntity: VideoSource?) {
            if (PatchProxy.proxy(arrayOf<Any?>(playerView, playerEntity), this, changeQuickRedirect, false, 49060).isSupported) {
                return
            }
            val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
            VideoPlayerWidget.notifyVideoSize(this@VideoPlayerWidget, playerView?.getEngine()?.videoWidth ?: 0, playerView?.getEngine()?.videoHeight ?: 0)
            session.eventHub.playState.setValue(1)
            // After a stop, the pause flag marks a resume. The flag is cleared and playing set
            // true, and pendingResumeFromCmd makes the next onSeekComplete skip its reporting
            // once.
            if (dataCenter?.get("cmd_video_pause", false) == true) {
                dataCenter?.put("cmd_video_pause", false)
                this@VideoPlayerWidget.pendingResumeFromCmd = true
                session.eventHub.playing.value = true
            }

            if (dataCenter?.get<Long>("video_first_frame_time", null) == null) {
                dataCenter?.put("video_first_frame_time", System.currentTimeMillis())
            }

            if (dataCenter?.get<Long>("video_play_time", null) == null) {
                dataCenter?.put("video_play_time", System.currentTimeMillis())
            }

            val videoSpeed = VsPlayerContext.findByCenter(dataCenter)?.videoSpeed?.value ?: 0f
            // The seek timestamp starts only at a speed other than 1x, and only while it is unset
            // (-1).
            if (videoSpeed != 1.0F) {
                val videoStartSeekTs = dataCenter?.get("video_start_seek_ts", -1L)
                if (videoStartSeekTs != null && videoStartSeekTs == -1L) {
                    dataCenter?.put("video_start_seek_ts", System.currentTimeMillis())
                }
            }

            // getHeight here returns the current play position, not a view height.
            if (dataCenter?.get<Int>("video_first_frame_record", null) == null) {
                dataCenter?.put("video_first_frame_record", getHeight())
            }

            if (dataCenter?.get<Int>("video_play_record", null) == null) {
                dataCenter?.put("video_play_record", getHeight())
            }

            // The start of a speed stretch is recorded only at a speed other than 1x while
            // isLongPressSpeed is 0. A null context or a null flag records nothing.
            val videoStartSeekRecord = dataCenter?.get("video_start_seek_record", -1)
            if (videoStartSeekRecord != null && videoStartSeekRecord == -1) {
                val videoSpeed2 = vsPlayerContext?.videoSpeed?.value ?: 0.0F
                if (videoSpeed2 != 1.0F && vsPlayerContext != null) {
                    val isLongPressSpeed = vsPlayerContext.isLongPressSpeed
                    // 非正常倍速且长按状态为0时记录
                    if (isLongPressSpeed != null && isLongPressSpeed.value == 0) {
                        dataCenter?.put("video_start_seek_record", getHeight())
                    }
                }
            }
        }

        // A new player sends any pending speed record unless the pause flag is set. When it is
        // set, onPlayerStop has already sent and reset the record.
        override fun onPlayerCreated(playerView: SettingItem2?, playerEntity: VideoSource?) {
            if (PatchProxy.proxy(arrayOf<Any?>(playerView, playerEntity), this, changeQuickRedirect, false, 49056).isSupported) {
                return
            }
            val isCmdVideoPause = dataCenter?.get("cmd_video_pause", false)
            if (isCmdVideoPause != true) {
                reportSeekRecord(this@VideoPlayerWidget)
            }
        }

        // Skips once after a resume from stop. Otherwise it sends the pending speed record, sets
        // cmd_video_seek_complete and restarts the same absent-only records as onPlayerAttached.
        override fun onSeekComplete(playerView: SettingItem2?, playerEntity: VideoSource?, isSeekSuc: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(playerView, playerEntity, (if (isSeekSuc) 1 else 0).toByte()), this, changeQuickRedirect, false, 49061).isSupported) {
                return
            }

            if (this@VideoPlayerWidget.pendingResumeFromCmd) {
                this@VideoPlayerWidget.pendingResumeFromCmd = false
            } else {
                reportSeekRecord(this@VideoPlayerWidget)
                val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
                dataCenter?.put("cmd_video_seek_complete", true)
                if (dataCenter?.get<Int>("video_play_record", null) == null) {
                    dataCenter?.put("video_play_record", getHeight())
                }
                if (dataCenter?.get<Long>("video_play_time", null) == null) {
                    dataCenter?.put("video_play_time", System.currentTimeMillis())
                }

                val videoSpeed = VsPlayerContext.findByCenter(dataCenter)?.videoSpeed?.value ?: 0f
                if (videoSpeed != 1.0F) {
                    val videoStartSeekTs = dataCenter?.get("video_start_seek_ts", -1L)
                    if (videoStartSeekTs != null && videoStartSeekTs == -1L) {
                        dataCenter?.put("video_start_seek_ts", System.currentTimeMillis())
                    }
                }

                if (dataCenter?.get<Int>("video_first_frame_record", null) == null) {
                    dataCenter?.put("video_first_frame_record", getHeight())
                }

                val videoStartSeekRecord = dataCenter?.get("video_start_seek_record", -1)
                if (videoStartSeekRecord != null && videoStartSeekRecord == -1) {
                    val videoSpeed2 = vsPlayerContext?.videoSpeed?.value ?: 0.0F
                    if (videoSpeed2 != 1.0F && vsPlayerContext != null) {
                        val isLongPressSpeed = vsPlayerContext.isLongPressSpeed
                        if (isLongPressSpeed != null && isLongPressSpeed.value == 0) {
                            dataCenter?.put("video_start_seek_record", getHeight())
                        }
                    }
                }
            }
        }

        // Size changes are not handled here; sizes arrive through onScreenChanged and
        // onPlayerAttached.
        override fun onVideoSizeChanged(playerView: SettingItem2?, playerEntity: VideoSource?, width: Int, height: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(playerView, playerEntity, width, height), this, changeQuickRedirect, false, 49053).isSupported) {
                return
            }
        }

        override fun onPlayerEnd(playerView: SettingItem2?, playerEntity: VideoSource?) {
            if (PatchProxy.proxy(arrayOf<Any?>(playerView, playerEntity), this, changeQuickRedirect, false, 49062).isSupported) {
                return
            }

            session.eventHub.finished.value = true
        }

        override fun onProgressChanged(playerView: SettingItem2?, playerEntity: VideoSource?, playTime: Int, total: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(playerView, playerEntity, playTime, total), this, changeQuickRedirect, false, 49055).isSupported) {
                return
            }
            // With a player view, times come from the VS-aware position helpers, which read the
            // data center. The callback's own values are used only when the view is null.
            val playTime = if (playerView != null) playerView.getVSVideoPlayCurrent(dataCenter) else playTime
            val total = if (playerView != null) playerView.getVSVideoDuration(dataCenter) else total
            val dataCenter = this@VideoPlayerWidget.dataCenter
            watchedProgress = playTime
            // The max watch record only grows, for example from 50000 to 60000, never back down. A
            // missing data center skips it.
            val maxWatchRecord = dataCenter?.get("video_max_watch_record", 0)
            if (maxWatchRecord != null && playTime > maxWatchRecord) {
                this@VideoPlayerWidget.dataCenter?.put("video_max_watch_record", playTime)
            }

            // 播放到结尾时停止播放器
            if (playTime >= total) {
                // At or past the total, the engine is stopped and finished is set. With a total of
                // 0, any position counts as the end.
                val instance = VideoContext.getVideoContext(this@VideoPlayerWidget.context)
                if (instance != null) {
                    val videoEngine = instance.getVideoEngine()
                    videoEngine?.stop()
                }
                session.eventHub.finished.value = true
            }
        }
    }

    /**
     * Fullscreen changes run onConfigurationChanged with a null Configuration. That makes
     * updateContainerLayout keep the configured top space.
     */
    private val orientationListener = object : VideoContextListener.EmptyVideoContextListener() {
        override fun onFullScreenChanged(fullScreen: Boolean, orientation: Int, byGesture: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>((if (fullScreen) 1 else 0).toByte(), orientation, (if (byGesture) 1 else 0).toByte()), this, changeQuickRedirect, false, 49034).isSupported) {
                return
            }
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49052).isSupported) {
                onConfigurationChanged(null)
            }
        }
    }

    override fun getLayoutId() = R.layout.garvinia_widget_video_player

    /**
     * The SizeProvider width is the engine's watched duration, or 0 when there is no engine.
     */
    override fun getWidth(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49075)
        if (result.isSupported) {
            return result.result as Int
        }
        return mediaView.videoEngine?.watchedDuration ?: 0
    }

    /**
     * The SizeProvider height is the current play position from the player controller, or the last
     * progress value. It is the position stored in all the watch and seek records.
     */
    override fun getHeight(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49066)
        if (result.isSupported) {
            return result.result as Int
        }
        val playerController = VideoContext.getVideoContext(context)?.getPlayerController()
        return if (playerController != null) {
            playerController.getVSVideoPlayCurrent(dataCenter)
        } else {
            watchedProgress
        }
    }

    override fun onChanged(data: KVData?) {
        // A null data item returns early, like the redirect.
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 49101).isSupported || data == null) {
            return
        }
        // Only the preview-info key captures a frame, and only while a data center exists.
        // PreviewCallback receives the result.
        if (data.key == "cmd_save_back_record_preview_info"
            && !PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49082).isSupported
            && dataCenter != null) {
            mediaView.captureFrame(PreviewCallback(this))
        }
    }

    /**
     * Signals the background transition after the base pause.
     */
    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49105).isSupported) {
            return
        }
        super.onPause()
        session.eventHub.transitionHandler?.invoke(VideoStartTransition.BACKGROUND)
        // 小窗播放时进入后台，暂时移除监听
        if (FloatWindowManager.manager.isFloatViewShowing() && EpisodeAccess.hasCurrentEpisodeAccess(dataCenter)) {
            // The listener is removed only while the float window shows and the episode is
            // accessible, so this widget stops receiving player callbacks in the background.
            pausedForBackground = true
            VideoContext.getVideoContext(context).unregisterVideoPlayListener(playerStateListener)
        }
    }

    /**
     * Unmutes and recomputes the fake position on every resume. The listener comes back only when
     * the float window still holds the current episode's id; otherwise pausedForBackground stays
     * set for a later resume.
     */
    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49099).isSupported) {
            return
        }
        super.onResume()
        mediaView.setMute(false)
        updateFakePlayerPosition()
        if (pausedForBackground) {
            val floatEpisodeId = FloatWindowManager.manager.episodeId
            val dataCenter = dataCenter
            if (dataCenter != null) {
                val currentEpisode = episode(dataCenter)
                if (currentEpisode != null && floatEpisodeId == currentEpisode.id) {
                    pausedForBackground = false
                    VideoContext.getVideoContext(context).registerVideoPlayListener(playerStateListener)
                }
            }
        }
    }

    override fun onBind(vararg objects: Any?) {
    }

    override fun onDataReady(requestMarker: RequestMarker) {
    }

    fun attachEngineWeakRef(engine: TTVideoEngine?) {
        if (PatchProxy.proxy(arrayOf<Any?>(engine), this, changeQuickRedirect, false, 49079).isSupported) {
            return
        }
        engine?.let {
            WeakReference(this)
        }
    }

    /**
     * Decides what to play, preferring the session's video model over the episode's. It builds the
     * entity from a replay URL, a prepared player or the parsed model, then looks up a local
     * cached copy and the duration. It runs before updatePlaySettings so that durationMs and
     * playAlignOffsetMs are current.
     */
    private fun updatePlayEntity() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49094).isSupported) {
            return
        }
        val playModel = session.videoModel ?: session.episode?.getPlayVideoModel()
        playingModel = playModel
        val model = VideoModelParser.parseVideoModel(playModel)
        // Replay path: picks a resolution name and pull URL, publishes the alignment offset and
        // the duration to the player context, stores the chosen resolution in settings, and marks
        // the current entity.
        if (VsPlayerContext.findByCenter(dataCenter)?.isVSVideoReplay?.value == true) {
            val entity = playEntity
            val selectedResolution = ReplayUrlFinder.getSelectedResolutionName(session.episode)
            resolutionName = ReplayUrlFinder.findPullUrl(selectedResolution, session.episode)
            playAlignOffsetMs = ((session.episode?.video?.replayStreamUrl?.playAlignOffset ?: 0L) * 1000L).toInt()
            VsPlayerContext.findByCenter(dataCenter)?.replayOffset?.value = playAlignOffsetMs
            LiveSettingKeys2.VS_REPLAY_SELECTED_RESOLUTION.setValue(selectedResolution)
            // Example: a 120 s episode gives durationMs 120000; it is overwritten again further
            // down from the same value.
            durationMs = (session.episode?.video?.duration?.toInt() ?: 0) * 1000
            VsPlayerContext.findByCenter(dataCenter)?.replayDuration?.value = durationMs
            entity.format = "vs_long_video"
            entity.encryption = "vs_video_enter"
            entity.enabled = true
        } else {
            val episodeId = session.startPosition
            // 优先使用预先准备好的播放实体
            if (episodeId > 0L && VideoPrepareService.hasPreparedPlayer(episodeId)) {
                val prepared = VideoPrepareService.takePreparedPlayer(session.startPosition)
                playEntity = prepared ?: VideoSource()
                LogUtils.info("VideoPrepareService", "prepared ${session.startPosition} entity: $playEntity")
            } else if (model != null) {
                val prepared = VideoPrepareService.createPlayEntity(model, session.videoId, session.vsShareVideoView)
                playEntity = prepared ?: VideoSource()
                resolution = PlayerHelper.selectResolution(model)
            }
        }

        var videoRefStr = model?.getVideoRefStr(2)
        // An empty or null reference falls back to the session's video id.
        if (videoRefStr.isNullOrEmpty()) {
            videoRefStr = session.videoId
        }
        val localVideoPath = videoRefStr?.let {
            ServiceLocator.getService(VideoCacheService::class.java).getLocalVideoPath(it)
        }
        val localKey: String
        val localPath: String?
        if (localVideoPath != null) {
            // Only the first entry of the cached map is used, and its pair's second value is the
            // local path. With no cache, an empty key is published.
            localKey = localVideoPath.keys.first()
            localPath = localVideoPath[localKey]?.second
        } else {
            localKey = ""
            localPath = null
        }
        VsPlayerContext.findByCenter(dataCenter)?.localVideoKey?.value = localKey
        videoId = videoRefStr
        // Duration in seconds: a replay uses the episode's video duration, otherwise the parsed
        // model's integer reference is used. A local file for a non-shared view also records
        // cachedVideoId, so exit can delete it.
        val durationSeconds = if (VsPlayerContext.findByCenter(dataCenter)?.isVSVideoReplay?.value == true) {
            session.episode?.video?.duration?.toInt() ?: 0
        } else if (!session.vsShareVideoView && !localPath.isNullOrEmpty()) {
            session.cachedVideoId = videoRefStr
            model?.getVideoRefInt(3) ?: 0
        } else {
            model?.getVideoRefInt(3) ?: 0
        }
        // Example: 95 s becomes 95000 ms.
        durationMs = durationSeconds * 1000
        videoId = videoRefStr
        val playSettings = playEntity.playSettings
        // The entity's cover shows only while the pad layout is enabled.
        playSettings.coverVisible = VsPlayerContext.findByCenter(dataCenter)?.padLayoutEnabled?.value == true
    }

    /**
     * Tracks vs_video_start_play with the episode params, or with fallback params carrying the
     * start position as id and stage 3. Nothing is sent without a data center, and is_preview is
     * always 0 here.
     */
    private fun reportVideoStartPlay() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49092).isSupported) {
            return
        }
        val dataCenter = dataCenter ?: return
        val params = session.episode?.let { EpisodeParams.fromEpisode(it) }
            ?: EpisodeParams().apply {
                episodeId = session.startPosition.toString()
                episodeStage = 3
            }
        val logMap = (params.toLogMap() ?: HashMap<String, String>()).toMutableMap()
        logMap["is_preview"] = "0"
        EventTracker.of(dataCenter).track("vs_video_start_play", logMap)
    }

    /**
     * Publishes render params from the Activity's requested orientation, or -1 when the context is
     * not an Activity. It works before or without a real texture rectangle.
     */
    private fun updateFakePlayerPosition() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49064).isSupported) {
            return
        }
        val videoRatio =
            if ((this.videoWidth > 0) && (this.videoHeight > 0)) {
                this.videoWidth.toFloat() / this.videoHeight
            } else {
                1.77777777777f
            }
        Logger.d("VSLoading", "fakeVSPlayerPosition ${this.isVerticalVideo}")
        val fakeVSPlayerPosition: VideoViewParams =
            if (isPortraitLayout((context as? Activity)?.requestedOrientation ?: -1)) {
                when (isVerticalVideo) {
                    true -> {
                        VideoViewParams(ScreenUtil.getSystemScreenWidth(), ScreenUtil.getWindowVisibleHeight(this.context), 0, 0.0f)
                    }
                    false -> {
                        if (LiveFeatureFlags.isPadLayoutEnabled()) {
                            VideoViewParams(ScreenUtil.getSystemScreenWidth(), ScreenUtil.getWindowVisibleHeight(this.context), 0, 0.0f)
                        } else {
                            // Example: a short side of 1080 gives 1080 / 16 × 9 = 607 px.
                            VideoViewParams(ScreenUtil.getScreenShortSide(), (ScreenUtil.getScreenShortSide() / 16.0f * 9.0f).toInt(), (PlaybackUtils.getErrorCode()).dpToPxInt(), 0.0f)
                        }
                    }
                    else -> {
                        VideoViewParams(ScreenUtil.getSystemScreenWidth(), ScreenUtil.getWindowVisibleHeight(this.context), 0, 0.0f)
                    }
                }
            } else {
                // Landscape: real screen height 1080 with ratio 1.7778 gives 1920 × 1080, with no
                // offset.
                VideoViewParams((ScreenUtil.getRealScreenHeight(this.context) * videoRatio).roundToInt(), ScreenUtil.getRealScreenHeight(this.context), 0, 0.0f)
            }

        this.dataCenter?.put("live_render_view_params", fakeVSPlayerPosition)
    }

    /**
     * 切换屏幕
     */
    override fun onConfigurationChanged(configuration: Configuration?) {
        // Reconciles the session orientation with the Activity's requested orientation. It
        // publishes the new orientation, rebuilds the container for phone or pad layouts, and
        // posts render-param updates so they run after layout.
        if (PatchProxy.proxy(arrayOf<Any?>(configuration), this, changeQuickRedirect, false, 49098).isSupported) {
            return
        }

        // Before the view is attached, only the fake position is refreshed and no orientation is
        // published.
        if (!mediaView.isAttachedToWindow) {
            updateFakePlayerPosition()
            return
        }

        // The Activity comes from the session's fragment factory; a fragment without one ends the
        // handling here.
        val activity = (session.fragmentFactory.invoke() as Fragment).activity ?: return
        val requestedOrientation = activity.requestedOrientation
        // A real change is a fixed request (Android's landscape 0, portrait 1, sensor landscape 6,
        // reverse landscape 8) that differs from the session's. For example, session 1 with
        // request 0 is real, while 1 again is not.
        val isActualConfigurationChange = requestedOrientation.isAnyOf(6, 0, 1, 8) && requestedOrientation != session.screenOrientation
        // Phone or pad layout takes the change path even without a real change.
        if (isActualConfigurationChange || LiveFeatureFlags.isPhoneLayoutEnabled() || LiveFeatureFlags.isPadLayoutEnabled()) {
            session.screenOrientation = requestedOrientation
            // The orientation cache is cleared whenever the session orientation is rewritten.
            VsPlayerContext.findByCenter(dataCenter)?.orientationCache?.value?.clear()
        }

        val currentConfigChange = VsPlayerContext.findByCenter(dataCenter)?.orientationAfterChanged
        // Publishing a new value triggers the onInit subscriber, which recomputes the texture
        // position.
        if (currentConfigChange == null || requestedOrientation != currentConfigChange.value) {
            VsPlayerContext.findByCenter(dataCenter)?.orientationAfterChanged?.value = requestedOrientation
        }
        RoomParamsReporter.getInstance().reportDebug("garvinia_room_exit", "onConfigurationChanged cause show interaction; id" + session.startPosition)

        // Phone or pad layouts rebuild the container for horizontal or unknown videos. The
        // configuration passed decides whether the config's top space is kept; orientationListener
        // passes null.
        if ((LiveFeatureFlags.isPhoneLayoutEnabled() || LiveFeatureFlags.isPadLayoutEnabled()) && isVerticalVideo != true) {
            updateContainerLayout(configuration)
            applyInteractionMargin()
        }
        // Posted so it runs after the new layout, when the texture rectangle reflects the new
        // size.
        this.contentView.post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49037).isSupported) {
                    return
                }
                VideoPlayerWidget.updateTexturePositionFor(this@VideoPlayerWidget, VideoPlayerWidget.isPortraitLayoutOf(this@VideoPlayerWidget, requestedOrientation))
            }
        })

        if (isActualConfigurationChange || LiveFeatureFlags.isPhoneLayoutEnabled() || LiveFeatureFlags.isPadLayoutEnabled()) {
            val j0 = session
            // 应用竖屏横屏切换
            this.contentView.post(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49036).isSupported) {
                        return
                    }
                    VideoPlayerWidget.refreshFakePosition(this@VideoPlayerWidget)
                }
            })

            RoomParamsReporter.getInstance().reportDebug(
                "garvinia_room_exit",
                "onConfigurationChanged real cause show interaction; id\$" + j0.episode?.id
            )
            // Setting layoutRefresh also reaches the onInit observer, which recomputes the fake
            // position once more.
            session.eventHub.layoutRefresh.value = session.episode
        }
    }

    /**
     * Sets firstFrame and tracks vs_video_first_frame. The fallback params also carry the enter
     * type from the session's enter data. It is called directly for a handed-over engine and from
     * the render callback otherwise.
     */
    private fun reportFirstFrame() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49080).isSupported) {
            return
        }

        session.eventHub.firstFrame.value = true
        dataCenter?.run {
            val params = session.episode?.let { EpisodeParams.fromEpisode(it) }
                ?: EpisodeParams().apply {
                    this.episodeId = session.startPosition.toString()
                    this.episodeStage = 3
                    this.enterType = session.enterParams.vsEnterData.enterType
                }
            EventTracker.of(this).track(
                "vs_video_first_frame",
                (params.toLogMap() ?: HashMap<String, String>()).toMutableMap()
            )
        }
    }

    /**
     * Returns portrait unless the requested orientation is not 1 and the mock flag is on. For
     * example, 0 with the flag off still returns true.
     */
    private fun isPortraitLayout(requestedOrientation: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(requestedOrientation), this, changeQuickRedirect, false, 49070)
        if (result.isSupported) {
            return result.result as Boolean
        }
        var portrait = true
        if (requestedOrientation != 1) {
            LiveFeatureFlags.isLiveNavEnabled()
            if (LiveFeatureFlags.isMockEnabled()) {
                portrait = false
            }
        }
        return portrait
    }

    /**
     * Adds the stored interaction top margin to the container's current top margin. Callers
     * rebuild the layout params first, so the sum is config top space plus margin, for example 40
     * + 100 = 140.
     */
    fun applyInteractionMargin() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49084).isSupported) {
            return
        }

        val layoutParams = this.mediaViewContainer.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val marginTop = dataCenter?.get("interaction_layer_margin_top", 0)
            layoutParams.topMargin = layoutParams.topMargin + (if (marginTop != null) marginTop else 0)
        }
    }

    /**
     * 更新Video大小
     */
    private fun updateVideoSize(a01: Int, b01: Int) {
        // Stores positive dimensions, sets the vertical state from them and rebuilds the container
        // and cover for that orientation. It then republishes render params, shows loading and,
        // for horizontal video, applies the interaction margin.
        if (PatchProxy.proxy(arrayOf<Any?>(a01, b01), this, changeQuickRedirect, false, 49073).isSupported) {
            return
        }
        // Zero or negative sizes, as sent when video info is missing, are ignored.
        if (a01 > 0 && b01 > 0) {
            this.videoWidth = a01
            this.videoHeight = b01
            val inVertical = b01 > a01
            Logger.d("VSLoading", "updateVideoSize videoWidth = $a01 videoHeight = $b01")
            var coverHeight = 0
            val newLayoutParams: ConstraintLayout.LayoutParams
            isVerticalVideo = inVertical
            if (isVerticalVideo == true) {
                // Cover height scales the screen width by the video aspect: width 1080 and video
                // 1080x1920 give 1920. At or above the screen height, both sizes become
                // MATCH_PARENT (-1).
                coverHeight = ScreenUtil.getSystemScreenWidth() * b01 / a01
                if (coverHeight >= ScreenUtil.getSystemScreenHeight()) {
                    newLayoutParams = ConstraintLayout.LayoutParams(-1, -1)
                    coverHeight = -1
                } else {
                    newLayoutParams = ConstraintLayout.LayoutParams(-1, coverHeight)
                    newLayoutParams.topToTop = 0
                }
            } else {
                // Horizontal video: full width, height from the 16:9 ratio constraint, and top
                // space taken from the config.
                newLayoutParams = ConstraintLayout.LayoutParams(-1, 0)
                newLayoutParams.topMargin = layoutConfig?.getTopSpace() ?: 0
                newLayoutParams.dimensionRatio = "H,16:9"
                newLayoutParams.topToTop = 0
                newLayoutParams.bottomToBottom = layoutConfig?.getMarginStart() ?: -1
            }
            mediaViewContainer.layoutParams = newLayoutParams
            // The cover follows the container's height; -1 means MATCH_PARENT.
            updateCoverLayoutParams(-1, coverHeight)
            Logger.d("VSLoading", "loading on updateVideoSize")
            updateFakePlayerPosition()
            session.eventHub.loadingChanged.setValue(true)
            if (isVerticalVideo != true) {
                applyInteractionMargin()
            }
        }
    }

    /**
     * Sets a 16:9 container as wide as the screen, for example 1080 × 0.5625 = 607 px, and sizes
     * the cover to match.
     */
    private fun updateContainerLayout(configuration: Configuration?) {
        if (PatchProxy.proxy(arrayOf<Any?>(configuration), this, changeQuickRedirect, false, 49065).isSupported) {
            return
        }
        val newWidth = ScreenUtil.getSystemScreenWidth()
        val newHeight = (ScreenUtil.getSystemScreenWidth() * 0.5625f).toInt()
        val newLayoutParams = ConstraintLayout.LayoutParams(newWidth, newHeight)
        // With a configuration, the container gets no top margin and bottom constraint 0 (parent).
        // Without one, both come from the layout config.
        if (configuration != null) {
            newLayoutParams.topMargin = 0
            newLayoutParams.bottomToBottom = 0
        } else {
            newLayoutParams.topMargin = (layoutConfig?.getTopSpace() ?: 0)
            newLayoutParams.bottomToBottom = (layoutConfig?.getMarginStart() ?: -1)
        }
        newLayoutParams.dimensionRatio = "H,16:9"
        newLayoutParams.topToTop = 0
        this.mediaViewContainer.layoutParams = newLayoutParams
        updateCoverLayoutParams(newWidth, newHeight)
    }

    /**
     * Set by onPlayerAttached after a stop, and consumed by the next onSeekComplete so that its
     * reporting is skipped once.
     */
    private var pendingResumeFromCmd = false

    /**
     * Computes the start position from the enter params, the episode's start position, local
     * progress, duration, offset, access and free duration. Second values are turned into ms, for
     * example startPlayPosition 12 becomes 12000. Returns -1 when the call is redirected.
     */
    fun updatePlaySettings(episodeId: Long, episode: Episode?): Int {
        if (PatchProxy.proxy(arrayOf<Any?>(episodeId, episode), this, changeQuickRedirect, false, 49102).isSupported) {
            return -1
        }

        val localProgress = ProgressCache.readProgressRecord(episodeId)
        val enterParams = session.enterParams
        val startPlayPosition = enterParams.startPlayPosition * 1000L
        val startHighlightPosition = enterParams.startHighlightPosition * 1000L
        val highlightStandard = enterParams.highlightStandard
        val startPositionFirst = enterParams.startPositionFirst
        episodeTag = enterParams.startPlayDescription
        val videoStartPosition = episode?.video?.startPosition?.let { it.time * 1000L } ?: 0L
        // A missing episode start gives time 0 and location -1.
        val propertyOrPositionFromLocation = episode?.video?.startPosition?.let { it.location * 1000L } ?: -1L
        // Free duration is read from the data center's episode, not from the parameter; it is 0
        // when there is no paid info.
        val freeDuration = (episode(dataCenter).paidInfo?.freeDuration ?: 0L) * 1000L

        val result = PlayerHelper.computePosition(
            videoStartPosition,
            localProgress,
            propertyOrPositionFromLocation,
            startPositionFirst,
            startHighlightPosition,
            highlightStandard,
            startPlayPosition,
            this.durationMs,
            this.playAlignOffsetMs,
            EpisodeAccess.hasCurrentEpisodeAccess(dataCenter),
            freeDuration
        )

        this.playEntity.seekPosition = result.position // set start position to video source
        this.playMode = result.mode
        val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)

        // 播放模式对应的seek类型
        when (playMode) {
            // Mode to seekType mapping: 0 gives 0, 1 gives 3, 2 gives 1 and 3 gives 2. Other modes
            // leave seekType unchanged.
            0 -> vsPlayerContext?.seekType?.value = 0
            1 -> vsPlayerContext?.seekType?.value = 3
            2 -> vsPlayerContext?.seekType?.value = 1
            3 -> vsPlayerContext?.seekType?.value = 2
        }

        // Playback always starts unmuted.
        playEntity.playSettings.startMuted = false
        // The seek type chosen above, reported as seek_type with the show event.
        return vsPlayerContext?.seekType?.value ?: -1
    }

    /** The page became the active one: its playback goes on. */
    fun resumePlay() {
        mediaView.start()
    }

    /** The page is no longer the active one: its playback pauses. */
    fun pausePlay() {
        mediaView.pause()
    }

    /**
     * Releases the engine and clears per-play state so that the next preparePlayback starts fresh.
     * The share flag is turned off, ids cleared, flags reset and the listener, render starter and
     * data-center observer removed.
     */
    private fun releasePlayer() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49074).isSupported) {
            return
        }

        // 复原该位初始状态
        session.vsShareVideoView = false
        // 开启异步release
        if (LiveSettingKeys.LIVE_VS_VIDEO_OPTIMIZE_CONFIG.value.enableAsyncRelease) {
            // Asynchronous release is enabled only when the optimization setting asks for it.
            mediaView.setAsyncRelease(true)
        }
        // 播放器开始退出
        mediaView.release()
        // Clearing videoId makes episodeUpdate skip its id comparison until a new prepare.
        // Clearing playingModel lets the paid same-model check pass again.
        videoId = null
        playingModel = null
        session.eventHub.firstFrame.setValue(false)
        session.eventHub.playerActive.setValue(false)
        // 移除监听
        VideoContext.getVideoContext(context).unregisterVideoPlayListener(playerStateListener)
        // The render starter stored in the context is released as well.
        VsPlayerContext.findByCenter(dataCenter)?.renderStartMessageOpt?.value?.release()

        // Removing this widget as an observer ends the preview-info command handling registered in
        // onInit.
        dataCenter?.removeObserver(this)
    }

    /**
     * The size is applied only when the cover has ConstraintLayout params; other param types are
     * left unchanged.
     */
    private fun updateCoverLayoutParams(width: Int, height: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(width, height), this, changeQuickRedirect, false, 49063).isSupported) {
            return
        }
        LiveFeatureFlags.isLiveNavEnabled()

        val layoutParams = this.mediaViewCover.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.height = height
            layoutParams.width = width
        }
    }
}
