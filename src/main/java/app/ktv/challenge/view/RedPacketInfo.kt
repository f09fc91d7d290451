/*
 * Defines a singing-flow state machine: the states, the intents fed into it and the effects
 * attached to transitions, plus a factory that wires them together through StateMachine.create.
 * The machine starts in IdleState, and each state declares handlers only for the intents listed
 * under it. Every transitionTo names the next state and, in most handlers, an effect.
 * PlayingState, PanelState and NextState carry the current song, and the last two also carry a
 * SingStateSnapshot that is carried forward as progress updates arrive.
 */
package app.ktv.challenge.view

import app.common.util.StateMachine
import app.ktv.lyrics.LyricsLine
import app.ktv.sei.KtvSeiModelCompat
import app.live.message.AccompanimentSong
import app.live.message.SongInfo

object RedPacketInfo {

    /**
     * Position and lyrics captured for a song. Every snapshot created in this machine starts with
     * an empty lyrics list, and later updates copy that list forward unchanged.
     */
    data class SingStateSnapshot(
        val progress: Long,
        val currentMusic: AccompanimentSong,
        val currentLyricsLines: List<LyricsLine>
    )

    sealed class SingState {
        object IdleState : SingState()   // 搁置
        object LoadingState : SingState()
        /**
         * Common base that gives every song-bearing state its currentMusic, which the handlers
         * below read directly.
         */
        abstract class MusicState(val currentMusic: AccompanimentSong) : SingState()
        class PlayingState(currentMusic: AccompanimentSong) : MusicState(currentMusic)
        class PanelState(currentMusic: AccompanimentSong,val sei: KtvSeiModelCompat?, val snapshot: SingStateSnapshot) : MusicState(currentMusic)
        object ErrorState : SingState()
        class NextState(currentMusic: AccompanimentSong, val snapshot: SingStateSnapshot) : MusicState(currentMusic)

        /**
         * Gives the song for PlayingState, PanelState and NextState, and null for IdleState,
         * LoadingState and ErrorState, so callers need no type check.
         */
        val music: AccompanimentSong?
            get() = when (this) {
                is MusicState -> currentMusic
                else -> null
            }

    }

    sealed class SingIntent {
        class ProgressUpdate(val music: AccompanimentSong?, val sei: KtvSeiModelCompat?, val progress: Long) : SingIntent()
        class LyricsLoaded(val lyricsList: List<LyricsLine>) : SingIntent()
        class OpenPanel(val musicPanel: AccompanimentSong) : SingIntent()
        sealed class PanelIntent : SingIntent() {
            object ExpandPanel : PanelIntent()
            object ClosePanel : PanelIntent()
            class PanelMusic(val musicPanel: AccompanimentSong) : PanelIntent()
        }
        class NextMusic(val nextMusic: AccompanimentSong) : SingIntent()
        object Resume : SingIntent()
        object Pause : SingIntent()
        object Reset : SingIntent()
        object Finish : SingIntent()
        object Error : SingIntent()
    }

    sealed class SingEffect {
        object ShowIdle : SingEffect()
        object ShowLoading : SingEffect()
        object ShowPlaying : SingEffect()
        object ShowError : SingEffect()
        class ShowHidden : SingEffect()
        class ShowPanel(val musicPanel: AccompanimentSong,val snapshot: SingStateSnapshot) : SingEffect()
        class ShowNothing(val visible: Boolean = true) : SingEffect()
    }

