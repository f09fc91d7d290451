/*
 * Closed set of tuning events: a time-only tick, an event carrying optional lyrics, time, song and
 * a flag, and a parameterless idle singleton.
 */
package app.ktv.tuning.model

import app.ktv.lyrics.LyricsLine
import app.live.message.AccompanimentSong

sealed class TuningEvent {
    data class TuningTimeEvent(val timeMs: Long): TuningEvent()

    data class TuningEventWithParams (
        val lyrics: List<LyricsLine>? = null,
        val time: Long = 0,
        val song: AccompanimentSong? = null,
        val flag: Boolean = false
    ): TuningEvent()

    data object TuningIdleEvent: TuningEvent()
}
