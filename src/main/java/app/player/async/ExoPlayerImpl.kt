/*
 * Adapts a lazily built ExoPlayer to the Player2 interface. Play requests become progressive media
 * sources read through either a cached or a plain data source, and player events become
 * PlayerListener callbacks. Every control method calls ensurePlayer first, so after release the
 * next call builds a new player. Playback errors are reported, then mapped to the app's exception
 * types, most of which carry a resume position. The companion owns the one shared disk cache,
 * which preload can open on the I/O pool before first use.
 */
package app.player.async

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.view.Surface
import app.feed.videocache.CacheFlags
import app.feed.videocache.PreloadSettings
import app.player.error.DequeueOutputBufferTimeoutException
import app.player.error.GenericPlaybackError
import app.player.error.NetworkErrorException
import app.player.error.NetworkWeakException
import app.player.error.PlayerException
import app.player.error.PlayerRuntimeException
import app.player.flow.DashRequest
import app.player.flow.PlayParams
import app.player.flow.Player2
import app.player.state.PlayerState
import app.video.bandwidth.BandwidthMeterWrapper
import app.video.stats.ErrorInfoRecorder
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.NetworkUtils
import app.thread2.AppExecutors2
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.melveren.org.chromium.net.impl.NetworkExceptionImpl
import app.player.codec.ExoRenderersFactory
import player.codec.policy.CodecPolicy
import player.codec.pool.CodecPoolImpl
import java.net.SocketTimeoutException

@Suppress("ObjectPropertyName")
class ExoPlayerImpl(private val callback: Player2.PlayerListener?) : Player2 {

    override fun getType(): Int = 0

    private var exoPlayer: SimpleExoPlayer? = null
    /**
     * Last requested start or seek position in milliseconds. getResumePosition uses it so an error
     * raised before playback reaches a seek target still resumes at that target.
     */
    private var seekPosition: Int = 0
    /**
     * Limits the onSeek callback to one per playback. resetPlayback clears it and
     * onRenderedFirstFrame sets it.
     */
    private var firstFrameRendered = false
    private var mediaSource: MediaSource? = null
    /**
     * Built once per instance, so every player that ensurePlayer rebuilds after release gets this
     * same load control.
     */
    private val loadControl: LoadControl = LoadControlWrapper(
        DefaultLoadControl(),
        callback
    )

    // initialized with PreloadSettings
    private var cacheEnabled: Boolean = PreloadSettings.enabled

    override fun setPlayerConfig(request: DashRequest) {
        super.setPlayerConfig(request)
    }

    override fun playWithUrl(url: String, key: String, speed: Boolean, seekPosition: Int) {
        playWithConfig(PlayParams(speed, seekPosition, key, url = url))
    }

    override fun start() {
        ensurePlayer()
    }

    /**
     * Replays the last source from the beginning. It does nothing if playWithConfig never stored a
     * source. Passing true to setMediaSource resets the position, which matches resetPlayback(0).
     */
    override fun resumeFromBuffer() {
        ensurePlayer()
        val source = mediaSource ?: return
        resetPlayback(0)
        exoPlayer?.setMediaSource(source, true)
        exoPlayer?.prepare()
        exoPlayer?.play()
    }

    override fun playWithConfig(request: PlayParams) {
        ensurePlayer()
        val videoUri = Uri.parse(request.url)
        // The custom cache key lets the cache look up content by request.key instead of by URL.
        val source = progressiveSourceFactory
            .createMediaSource(MediaItem.Builder().setUri(videoUri).setCustomCacheKey(request.key).build())
        // Runs before prepare, so the first-frame flag and seek position are cleared before any
        // callback for the new source can fire.
        resetPlayback(request.startPosition)
        exoPlayer?.setMediaSource(source, request.startPosition.toLong())
        exoPlayer?.setPlaybackSpeed(request.playbackSpeed)
        exoPlayer?.prepare()
        exoPlayer?.play()
        // Kept so resumeFromBuffer can replay this source. stop and release do not clear it.
        mediaSource = source
    }

    override fun pause() {
        ensurePlayer()
        exoPlayer?.pause()
    }

    override fun resume() {
        ensurePlayer()
        // Records the current position so a later error resumes from here rather than from an
        // older seek target.
        seekPosition = getCurrentPosition()
        exoPlayer?.playWhenReady = true
    }

    override fun seekTo(targetPosition: Int) {
        ensurePlayer()
        seekPosition = targetPosition
        exoPlayer?.seekTo(targetPosition.toLong())
    }

    override fun setPlaybackSpeed(speed: Float) {
        ensurePlayer()
        exoPlayer?.setPlaybackSpeed(speed)
    }

