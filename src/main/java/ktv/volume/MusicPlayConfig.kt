/*
 * Holds the song to play, its start offset, an optional duration and a mode tag.
 */
package ktv.volume

import app.ktv.state.KtvMode
import app.live.message.AccompanimentSong

internal data class MusicPlayConfig(
    val musicPanel: AccompanimentSong,
    val startTimeMs: Long,
    val durationMs: Long?,
    val tag: KtvMode
)
