/*
 * Extends VideoPlayer with live-stream playback from a URL or an Episode, plus auto-play,
 * preloading and listener registration. Each listener or preload call takes a Context as its
 * lifecycle owner.
 */
package app.video.player

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import app.player.listener.CompositePlayerListener

/**
 * video player interface 拓展
 */
interface ExtendedVideoPlayer : VideoPlayer {

    /**
     * Reports player state as a plain int and errors as a code with a message; the state ints are
     * not defined here.
     */
    interface PlayerListener {
        fun onState(state: Int)
        fun onError(code: Int, message: String)
    }

    // 播放直播流，url为直播流地址，container为视频容器，screen为直播类型，scaleAspectFit为缩放方式
    fun playUrl(url: String, container: FrameLayout?, screen: Int, scaleAspectFit: ImageView.ScaleType)

    // 设置是否自动播放，autoPlay为是否自动播放
    fun setAutoPlay(autoPlay: Boolean)

    // 设置播放器监听，listener为播放器监听
    fun setListener(lifecycleOwner: Context, listener: PlayerListener?)

    // 初始化播放器，listener为播放器监听
    fun initWithConfig(lifecycleOwner: Context,listener: CompositePlayerListener)
    // 设置错误监听，listener为播放器监听
    fun setErrorListener(lifecycleOwner: Context, listener: PlayerListener)
    // 播放直播流
    fun playEpisode(episode: Episode, container: FrameLayout?, screen: Int, scaleAspectFit: ImageView.ScaleType)

    // 预加载
    fun preload(lifecycleOwner: Context,listener: CompositePlayerListener)
}