    override fun setSurface(surface: Surface) {
        ensurePlayer()
        exoPlayer?.setVideoSurface(surface)
    }

    override fun getCurrentPosition(): Int {
        return exoPlayer?.currentPosition?.toInt() ?: 0
    }

    /**
     * Returns 0 with no player and -1 while the duration is unknown (negative). For example, a
     * 15000 ms clip returns 15000.
     */
    override fun getDuration(): Int {
        exoPlayer?.duration?.let { duration ->
            if (duration < 0) return -1
            return duration.toInt()
        }
        return 0
    }

    override fun getPlaybackSpeed(): Float {
        return exoPlayer?.playbackParameters?.speed ?: 1.0f
    }

    /**
     * Builds the player only when none exists. The listener is attached here once per build. The
     * custom renderers factory is used only when codec reuse is supported and the API level is at
     * least M.
     */
    private fun ensurePlayer() {
        if (exoPlayer == null) {
            val builder = if (CodecPolicy.DeviceCapability.supportsCodecReuse()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ) {
                val context = AwemeApplication.getApplication()
                SimpleExoPlayer.Builder(context, ExoRenderersFactory(context))
            } else {
                SimpleExoPlayer.Builder(AwemeApplication.getApplication())
            }
            exoPlayer = builder
                .setTrackSelector(DefaultTrackSelector(AwemeApplication.getApplication()))
                .setBandwidthMeter(BandwidthMeterWrapper)
                .setLoadControl(loadControl)
                .build().apply {
                    addListener(playerListener)
                }
        }
    }

    /**
     * Clears CacheFlags.enabled, which onRenderedFirstFrame later passes to onSeek, and sets the
     * seek position that getResumePosition falls back on.
     */
    private fun resetPlayback(position: Int) {
        CacheFlags.enabled = false
        seekPosition = position
        firstFrameRendered = false
    }

    /**
     * The playlist and surface are cleared only when reset is true. The seek position always
     * returns to 0, but mediaSource is kept.
     */
    override fun stop(reset: Boolean) {
        if (reset) {
            exoPlayer?.clearMediaItems()
            exoPlayer?.clearVideoSurface()
        }
        exoPlayer?.stop()
        seekPosition = 0
    }

    /**
     * PlayerState.ready is true only while the player is being released. The codec pool is emptied
     * only when the caller asks for reuse and the device supports it. Clearing exoPlayer makes the
     * next control call build a new player.
     */
    override fun release(reuse: Boolean) {
        Logger.i("VideoPlayFlow", "exoplayer release")

        PlayerState.ready = true
        exoPlayer?.release()
        exoPlayer?.removeListener(playerListener)
        if (CodecPolicy.DeviceCapability.supportsCodecReuse()
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && reuse
        ) {
            CodecPoolImpl.releaseAll()
        }
        exoPlayer = null
        seekPosition = 0
        PlayerState.ready = false
    }

    private val playerListener = object : Player.Listener {
        private val tag = "ExoPlayerCallback"

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            Logger.i(
                tag,
                "onPlaybackParametersChanged $playbackParameters"
            )
            callback?.onSpeedChanged(playbackParameters.speed)
        }

