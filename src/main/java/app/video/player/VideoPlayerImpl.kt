/*
 * Plays long videos through a lazily created SimpleMediaView. The first play builds the view and
 * picks its render surface from playConfig. Each play then attaches the view to the container and
 * sets a VideoSource. It also installs an engine factory and a resolution config, and finally
 * calls the view's m(). Later calls reuse the same view, so the render type is fixed at creation,
 * while tags, config and resolution are read again on each play. Most methods first offer the call
 * to PatchProxy through changeQuickRedirect and return early when isSupported is true. The other
 * controls forward to the view and do nothing while it is null.
 */
package app.video.player

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.core.ServiceLocator
import app.live.room3.LiveServiceProvider
import app.live.room3.OrientationController
import app.playback.progress.api.VideoCacheService
import app.live.sdk.host.videomodel.VideoModelParserHolder
import app.player.listener.EngineFactory
import app.player.listener.PlayerOptions
import app.media.base.player.session.PlaySession
import app.media.base.player.settings.PlayerConfig2
import app.video.model.VideoSource
import app.media.base.player.url.PlayUrlBuilder
import com.bytedance.android.livesdkapi.vsplayer.IVsVideoService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.videoshop.context.VideoContext
import com.ss.android.videoshop.mediaview.SimpleMediaView
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineInfoListener

class VideoPlayerImpl : VideoPlayer {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created by the first play and kept after release, so a later play reuses and reattaches it;
     * while it is null, every control is a no-op.
     */
    @JvmField
    var mediaView: SimpleMediaView? = null
    /**
     * Its renderType is read only when play creates the view; resolution and playerOption are read
     * on every play and startPlay.
     */
    @JvmField
    var playConfig: VideoConfig? = null
    /**
     * Read each time the engine factory builds an engine, so a listener assigned later reaches
     * only engines built after that.
     */
    @JvmField
    var engineInfoListener: VideoEngineInfoListener? = null
    /**
     * startPlay copies this into each VideoSource as format, and videoSubTag as encryption; setTag
     * also pushes both to the current engine.
     */
    @JvmField
    var videoTag = "vs_long_video"
    @JvmField
    var videoSubTag = "vs_video_unknown"

