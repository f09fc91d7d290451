/*
 * Wraps a VideoPlayerImpl, passing playback, seek, mute, loop, tag and config calls straight to
 * it, and shows a cover image through a BannerController that is created on first use. Player
 * failures and buffering progress reach the caller through a stored
 * ExtendedVideoPlayer.PlayerListener. preload with such a listener stores it and registers an
 * internal adapter on the context's VideoContext. removeCache clears it and unregisters that same
 * adapter. release stops the player and hides and drops the banner, so a later playUrl or
 * playEpisode builds a new controller.
 */
package app.banner

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.ss.android.videoshop.context.VideoContext
import com.ss.ttvideoengine.utils.Error
import app.player.listener.CompositePlayerListener
import app.player.listener.PlayerController
import app.video.model.VideoSource
import app.video.player.ExtendedVideoPlayer
import app.video.player.VideoConfig
import app.video.player.VideoPlayer
import app.video.player.VideoPlayerImpl

class CropCallback : ExtendedVideoPlayer {

    /**
     * Created with this object and used for its whole life; every playback call is delegated here.
     */
    private val player: VideoPlayer = VideoPlayerImpl()

    /**
     * Null until preload with a PlayerListener and again after removeCache; while null, adapter
     * callbacks are dropped.
     */
    private var listener: ExtendedVideoPlayer.PlayerListener? = null
    private var banner: BannerController? = null

    /**
     * A single fixed adapter instance, so the object removed by removeCache is the same one
     * preload added.
     */
    private val playerListener = object : CompositePlayerListener.EmptyPlayerListener() {
        override fun onPlayerFailure(ctrl: PlayerController, source: VideoSource, error: Error?) {
            // A null error is reported as code -1 with the text "unknown error".
            listener?.onError(error?.code ?: -1, error?.description ?: "unknown error")
        }

        override fun onBufferingPercent(ctrl: PlayerController, source: VideoSource, percent: Int) {
            // The buffering percentage is passed on as the state value.
            listener?.onState(percent)
        }
    }

    override fun play(videoInfo: String, container: FrameLayout, episodeId: Long, source: VideoSource?) {
        player.play(videoInfo, container, episodeId, source)
    }

    override fun pause() {
        player.pause()
    }

    override fun resume() {
        player.resume()
    }

    override fun release() {
        player.release()
        // The banner is hidden before the reference is cleared, since no other field keeps the
        // controller.
        banner?.hide()
        banner = null
    }

    override fun seek(time: Long) {
        player.seek(time)
    }

    override fun isPlaying(): Boolean {
        return player.isPlaying()
    }

    override fun setMute(mute: Boolean) {
        player.setMute(mute)
    }

    override fun setLoop(loop: Boolean) {
        player.setLoop(loop)
    }

    override fun setTag(tag: String, subTag: String) {
        player.setTag(tag, subTag)
    }

    override fun initWithConfig(context: Context, listener: CompositePlayerListener) {
        // Adds the given listener to the VideoContext obtained for this context.
        VideoContext.getVideoContext(context).registerVideoPlayListener(listener)
    }

    override fun preload(context: Context, listener: CompositePlayerListener) {
        // This overload removes the given listener from the context's VideoContext rather than
        // registering it.
        VideoContext.getVideoContext(context).unregisterVideoPlayListener(listener)
    }

    override fun preload(context: Context, listener: ExtendedVideoPlayer.PlayerListener) {
        this.listener = listener
        // Registers the internal adapter, not the caller's listener, which is only reached through
        // the stored field.
        initWithConfig(context, playerListener)
    }

    override fun removeCache(context: Context, listener: ExtendedVideoPlayer.PlayerListener) {
        this.listener = null
        // Calls the CompositePlayerListener overload, which unregisters the adapter.
        preload(context, playerListener)
    }

    override fun setReleaseEngineDisabled(disabled: Boolean) {
        player.setReleaseEngineDisabled(disabled)
    }

    override fun playUrl(coverUrl: String, container: FrameLayout, radius: Int, scaleType: ImageView.ScaleType) {
        if (banner == null) {
            banner = BannerController()
        }
        // The URL is wrapped as the only entry in a fresh ImageModel's URL list.
        banner?.show(ImageModel().apply { mUrls.add(coverUrl) }, container, radius, scaleType)
    }

    override fun playEpisode(episode: Episode, container: FrameLayout, radius: Int, scaleType: ImageView.ScaleType) {
        if (banner == null) {
            banner = BannerController()
        }
        banner?.show(episode.cover(), container, radius, scaleType)
    }

    override fun setAutoPlay(auto: Boolean) {
        // Does nothing until playUrl or playEpisode has created a banner.
        banner?.show(auto)
    }

    override fun getPlayEntity(): VideoSource {
        return player.getPlayEntity()
    }

    override fun setVideoConfig(config: VideoConfig?) {
        player.setVideoConfig(config)
    }
}