        override fun onPlayerError(error: PlaybackException) {
            Logger.e(tag, "error is", error)
            Logger.d(
                tag, """
                error is 
                ${error.cause}
                ${error.errorCode}
                ${error.errorCodeName}
                ${error.message}
            """.trimIndent()
            )
            // Every error is recorded here before it is classified, whichever branch follows.
            ErrorInfoRecorder.reportError(error.errorCode, error.errorCodeName)
            // Checked before the error code, so a PlayerRuntimeException cause always becomes a
            // dequeue timeout, whatever the code.
            if (error.cause is PlayerRuntimeException) {
                callback?.onError(
                    DequeueOutputBufferTimeoutException(
                        error.message,
                        getResumePosition(this@ExoPlayerImpl)
                    )
                )
            } else {
                val playerException = when (error.errorCode) {
                    PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
                    PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS ->
                        GenericPlaybackError(
                            error.message,
                            getResumePosition(this@ExoPlayerImpl)
                        )
                    // With no network, this is a NetworkErrorException. With a network, the inner
                    // cause decides. For example, a SocketTimeoutException gives
                    // NetworkWeakException, and a network exception matching either of the two
                    // codes gives NetworkErrorException.
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                        if (NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
                            // Two levels down, because the source error wraps the underlying
                            // network exception.
                            val defaultDataSourceException = error.cause?.cause
                            if (defaultDataSourceException is NetworkExceptionImpl) {
                                if (defaultDataSourceException.cronetInternalErrorCode == -106
                                    || defaultDataSourceException.errorCode == 2
                                ) {
                                    NetworkErrorException("network error")
                                } else {
                                    GenericPlaybackError(
                                        error.message,
                                        getResumePosition(this@ExoPlayerImpl)
                                    )
                                }
                            } else {
                                if (defaultDataSourceException is SocketTimeoutException)
                                    NetworkWeakException(
                                        "network weak, retry",
                                        getResumePosition(this@ExoPlayerImpl)
                                    )
                                else {
                                    GenericPlaybackError(
                                        error.message,
                                        getResumePosition(this@ExoPlayerImpl)
                                    )
                                }
                            }
                        } else {
                            NetworkErrorException("network error")
                        }
                    }
                    // Empties the codec pool when codecs can be kept, and counts the failure in
                    // PlayerState.errorCount before asking for a retry from the resume position.
                    PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> {
                        val canKeepCodec =
                            CodecPolicy.DeviceCapability.supportsCodecReuse() &&
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        if (canKeepCodec && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            CodecPoolImpl.releaseAll()
                        }
                        PlayerState.errorCount++
                        NetworkWeakException(
                            "decoder initialization failure, canKeepCodec is $canKeepCodec, retry",
                            getResumePosition(this@ExoPlayerImpl)
                        )
                    }
                    else -> PlayerException(error.message)
                }
                callback?.onError(playerException)
            }
        }

        @SuppressLint("SwitchIntDef")
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            Logger.i(tag, "onPlayerStateChanged, playWhenReady $playWhenReady, playbackState $playbackState")
            when (playbackState) {
                // The ready callbacks fire only when playWhenReady is set. Duration falls back to
                // 100000 if the player is gone.
                Player.STATE_READY -> {
                    if (playWhenReady) {
                        callback?.onStop(false)
                        Logger.i(tag, "onReadyToPlay")
                        callback?.onProgress(
                            (exoPlayer?.duration?.toInt() ?: 100_000),
                            (exoPlayer?.currentPosition?.toInt() ?: 0),
                            getPlaybackSpeed()
                        )
                    }
                }
                // Buffering reports onStop(true) and ready reports onStop(false), so the listener
                // can show or hide a stall.
                Player.STATE_BUFFERING -> {
                    callback?.onStop(true)
                }
                Player.STATE_ENDED -> {
                    callback?.onStart()
                }
            }
        }

        override fun onRenderedFirstFrame() {
            // Cleared on every first-frame callback, so the decoder-failure count covers only
            // failures since the last rendered frame.
            PlayerState.errorCount = 0
            // The guard keeps onSeek to once per playWithConfig or resumeFromBuffer, even if the
            // player reports several first frames.
            if (!firstFrameRendered) {
                Logger.i(tag, "onRenderedFirstFrame")
                callback?.onSeek(
                    (exoPlayer?.duration?.toInt() ?: 100_000),
                    CacheFlags.enabled
                )
                firstFrameRendered = true
            }
        }
    }

    companion object {
        /**
         * Default lazy mode is synchronized, so preload on the I/O pool and an early use elsewhere
         * still create only one instance.
         */
        val cache: SimpleCache by lazy(SimpleCacheProvider)

        /**
         * Warms up at start (player type 0): opens the shared disk cache off the main thread, so
         * the first video does not wait for its index.
         */
        @JvmStatic
        fun preload() {
            AppExecutors2.ioPool.execute { cache }
        }

        /**
         * Takes the larger of the two positions. For example, with a seek to 5000 and playback
         * still at 1200, it returns 5000.
         */
        private fun getResumePosition(player: ExoPlayerImpl): Int {
            return maxOf(player.seekPosition, player.getCurrentPosition())
        }

        /**
         * Declared in the companion as an extension, so it reads the instance's private factories.
         * The choice is made once, when progressiveSourceFactory is built.
         */
        private fun ExoPlayerImpl.getDataSourceFactory(): DataSource.Factory = when {
            cacheEnabled -> cacheDataSourceFactory
            else -> dataSourceFactory
        }
    }

    /**
     * These factories are not synchronized and are first touched inside playWithConfig.
     */
    private val dataSourceFactory by lazy(LazyThreadSafetyMode.NONE, DataSourceProvider)

    private val cacheDataSourceFactory by lazy(LazyThreadSafetyMode.NONE, CacheDataSourceProvider)

    private val progressiveSourceFactory by lazy(LazyThreadSafetyMode.NONE) {
        // DefaultLoadErrorHandlingPolicy gets a minimum loadable retry count of 0.
        ProgressiveMediaSource.Factory(
            getDataSourceFactory(),
            DefaultExtractorsFactory()
        ).setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(0))
    }
}
