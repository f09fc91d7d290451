/*
 * Defines the playback contract both controllers implement, and picks which track URL a song
 * plays.
 */
package ktv.volume

import app.live.ui.PlayState
import io.reactivex.subjects.PublishSubject

internal interface VolumePlayer {

    fun play(playerConfig: MusicPlayConfig, volumeConfig: VolumeConfig)

    fun getEventSubject(): PublishSubject<PlayState>

    fun release()

    fun stop()

    fun isVolumeAdjustable(): Boolean

    object SourceResolver {

        // Prefers the full track and falls back to the accompaniment track.
        @JvmStatic
        fun resolveSource(player: VolumePlayer, conf: MusicPlayConfig): String? {
            val panel = conf.musicPanel
            return when {
                // An empty or missing full-track URL falls through to the accompaniment URL, which
                // may be null and then makes play return early.
                panel.songDetail.fullTrack?.url?.isNotEmpty() == true -> panel.songDetail.fullTrack?.url
                else -> panel.songDetail.accompanimentTrack?.url
            }
        }
    }
}
