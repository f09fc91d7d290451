/*
 * Plays a song through a player created by the live core and reports playback on a PlayState
 * subject. play resolves a track URL, stores both configs and prepares the player asynchronously.
 * The onPrepared callback then starts playback, seeks to the start time and applies the stored
 * volume config, so it relies on play having set them first. Progress, seek and stop callbacks
 * become PlayState events on the shared subject, and player errors are only logged.
 */
package ktv.volume

import android.animation.Animator
import app.ktv.config.KtvApiLogger
import app.ktv.config.KtvTuningLogger
import app.live.flag.FrameSaver
import app.live.ui.PlayState
import com.ss.avframework.player.IAVPlayer
import io.reactivex.subjects.PublishSubject

internal class AvPlayerController constructor(liveStream: FrameSaver) : VolumePlayer, VolumeControl {

    private val eventSubject: PublishSubject<PlayState> =
        PublishSubject.create<PlayState>()

    /**
     * Null when the live core has none; every later call uses ?. so the controller then does
     * nothing.
     */
    private var player: IAVPlayer? = liveStream.getLiveCore()?.createPlayer()
    private var playerConfig: MusicPlayConfig? = null
    private var volumeConfig: VolumeConfig? = null
    private var animator: Animator? = null

    init {
        player?.setEventListener(object : IAVPlayer.EventListener {

            override fun onPrepared(player: IAVPlayer?, msg: Int) {
                KtvTuningLogger.instance.logEvent("AVPlayer onPrepared.")
                this@AvPlayerController.player?.start()
                // A missing config or a start of 0 skips the seek; startTimeMs 15000 seeks to 15 s
                // after starting.
                val seek = playerConfig?.startTimeMs ?: 0L
                if (seek > 0) this@AvPlayerController.player?.seekTo(seek)
                volumeConfig?.also { applyVolumeConfig(it) }
            }

            override fun onStop(player: IAVPlayer?, msg: Int) {
                KtvTuningLogger.instance.logEvent("AVPlayer onStopped.")
                eventSubject.onNext(PlayState.Ended)
            }

            override fun onStarted(player: IAVPlayer?, msg: Int) {
                KtvTuningLogger.instance.logEvent("AVPlayer onStarted.")
            }

            override fun onProgress(player: IAVPlayer?, progress: Long) {
                // Each progress tick is forwarded as Timed2 carrying the raw progress value.
                eventSubject.onNext(PlayState.Timed2(progress))
            }

            override fun onCompletion(player: IAVPlayer?) {
            }

            override fun onSeeked(player: IAVPlayer?, seekTime: Long, success: Boolean) {
                KtvTuningLogger.instance.logEvent("AVPlayer onSeek.")
                // Any finished seek emits Idle, whether it succeeded or not.
                eventSubject.onNext(PlayState.Idle)
            }

            override fun onPause(player: IAVPlayer?, msg: Int) {
            }
        })
        // Errors go only to the logger, with an empty message when the exception has none, and no
        // PlayState is emitted.
        player?.setErrorListener(PlayerErrorReporter)
    }

    override fun setAnimator(animator: Animator?) {
        this.animator = animator
    }

    override fun play(playerConfig: MusicPlayConfig, volumeConfig: VolumeConfig) {
        // With no track URL this returns before touching state, so the previous configs stay in
        // place.
        val source = VolumePlayer.SourceResolver.resolveSource(this, playerConfig) ?: return
        this.playerConfig = playerConfig
        this.volumeConfig = volumeConfig

        player?.setDataSource(null, source)
        player?.prepareAsync()
    }

    override fun getEventSubject(): PublishSubject<PlayState> {
        return eventSubject
    }

    override fun isPlaying(): Boolean {
        return player?.isPlaying == true
    }

    override fun release() {
        animator?.cancel()
        player?.release()
        // Clearing the reference turns later calls into no-ops instead of calls on a released
        // player.
        player = null
        volumeConfig = null
    }

    override fun setVolume(volume: Float) {
        player?.setVolume(volume)
    }

    override fun stop() {
        animator?.cancel()
        player?.stop()
    }

    override fun isVolumeAdjustable(): Boolean {
        return false
    }

    private object PlayerErrorReporter : IAVPlayer.ErrorListener {
        override fun onError(player: IAVPlayer?, what: Int, exception: Exception) {
            KtvApiLogger.instance.logBusinessApiCall("AVPlayer_error", what, exception.message ?: "", null)
        }
    }
}
