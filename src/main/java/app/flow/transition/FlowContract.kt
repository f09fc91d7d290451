/*
 * Defines the states, actions and effects of the singing flow, and builds the state machine that
 * moves between them. A caller creates a store with a listener and feeds it SingAction values.
 * Each handled action yields a new SingState and a SingEffect. From Prepared onward, every state
 * holds a song. Singing and Recording also hold a SingStateSnapshot of progress, music and lyrics,
 * which seeks update and which pause and resume pass along. createStore declares its table inline,
 * while createSingerStore takes its table from RippleView.
 */
package app.flow.transition

import app.common.util.StateMachine
import app.ktv.lyrics.LyricsLine
import app.ktv.sei.KtvSeiModelCompat
import app.live.message.AccompanimentSong
import app.live.message.SongInfo

object FlowContract {

    sealed class SingState {
        /**
         * Resolves to null for Idle and Loading. The CurrentMusicState subclasses override it with
         * their constructor value, so a non-null result means a song is bound.
         */
        open val currentMusic: AccompanimentSong?
            get() = when (this) {
                is CurrentMusicState -> currentMusic
                else -> null
            }

        object IdleState : SingState()
        object LoadingState : SingState()

        /**
         * Base for every state that must hold a song. Prepared, Singing and Recording all pass a
         * non-null song up through it.
         */
        abstract class CurrentMusicState(
            override val currentMusic: AccompanimentSong
        ) : SingState()

        class PreparedState(
            currentMusic: AccompanimentSong
        ) : CurrentMusicState(currentMusic)

        /**
         * recording is nullable because resuming from Recording rebuilds this state with null.
         */
        class SingingState(
            currentMusic: AccompanimentSong,
            val recording: KtvSeiModelCompat?,
            val snapshot: SingStateSnapshot
        ) : CurrentMusicState(currentMusic)

        class RecordingState(
            currentMusic: AccompanimentSong,
            val snapshot: SingStateSnapshot
        ) : CurrentMusicState(currentMusic)
    }

    /**
     * A state reacts only to the actions listed under it in createStore's table.
     */
    sealed class SingAction {
        class SetNextMusicAction(val nextMusic: AccompanimentSong) : SingAction()
        class SetLyricsAction(val lyricsList: List<LyricsLine>) : SingAction()
        class SeekAction(
            val currentMusic: AccompanimentSong?,
            val recording: KtvSeiModelCompat?,
            val progress: Long
        ) : SingAction()

        object StopAction : SingAction()
        object PauseAction : SingAction()
        object ResumeAction : SingAction()
        object StartAction : SingAction()
        object FinishAction : SingAction()
        class LoadMusicAction(val musicPanel: AccompanimentSong) : SingAction()
    }

    /**
     * Of these, createStore emits only NoneEffect, ShowLoadingEffect and ShowErrorEffect.
     */
    sealed class SingEffect {
        object NoneEffect : SingEffect()
        object ShowErrorEffect : SingEffect()
        object ShowLoadingEffect : SingEffect()
        object CloseEffect : SingEffect()
        class SnapshotEffect(
            val musicPanel: AccompanimentSong,
            val snapshot: SingStateSnapshot
        ) : SingEffect()

        class LyricsToggleEffect(val enabled: Boolean = true) : SingEffect()
    }

    /**
     * As a data class, copy() lets the seek handlers change progress or music while keeping the
     * lyrics list.
     */
    data class SingStateSnapshot(
        val progress: Long,
        val currentMusic: AccompanimentSong,
        val currentLyricsLines: List<LyricsLine>
    )

    // Builds the singer's sing state machine from RippleView's table; the listener is called on
    // every transition.
    fun createSingerStore(
        listener: (StateMachine.Transition<SingState, SingAction, SingEffect>) -> Unit
    ): StateMachine<SingState, SingAction, SingEffect> =
        StateMachine.create(RippleView { onTransition(listener) })