    override fun getPlayEntity(): VideoSource? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 90476)
        if (result.isSupported) {
            return result.result as VideoSource?
        }
        // With no view yet, there is no entity to return.
        val view = mediaView ?: return null
        val viewResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), view, SimpleMediaView.changeQuickRedirect, false, 146315)
        if (viewResult.isSupported) {
            return viewResult.result as VideoSource?
        }
        // 优先取视图自身的会话，否则取持有该视图的 VideoContext 的会话
        val session: PlaySession? = view.j
        if (session != null) {
            return session.getPlayEntity()
        }
        // Reached only when the view has no session. The context path needs a VideoContext on the
        // view and k0(view) returning true; otherwise the result is null.
        val videoContext: VideoContext? = view.n
        if (videoContext == null || !videoContext.k0(view)) {
            return null
        }
        val currentContext: VideoContext = view.n!!
        // A redirect on the VideoContext itself can supply the entity before that context's own
        // session is read.
        val contextResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), currentContext, VideoContext.changeQuickRedirect, false, 145382)
        if (contextResult.isSupported) {
            return contextResult.result as VideoSource?
        }
        val contextSession: PlaySession? = currentContext.j
        return contextSession?.getPlayEntity()
    }

    override fun play(info: String, container: FrameLayout, progress: Long, videoSource: VideoSource?) {
        if (PatchProxy.proxy(arrayOf<Any?>(info, container, progress, videoSource), this, changeQuickRedirect, false, 90474).isSupported) {
            return
        }
        // The view and its surface type are chosen only once. If renderType is null or outside 0
        // to 2, the view keeps its default surface.
        if (mediaView == null) {
            mediaView = SimpleMediaView(container.context, null)
            val surfaceRenderEngineType = playConfig?.renderType
            if (surfaceRenderEngineType != null) {
                when {
                    // 由 IVsVideoService 决定渲染方式
                    surfaceRenderEngineType == 0 -> {
                        val vsService = ServiceLocator.getService(IVsVideoService::class.java)
                        vsService?.setUseSurfaceViewFor(mediaView)
                    }

                    // 使用 SurfaceView 渲染
                    surfaceRenderEngineType == 1 -> {
                        mediaView?.setUseSurfaceView(true)
                    }

                    // 使用 TextureView 渲染
                    surfaceRenderEngineType == 2 -> {
                        mediaView?.setUseSurfaceView(false)
                    }
                }
            }
        }
        // Attaching comes before the entity is set, so the view is in the container when playback
        // is prepared; a view already inside this container is left where it is.
        attachMediaView(container)
        // With the prerender setting on and a prepared videoSource passed in, that source is used
        // as is. Otherwise, startPlay parses info into a new source. A missing live service counts
        // as the setting being off.
        if (LiveServiceProvider.getLiveService()?.getLiveSettingValue("vs_preview_stream_prerender_setting", false) ?: false) {
            if (videoSource != null) {
                mediaView?.setPlayEntity(videoSource)
            } else {
                startPlay(info, progress)
            }
        } else {
            startPlay(info, progress)
        }
        // A new factory is installed on every play. Each engine it builds gets fixed int options,
        // the current engineInfoListener and the shared no-op mask listener.
        mediaView?.setVideoEngineFactory(object : EngineFactory {
            override fun createEngine(context: Context, engineType: Int, source: VideoSource?, options: PlayerOptions?): TTVideoEngine {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, engineType, source, options), this, changeQuickRedirect, false, 90462)
                return if (result.isSupported) {
                    result.result as TTVideoEngine
                } else {
                    val engine = TTVideoEngine(context, engineType)
                    engine.setIntOption(17, 1)
                    engine.setIntOption(160, 1)
                    engine.setIntOption(198, 1)
                    engine.setVideoEngineInfoListener(engineInfoListener)
                    engine.setIntOption(510, 1)
                    engine.setMaskInfoListener(NoOpMaskInfoListener.INSTANCE)
                    // With isPadABOn, auto orientation change is turned off. options is passed
                    // only when it is a VideoContext, and null is passed otherwise.
                    if (ServiceLocator.getService(OrientationController::class.java).isPadABOn()) {
                        ServiceLocator.getService(OrientationController::class.java).setAutoOrientationChange((options as? VideoContext), false)
                    }
                    engine
                }
            }
        })

        // 设置清晰度
        if (playConfig == null) {
            playConfig = VideoConfig()
        }
        // A resolution set by the caller is kept; only a null one is looked up from
        // VideoCacheService for this info. A config created above stays in playConfig for later
        // calls.
        playConfig?.apply { if (this.resolution == null) resolution = ServiceLocator.getService(VideoCacheService::class.java).getVSResolution(info) }
        mediaView?.setVideoPlayConfiger(playConfig)

        // Runs on every play, so a false set through setReleaseEngineEnabled before play is
        // overwritten; call it after play for it to hold.
        mediaView?.setReleaseEngineEnabled(true)
        mediaView?.setPlayUrlConstructor(PlayUrlBuilder())
        mediaView?.setAttachListener(null)
        mediaView?.m()
    }

    /**
     * The stored values feed the next startPlay, and the current engine, if any, is retagged at
     * once.
     */
    override fun setTag(tag: String, subTag: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(tag, subTag), this, changeQuickRedirect, false, 90465).isSupported) {
            return
        }
        videoTag = tag
        videoSubTag = subTag
        val engine = mediaView?.videoEngine
        engine?.apply {
            setTag(tag)
            setSubTag(subTag)
        }
    }

    /**
     * Not routed through PatchProxy: it just replaces the config, and null makes the next play
     * build a fresh default.
     */
    override fun setVideoConfig(config: VideoConfig?) {
        playConfig = config
    }

    override fun isPlaying(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 90466)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // A null view reports not playing.
            mediaView?.g() ?: false
        }
    }

    override fun setReleaseEngineEnabled(enabled: Boolean) {
        // The boolean is handed to PatchProxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>((if (enabled) 1 else 0).toByte()), this, changeQuickRedirect, false, 90471).isSupported) {
            return
        }
        mediaView?.setReleaseEngineEnabled(enabled)
    }

    /**
     * Builds a VideoSource from info. The video model comes from the shared parser, and the
     * default PlayerConfig2 takes playConfig's player option when a config exists.
     */
    fun startPlay(info: String, progress: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(info, progress), this, changeQuickRedirect, false, 90469).isSupported) {
            return
        }
        val videoSource = VideoSource()
        videoSource.videoModel = VideoModelParserHolder.instance.parseVideoModel(info)
        val config: PlayerConfig2 = PlayerConfig2.getDefault()
        // Only a positive progress is applied. For example, 30000 stops the start position from
        // being reset and stores 30000 in expireTime, while 0 or a negative value leaves both
        // defaults.
        if (progress > 0) {
            config.resetStartPosition = false
            videoSource.expireTime = progress
        }
        playConfig?.let { config.playerOption = it.playerOption }

        videoSource.config = config
        videoSource.format = videoTag
        videoSource.encryption = videoSubTag
        mediaView?.setPlayEntity(videoSource)
    }

    override fun pause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 90470).isSupported) {
            return
        }
        mediaView?.l()
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 90475).isSupported) {
            return
        }
        // Asks for asynchronous release before calling o(), then detaches the view. mediaView is
        // not cleared, so a later play reattaches the same view.
        mediaView?.setAsyncRelease(true)
        mediaView?.o()
        (mediaView?.parent as? ViewGroup)?.removeView(mediaView)
    }

    override fun resume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 90472).isSupported) {
            return
        }
        mediaView?.m()
    }

    override fun seek(position: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 90464).isSupported) {
            return
        }
        mediaView?.p(position)
    }

    override fun setLoop(loop: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (loop) 1 else 0).toByte()), this, changeQuickRedirect, false, 90463).isSupported) {
            return
        }
        mediaView?.setLoop(loop)
    }

    override fun setMute(mute: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (mute) 1 else 0).toByte()), this, changeQuickRedirect, false, 90473).isSupported) {
            return
        }
        mediaView?.setMute(mute)
    }

    private fun attachMediaView(container: ViewGroup?) {
        if (PatchProxy.proxy(arrayOf<Any?>(container), this, changeQuickRedirect, false, 90468).isSupported) {
            return
        }
        // indexOfChild is -1 when the view is not in this container. In that case the view is
        // detached from any old parent, shown, and inserted at index 0, beneath the other
        // children. A null container yields 0, so nothing happens.
        if (container?.indexOfChild(mediaView) ?: 0 < 0) {
            removeMediaView()
            mediaView?.visibility = View.VISIBLE
            container?.addView(mediaView, 0)
        }
    }

    private fun removeMediaView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 90467).isSupported) {
            return
        }
        // Hides the view before detaching it, so it stays GONE until attachMediaView makes it
        // VISIBLE again.
        mediaView?.apply {
            visibility = View.GONE
            (parent as? ViewGroup)?.removeView(this)
        }
    }
}