    /**
     * Builds a new machine on each call. onState is optional and is invoked only from the onAny
     * blocks of PlayingState and PanelState, while listener is attached last through onTransition.
     */
    fun RedPacketInfo(
        listener: (StateMachine.StateEvent<SingState, SingIntent, SingEffect>) -> Unit,
        onState: ((SingState) -> Unit)? = null
    ): StateMachine<SingState, SingIntent, SingEffect> {
        return StateMachine.create {
            initialState(SingState.IdleState)
            state<SingState.IdleState> {
                on<SingIntent.Reset> {
                    // Reset is the only intent IdleState handles.
                    transitionTo(SingState.LoadingState, SingEffect.ShowError)
                }
            }
            state<SingState.LoadingState> {
                on<SingIntent.PanelIntent.ExpandPanel> {
                    transitionTo(SingState.ErrorState)
                }
                on<SingIntent.OpenPanel> {
                    transitionTo(SingState.PlayingState(it.musicPanel), SingEffect.ShowLoading)
                }
                on<SingIntent.Error> {
                    transitionTo(SingState.IdleState,SingEffect.ShowIdle)
                }
                on<SingIntent.ProgressUpdate> {
                    // A progress update without music still yields a PanelState by wrapping a
                    // default SongInfo, so the resulting PanelState never holds a null song.
                    val music = it.music ?: AccompanimentSong(SongInfo())
                    val singStateSnapshot = SingStateSnapshot(it.progress, music, arrayListOf())
                    transitionTo(SingState.PanelState(music, it.sei, singStateSnapshot), SingEffect.ShowLoading)
                }
            }
            state<SingState.ErrorState> {
                on<SingIntent.PanelIntent.ClosePanel> {
                    transitionTo(SingState.LoadingState)
                }
                on<SingIntent.PanelIntent.PanelMusic> {
                    transitionTo(SingState.PlayingState(it.musicPanel))
                }
            }
            state<SingState.PlayingState> {
                // Runs for any intent arriving in this state, passing the current PlayingState to
                // onState when one was given.
                onAny {
                    onState?.invoke(this)
                }
                on<SingIntent.OpenPanel> {
                    transitionTo(SingState.PlayingState(it.musicPanel), SingEffect.ShowLoading)
                }
                on<SingIntent.ProgressUpdate> {
                    // Builds a fresh snapshot because PlayingState has none to copy. For example,
                    // while playing song A, an update with null music and progress 5000 gives
                    // PanelState(A) with snapshot (5000, A, empty list).
                    transitionTo(
                        SingState.PanelState(
                            it.music ?: currentMusic,it.sei,
                            SingStateSnapshot(
                                it.progress,
                                it.music ?: currentMusic,
                                arrayListOf()
                            )
                        ),SingEffect.ShowLoading)
                }
                on<SingIntent.Finish> {
                    transitionTo(SingState.LoadingState,SingEffect.ShowLoading)
                }
                on<SingIntent.Error> {
                    transitionTo(SingState.IdleState,SingEffect.ShowIdle)
                }
            }
            state<SingState.PanelState> {
                onAny {
                    onState?.invoke(this)
                }
                on<SingIntent.Pause> {
                    // Pausing keeps the song and snapshot as they are but drops the sei, because
                    // NextState has no field for it.
                    transitionTo(SingState.NextState(currentMusic,snapshot),SingEffect.ShowLoading)
                }
                on<SingIntent.ProgressUpdate> {
                    // copy keeps the snapshot's lyrics lines and replaces only progress and song.
                    // The state's song falls back to this state's currentMusic, while the
                    // snapshot's song falls back to the snapshot's own.
                    transitionTo(
                        SingState.PanelState(
                            it.music ?: currentMusic,
                            it.sei,
                            snapshot.copy(
                                progress = it.progress,
                                currentMusic = it.music ?: snapshot.currentMusic
                            )
                        ),SingEffect.ShowLoading)
                }
                on<SingIntent.Error> {
                    transitionTo(SingState.IdleState,SingEffect.ShowIdle)
                }
                on<SingIntent.OpenPanel> {
                    transitionTo(SingState.PlayingState(it.musicPanel), SingEffect.ShowLoading)
                }
                on<SingIntent.Finish> {
                    transitionTo(SingState.LoadingState,SingEffect.ShowLoading)
                }
            }
            state<SingState.NextState> {
                on<SingIntent.Resume> {
                    // Resuming restores the stored song and snapshot with a null sei, which the
                    // next ProgressUpdate replaces.
                    transitionTo(SingState.PanelState(currentMusic,null, snapshot),SingEffect.ShowLoading)
                }
                on<SingIntent.Error> {
                    transitionTo(SingState.IdleState,SingEffect.ShowIdle)
                }
                on<SingIntent.NextMusic> {
                    // NextMusic starts PlayingState with the given song and leaves the held
                    // snapshot behind.
                    transitionTo(SingState.PlayingState(it.nextMusic), SingEffect.ShowLoading)
                }
                on<SingIntent.Finish> {
                    transitionTo(SingState.LoadingState,SingEffect.ShowLoading)
                }
                on<SingIntent.ProgressUpdate> {
                    // Unlike in PanelState, the update's music is ignored here, so the song stays
                    // the stored one and only progress changes. For example, progress 8000 gives a
                    // new PanelState whose snapshot is (8000, same song, same lyrics).
                    transitionTo(SingState.PanelState(currentMusic,it.sei, snapshot.copy(progress = it.progress)),SingEffect.ShowLoading)
                }
            }
            // The caller's listener is handed to the machine here, after every state block has
            // been declared.
            onTransition(listener)
        }
    }
}
