/*
 * Plays a song through an Android MediaPlayer tagged as music content and reports playback on a
 * PlayState subject. play resets the player, sets the resolved source and prepares asynchronously.
 * The prepared listener then starts playback, emits Idle, seeks to the start time and applies the
 * stored volume config. stop emits Ended itself, and release detaches the listener before freeing
 * the player.
 */
package ktv.volume

import android.animation.Animator
import android.media.AudioAttributes
import android.media.MediaPlayer
import app.live.ui.PlayState
import io.reactivex.subjects.PublishSubject

internal class MediaPlayerController constructor() : VolumePlayer, VolumeControl {

    private var animator: Animator? = null
    private val mediaPlayer = MediaPlayer().apply {
        setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
    }
    private var playerConfig: MusicPlayConfig? = null
    private var volumeConfig: VolumeConfig? = null
    private val eventSubject = PublishSubject.create<PlayState>()
    private val volumeAdjustable = true

    override fun isVolumeAdjustable(): Boolean {
        return volumeAdjustable
    }

    override fun setAnimator(animator: Animator?) {
        this.animator = animator
    }

    init {
        mediaPlayer.setOnPreparedListener { player ->
            mediaPlayer.start()
            eventSubject.onNext(PlayState.Idle)

            // Narrowed to Int because MediaPlayer.seekTo takes milliseconds as an Int.
            val seek = (playerConfig?.startTimeMs ?: 0L).toInt()
            if (seek > 0) player?.seekTo(seek)
            volumeConfig?.apply { applyVolumeConfig(this) }
        }
    }

    override fun play(playerConfig: MusicPlayConfig, volumeConfig: VolumeConfig) {
        val source = VolumePlayer.SourceResolver.resolveSource(this, playerConfig) ?: return
        this.playerConfig = playerConfig
        this.volumeConfig = volumeConfig

        // reset returns the player to idle so setDataSource is accepted even after an earlier
        // song.
        mediaPlayer.reset()
        mediaPlayer.setDataSource(source)
        mediaPlayer.prepareAsync()
    }

    override fun getEventSubject(): PublishSubject<PlayState> {
        return eventSubject
    }

    override fun isPlaying(): Boolean {
        return mediaPlayer.isPlaying
    }

    override fun release() {
        // The listener is cleared first so no prepared callback runs against the released player.
        mediaPlayer.setOnPreparedListener(null)
        animator?.cancel()
        mediaPlayer.release()
    }

    override fun setVolume(volume: Float) {
        mediaPlayer.setVolume(volume, volume)
    }

    override fun stop() {
        mediaPlayer.stop()
        animator?.cancel()
        eventSubject.onNext(PlayState.Ended)
    }
}
