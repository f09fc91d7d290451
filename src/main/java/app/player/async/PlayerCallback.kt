/*
 * Forwards TTVideoEngine playback events to the owning player's listener; when the listener is
 * null, each event is only logged. Render start clears the error count in PlayerState and reports
 * the duration together with the bufferPending flag that PlayerInfoListener maintains. Errors go
 * to ErrorInfoRecorder and are then wrapped by connectivity.
 */
package app.player.async

import app.player.error.GenericPlaybackError
import app.player.error.NetworkErrorException
import app.player.state.PlayerState
import app.video.stats.ErrorInfoRecorder
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener
import com.ss.ttvideoengine.utils.Error

/**
 * [PlayerCallback] 用于接收播放引擎提供的播放相关事件回调。
 * 分别用于接收播放已准备、播放已开始、播放进度、播放完成、播放异常事件回调。
 */
class PlayerCallback(private val player: TtVideoPlayer) : VideoEngineListener {
    private val tag = "TTPlayerCallback"

    override fun onPrepared(videoEngine: TTVideoEngine) {
        Logger.i(tag, "onPrepared")
        player.listener?.onPrepared()
    }

    /**
     * 首帧渲染时重置错误计数，并回调时长与播放进度
     */
    override fun onRenderStart(videoEngine: TTVideoEngine) {
        // Clearing the count on the first rendered frame means PlayerState.errorCount only counts
        // failures that occur before a frame is shown.
        PlayerState.errorCount = 0
        Logger.i(tag, "onRenderStart")
        // bufferPending is true when the last MDL hit-cache report was above zero.
        player.listener?.onSeek(videoEngine.duration, player.bufferPending)
        player.listener?.onProgress(
                videoEngine.duration,
                videoEngine.currentPlaybackTime, player.getPlaybackSpeed()
        )
    }

    /**
     * 视频播放完成后会回调此方法
     */
    override fun onCompletion(engine: TTVideoEngine) {
        Logger.i(tag, "onCompletion")
        player.listener?.onStart()
    }

    override fun onError(error: Error?) {
        Logger.i(tag, "onError $error")
        // A null error skips reporting but still yields an exception below.
        error?.let { ErrorInfoRecorder.reportError(it.code, it.code.toString()) }
        // With a network, a GenericPlaybackError carries the player's playbackInfo; without one, a
        // NetworkErrorException holds only the error text.
        val e = if (NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
            GenericPlaybackError(error?.toString(), player.playbackInfo)
        } else {
            NetworkErrorException(error.toString())
        }
        player.listener?.onError(e)
    }

    override fun onVideoStatusException(status: Int) {
        Logger.i(tag, "onError status $status")
        ErrorInfoRecorder.reportError(status, "status $status")
        player.listener?.onError(
                GenericPlaybackError("videoStatus exception, status $status", player.playbackInfo)
        )
    }

    override fun onBufferStart(p0: Int, p1: Int, p2: Int) {
        Logger.i(tag, "onBufferStart")
        // Buffering start and end both map to onStop: true while buffering, false once it ends.
        // The engine arguments are ignored.
        player.listener?.onStop(true)
    }

    override fun onBufferEnd(p0: Int) {
        Logger.i(tag, "onBufferEnd")
        player.listener?.onStop(false)
    }
}
