/*
 * Configures the singing flow's state machine through a StoreBuilder. It sets Loading as the start
 * state, registers for each state the actions it accepts with the next state and one effect, and
 * then runs the supplied fallback block. A SetNextMusicAction's music becomes currentMusic in
 * Prepared and is carried into Singing and Recording, together with a snapshot of progress, music
 * and lyrics lines. In Loading, Prepared, Singing and Recording, FinishAction leads to Idle with
 * ShowErrorEffect, while Idle registers no actions here.
 */
package app.flow.transition

import app.common.util.StateMachine
import app.ktv.lyrics.LyricsLine

/**
 * Implements the builder function type, so an instance can be passed wherever a StoreBuilder
 * configuration lambda is expected; the fallback block is applied to the same builder last.
 */
class RippleView(
    private val fallback: StateMachine.StoreBuilder<FlowContract.SingState, FlowContract.SingAction, FlowContract.SingEffect>.() -> Unit
) : (StateMachine.StoreBuilder<FlowContract.SingState, FlowContract.SingAction, FlowContract.SingEffect>) -> Unit {
    override fun invoke(
        builder: StateMachine.StoreBuilder<FlowContract.SingState, FlowContract.SingAction, FlowContract.SingEffect>
    ) {
        // Loading is the start state, so the first SetNextMusicAction is what brings the flow to
        // Prepared.
        builder.initialState(FlowContract.SingState.LoadingState)
        // Idle gets an empty block, so none of its transitions come from this file.
        builder.state(StateMachine.Matcher.any(FlowContract.SingState.IdleState::class.java)) {}
        builder.state(StateMachine.Matcher.any(FlowContract.SingState.LoadingState::class.java)) {
            on(StateMachine.Matcher.any(FlowContract.SingAction.SetNextMusicAction::class.java)) { setNextMusicAction ->
                val state = this
                transition(
                    state,
                    FlowContract.SingState.PreparedState(setNextMusicAction.nextMusic),
                    FlowContract.SingEffect.NoneEffect
                )
            }
            on(StateMachine.Matcher.any(FlowContract.SingAction.FinishAction::class.java)) { finishAction ->
                val state = this
                transition(state, FlowContract.SingState.IdleState, FlowContract.SingEffect.ShowErrorEffect)
            }
        }
        // Prepared accepts the most actions here: it can go back to Loading, re-select music, or
        // enter Singing by seek or by lyrics.
        builder.state(StateMachine.Matcher.any(FlowContract.SingState.PreparedState::class.java)) {
            // Re-selecting music while Prepared replaces the state with a fresh PreparedState
            // holding only the new music.
            on(StateMachine.Matcher.any(FlowContract.SingAction.SetNextMusicAction::class.java)) { setNextMusicAction ->
                val state = this
                transition(
                    state,
                    FlowContract.SingState.PreparedState(setNextMusicAction.nextMusic),
                    FlowContract.SingEffect.NoneEffect
                )
            }
            // Entering Singing by seek keeps the recording and progress from the action but starts
            // with an empty lyrics list, because Prepared holds no lyrics yet.
            on(StateMachine.Matcher.any(FlowContract.SingAction.SeekAction::class.java)) { seekAction ->
                val state = this
                val target = state.currentMusic
                val lyricsLines: List<LyricsLine> = ArrayList()
                transition(
                    state,
                    FlowContract.SingState.SingingState(target, seekAction.recording, FlowContract.SingStateSnapshot(seekAction.progress, target, lyricsLines)),
                    FlowContract.SingEffect.NoneEffect
                )
            }
            // SetLyricsAction is registered only in Prepared, so lyrics can reach the snapshot
            // only on the way into Singing.
            on(StateMachine.Matcher.any(FlowContract.SingAction.SetLyricsAction::class.java)) { setLyricsAction ->
                val state = this
                val lines: List<LyricsLine> = setLyricsAction.lyricsList
                val target = state.currentMusic
                // the same snapshot goes into the new state and the effect
                val snapshot = FlowContract.SingStateSnapshot(10, target, lines)
                transition(
                    state,
                    FlowContract.SingState.SingingState(
                        state.currentMusic, null,
                        snapshot
                    ),
                    FlowContract.SingEffect.SnapshotEffect(
                        state.currentMusic,
                        snapshot
                    )
                )
            }
            // StartAction from Prepared, Singing or Recording returns to Loading and emits
            // LyricsToggleEffect(true).
            on(StateMachine.Matcher.any(FlowContract.SingAction.StartAction::class.java)) { startAction ->
                val state = this
                transition(state, FlowContract.SingState.LoadingState, FlowContract.SingEffect.LyricsToggleEffect(true))
            }
            on(StateMachine.Matcher.any(FlowContract.SingAction.FinishAction::class.java)) { finishAction ->
                val state = this
                transition(state, FlowContract.SingState.IdleState, FlowContract.SingEffect.ShowErrorEffect)
            }
        }
        builder.state(StateMachine.Matcher.any(FlowContract.SingState.SingingState::class.java)) {
            // Pausing keeps music and snapshot but drops the recording, since RecordingState takes
            // neither a recording nor a new progress.
            on(StateMachine.Matcher.any(FlowContract.SingAction.PauseAction::class.java)) { pauseAction ->
                val state = this
                transition(
                    state,
                    FlowContract.SingState.RecordingState(state.currentMusic, state.snapshot),
                    FlowContract.SingEffect.CloseEffect
                )
            }
            on(StateMachine.Matcher.any(FlowContract.SingAction.FinishAction::class.java)) { finishAction ->
                val state = this
                transition(state, FlowContract.SingState.IdleState, FlowContract.SingEffect.ShowErrorEffect)
            }
            // Leaving Singing or Recording for new music emits LyricsToggleEffect(false), whereas
            // the same action from Loading or Prepared emits NoneEffect.
            on(StateMachine.Matcher.any(FlowContract.SingAction.SetNextMusicAction::class.java)) { setNextMusicAction ->
                val state = this
                transition(
                    state,
                    FlowContract.SingState.PreparedState(setNextMusicAction.nextMusic),
                    FlowContract.SingEffect.LyricsToggleEffect(false)
                )
            }
            on(StateMachine.Matcher.any(FlowContract.SingAction.StartAction::class.java)) { startAction ->
                val state = this
                transition(state, FlowContract.SingState.LoadingState, FlowContract.SingEffect.LyricsToggleEffect(true))
            }
            // A seek while Singing copies the snapshot with only progress changed, so music and
            // lyrics lines survive; for example, progress 30 to 45 keeps the same lines.
            on(StateMachine.Matcher.any(FlowContract.SingAction.SeekAction::class.java)) { seekAction ->
                val state = this
                transition(
                    state,
                    FlowContract.SingState.SingingState(
                        state.currentMusic,
                        seekAction.recording,
                        state.snapshot.copy(progress = seekAction.progress)
                    ),
                    FlowContract.SingEffect.NoneEffect
                )
            }
        }
        builder.state(StateMachine.Matcher.any(FlowContract.SingState.RecordingState::class.java)) {
            // Resuming rebuilds SingingState from the stored snapshot with a null recording and
            // emits CloseEffect, the same effect as pausing.
            on(StateMachine.Matcher.any(FlowContract.SingAction.ResumeAction::class.java)) { resumeAction ->
                val state = this
                transition(
                    state,
                    FlowContract.SingState.SingingState(
                        state.currentMusic,
                        null,
                        state.snapshot
                    ),
                    FlowContract.SingEffect.CloseEffect
                )
            }
            on(StateMachine.Matcher.any(FlowContract.SingAction.FinishAction::class.java)) { finishAction ->
                val state = this
                transition(state, FlowContract.SingState.IdleState, FlowContract.SingEffect.ShowErrorEffect)
            }
            on(StateMachine.Matcher.any(FlowContract.SingAction.SetNextMusicAction::class.java)) { setNextMusicAction ->
                val state = this
                transition(
                    state,
                    FlowContract.SingState.PreparedState(setNextMusicAction.nextMusic),
                    FlowContract.SingEffect.LyricsToggleEffect(false)
                )
            }
            // Recording has no SeekAction handler, so a seek while paused is left to the fallback
            // definitions.
            on(StateMachine.Matcher.any(FlowContract.SingAction.StartAction::class.java)) { startAction ->
                val state = this
                transition(state, FlowContract.SingState.LoadingState, FlowContract.SingEffect.LyricsToggleEffect(true))
            }
        }

        // Pairs of state and action not registered above are handled by this fallback, whose
        // definitions come after the ones above.
        builder.fallback()
    }

}
