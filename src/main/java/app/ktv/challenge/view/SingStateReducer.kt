package app.ktv.challenge.view

import app.common.util.StateMachine
import app.ktv.lyrics.LyricsLine
import app.ktv.sei.KtvSeiModelCompat
import app.live.message.AccompanimentSong

/**
 * The states, intents and effects of the KTV room's sing flow; [ReducerBuilder] declares the
 * transitions between them.
 */
object SingStateReducer {

    /** What the panel shows of a song: the play time it was taken at and the lyrics loaded so far. */
    data class SingStateSnapshot(
        val playTime: Long,
        val song: AccompanimentSong,
        val lyrics: List<LyricsLine>
    )

    sealed class SingState {
        object IdleState : SingState()
        object LoadingState : SingState()
        object ErrorState : SingState()

        /** A state that holds the song being sung. */
        abstract class SongState(override val song: AccompanimentSong) : SingState()

        class PlayingState(song: AccompanimentSong) : SongState(song)

        class PanelState(
            song: AccompanimentSong,
            val seiModel: KtvSeiModelCompat?,
            val snapshot: SingStateSnapshot
        ) : SongState(song)

        /** Paused: keeps the song and snapshot so that Resume rebuilds the panel. */
        class NextState(song: AccompanimentSong, val snapshot: SingStateSnapshot) : SongState(song)

        /** The song of a [SongState]; null for the states that hold none. */
        open val song: AccompanimentSong?
            get() = null
    }

    sealed class SingIntent {
        class NextMusic(val song: AccompanimentSong) : SingIntent()
        class OpenPanel(val song: AccompanimentSong) : SingIntent()
        class ProgressUpdate(
            val song: AccompanimentSong?,
            val seiModel: KtvSeiModelCompat?,
            val playTime: Long
        ) : SingIntent()
        class LyricsLoaded(val lyrics: List<LyricsLine>) : SingIntent()
        object Pause : SingIntent()
        object Resume : SingIntent()
        object Reset : SingIntent()
        object Finish : SingIntent()
        object Error : SingIntent()
    }

    sealed class SingEffect {
        object ShowIdle : SingEffect()
        object ShowLoading : SingEffect()
        object ShowPlaying : SingEffect()
        object ShowError : SingEffect()
        class ShowPanel(val song: AccompanimentSong, val snapshot: SingStateSnapshot) : SingEffect()
        class ShowNothing(val visible: Boolean = true) : SingEffect()
    }

    fun createStateMachine(
        listener: (StateMachine.Transition<SingState, SingIntent, SingEffect>) -> Unit
    ): StateMachine<SingState, SingIntent, SingEffect> =
        StateMachine.create(ReducerBuilder(SingState.IdleState, null, listener))
}