    // Builds the sing state machine; the listener is called on every transition.
    fun createStore(
        listener: (StateMachine.Transition<SingState, SingAction, SingEffect>) -> Unit
    ): StateMachine<SingState, SingAction, SingEffect> {
        return StateMachine.create {
            // The machine starts Idle. The only way out of Idle is StopAction, which enters
            // Loading and requests the loading effect.
            initialState(SingState.IdleState)

            state<SingState.IdleState> {
                on<SingAction.StopAction> {
                    transition(
                        this,
                        SingState.LoadingState,
                        SingEffect.ShowLoadingEffect
                    )
                }
            }

            state<SingState.LoadingState> {
                on<SingAction.LoadMusicAction> { event ->
                    transition(
                        this,
                        SingState.PreparedState(event.musicPanel),
                        SingEffect.NoneEffect
                    )
                }
                on<SingAction.FinishAction> {
                    // FinishAction returns to Idle with ShowErrorEffect. Every non-Idle state
                    // below repeats this pattern.
                    transition(
                        this,
                        SingState.IdleState,
                        SingEffect.ShowErrorEffect
                    )
                }
                on<SingAction.SeekAction> { event ->
                    val currentMusic = event.currentMusic ?: AccompanimentSong(SongInfo())
                    // A seek from Loading or Prepared starts a fresh snapshot with an empty lyrics
                    // list.
                    val snapshot = SingStateSnapshot(
                        progress = event.progress,
                        currentMusic = currentMusic,
                        currentLyricsLines = mutableListOf()
                    )
                    transition(
                        this,
                        SingState.SingingState(currentMusic, event.recording, snapshot),
                        SingEffect.NoneEffect
                    )
                }
            }

            state<SingState.PreparedState> {
                on<SingAction.LoadMusicAction> { event ->
                    transition(
                        this,
                        SingState.PreparedState(event.musicPanel),
                        SingEffect.NoneEffect
                    )
                }
                on<SingAction.SeekAction> { event ->
                    val currentMusic = event.currentMusic ?: this.currentMusic
                    // Resolves the same music as the new state. For example, a seek to 12000 with
                    // null music keeps the prepared song and records progress 12000.
                    val snapshot = SingStateSnapshot(
                        progress = event.progress,
                        currentMusic = event.currentMusic ?: this.currentMusic,
                        currentLyricsLines = mutableListOf()
                    )
                    transition(
                        this,
                        SingState.SingingState(currentMusic, event.recording, snapshot),
                        SingEffect.NoneEffect
                    )
                }
                on<SingAction.StartAction> {
                    // StartAction from Prepared, Singing or Recording goes back to Loading without
                    // an effect.
                    transition(
                        this,
                        SingState.LoadingState,
                        SingEffect.NoneEffect
                    )
                }
                on<SingAction.FinishAction> {
                    transition(
                        this,
                        SingState.IdleState,
                        SingEffect.ShowErrorEffect
                    )
                }
            }

            // A seek while singing keeps the current lyrics through snapshot.copy and replaces
            // progress, plus the song when the action carries one. The state's song falls back to
            // the state's music, while the snapshot's song falls back to the snapshot's own music.
            state<SingState.SingingState> {
                on<SingAction.PauseAction> {
                    // Pausing keeps the song and snapshot but drops the recording value, and
                    // ResumeAction does not restore it.
                    transition(
                        this,
                        SingState.RecordingState(
                            this.currentMusic,
                            this.snapshot
                        ),
                        SingEffect.NoneEffect
                    )
                }
                on<SingAction.FinishAction> {
                    transition(
                        this,
                        SingState.IdleState,
                        SingEffect.ShowErrorEffect
                    )
                }
                on<SingAction.LoadMusicAction> { event ->
                    transition(
                        this,
                        SingState.PreparedState(event.musicPanel),
                        SingEffect.NoneEffect
                    )
                }
                on<SingAction.StartAction> {
                    transition(
                        this,
                        SingState.LoadingState,
                        SingEffect.NoneEffect
                    )
                }
                on<SingAction.SeekAction> { event ->
                    transition(
                        this,
                        SingState.SingingState(
                            event.currentMusic ?: this.currentMusic, event.recording,
                            this.snapshot.copy(
                                progress = event.progress,
                                currentMusic = event.currentMusic ?: this.snapshot.currentMusic
                            )
                        ),
                        SingEffect.NoneEffect
                    )
                }
            }

            // Recording handles SetNextMusicAction instead of LoadMusicAction. Its seek ignores
            // the action's music and changes only progress. For example, a seek to 30000 keeps the
            // song and lyrics and yields a SingingState at 30000 that carries the action's
            // recording.
            state<SingState.RecordingState> {
                on<SingAction.ResumeAction> {
                    // Resume returns to Singing with the paused snapshot but a null recording.
                    transition(
                        this,
                        SingState.SingingState(this.currentMusic, null, this.snapshot),
                        SingEffect.NoneEffect
                    )
                }
                on<SingAction.FinishAction> {
                    transition(
                        this,
                        SingState.IdleState,
                        SingEffect.ShowErrorEffect
                    )
                }
                on<SingAction.SetNextMusicAction> { event ->
                    transition(
                        this,
                        SingState.PreparedState(event.nextMusic),
                        SingEffect.NoneEffect
                    )
                }
                on<SingAction.StartAction> {
                    transition(
                        this,
                        SingState.LoadingState,
                        SingEffect.NoneEffect
                    )
                }
                on<SingAction.SeekAction> { event ->
                    transition(
                        this,
                        SingState.SingingState(
                            this.currentMusic, event.recording, this.snapshot.copy(
                                progress = event.progress
                            )
                        ),
                        SingEffect.NoneEffect
                    )
                }
            }
            onTransition(listener)
        }
    }
}
