/*
 * Configures a state machine for singing playback by implementing a builder function that the
 * machine's store calls with its StoreBuilder. It seeds the initial state from `source`, then
 * registers the intents each state class accepts, mapping each to a new state and an effect.
 * Playback runs from PlayingState into PanelState on progress or lyrics, and between PanelState
 * and NextState on Pause and Resume. Finish drops back to LoadingState, NextMusic starts a fresh
 * PlayingState, and Error ends in IdleState. The `onItem` and `onDone` callbacks are the only ways
 * results leave the builder.
 */
package app.ktv.challenge.view

import app.common.util.StateMachine
import app.ktv.challenge.view.SingStateReducer.SingEffect
import app.ktv.challenge.view.SingStateReducer.SingIntent
import app.ktv.challenge.view.SingStateReducer.SingState
import app.ktv.challenge.view.SingStateReducer.SingStateSnapshot

// Declares the states of the sing flow and the transition each intent triggers from them.
class ReducerBuilder(
    private val source: SingStateReducer.SingState,
    private val onItem: ((SingStateReducer.SingState) -> Unit)?,
    private val onDone: (StateMachine.Transition<SingStateReducer.SingState, SingStateReducer.SingIntent, SingStateReducer.SingEffect>) -> Unit,
) : (StateMachine.StoreBuilder<SingStateReducer.SingState, SingStateReducer.SingIntent, SingStateReducer.SingEffect>) -> Unit {

    override fun invoke(builder: StateMachine.StoreBuilder<SingStateReducer.SingState, SingStateReducer.SingIntent, SingStateReducer.SingEffect>) {
        // The machine starts in whatever state the caller passes in, so it can resume in any of
        // the declared states, not just IdleState.
        builder.initialState(source)

        // No handlers are declared for IdleState, so every intent received here leaves no declared
        // transition; the flow has no way out of Idle in this table.
        builder.state(StateMachine.Matcher.any(SingState.IdleState::class.java)) {

        }

        builder.state(StateMachine.Matcher.any(SingState.LoadingState::class.java)) {
            // The receiver is the matched LoadingState, captured as `current` so it can be passed
            // as the source of the transition.
            on(StateMachine.Matcher.any(SingIntent.NextMusic::class.java)) { intent -> val current = this
                transition(
                    current,
                    SingState.PlayingState(intent.song),
                    SingEffect.ShowLoading,
                )
            }

            // Loading handles only NextMusic and Error; Pause, Resume, ProgressUpdate,
            // LyricsLoaded and Finish have no transition here.
            on(StateMachine.Matcher.any(SingIntent.Error::class.java)) { intent -> val current = this
                transition(
                    current,
                    SingState.IdleState,
                    SingEffect.ShowIdle,
                )
            }
        }

        // ErrorState reacts only to NextMusic; unlike the other states, it declares no Error
        // handler, so a repeated error is not matched here.
        builder.state(StateMachine.Matcher.any(SingState.ErrorState::class.java)) {

            on(StateMachine.Matcher.any(SingIntent.NextMusic::class.java)) { intent -> val current = this
                transition(
                    current,
                    SingState.PlayingState(intent.song),
                    SingEffect.ShowLoading,
                )
            }
        }

        builder.state(StateMachine.Matcher.any(SingState.PlayingState::class.java)) {

            // Each entry into PlayingState hands the state to `onItem` if it was supplied; a null
            // callback skips the notification.
            onEnter { intent -> val current = this
                onItem?.invoke(current)
            }

            // A new song replaces the current one directly, with the same ShowLoading effect used
            // from Loading and Error.
            on(StateMachine.Matcher.any(SingIntent.NextMusic::class.java)) { intent -> val current = this
                transition(
                    current,
                    SingState.PlayingState(intent.song),
                    SingEffect.ShowLoading,
                )
            }

            // The first progress report moves to PanelState with an empty lyrics list in the
            // snapshot; only playTime and song come from the intent and state.
            on(StateMachine.Matcher.any(SingIntent.ProgressUpdate::class.java)) { intent -> val current = this
                transition(
                    current,
                    SingState.PanelState(
                        current.song,
                        intent.seiModel,
                        SingStateSnapshot(
                            playTime = intent.playTime,
                            song = current.song,
                            lyrics = ArrayList(),
                        ),
                    ),
                    SingEffect.ShowLoading,
                )
            }

            on(StateMachine.Matcher.any(SingIntent.LyricsLoaded::class.java)) { intent -> val current = this
                // The snapshot's playTime is the constant 10 rather than a value from the intent,
                // while the lyrics come from LyricsLoaded.
                val snapshot = SingStateSnapshot(
                    playTime = 10L,
                    song = current.song,
                    lyrics = intent.lyrics,
                )

                // The same snapshot object goes into both the new PanelState and the ShowPanel
                // effect, so the two carry identical data.
                transition(
                    current,
                    SingState.PanelState(
                        current.song,
                        null,
                        snapshot
                    ),
                    SingEffect.ShowPanel(
                        current.song,
                        snapshot,
                    )
                )
            }

            // Finish goes to LoadingState with ShowNothing(true); this true flag separates it from
            // the NextMusic path out of Panel and Next, which uses false.
            on(StateMachine.Matcher.any(SingIntent.Finish::class.java)) { intent -> val current = this
                transition(
                    current,
                    SingState.LoadingState,
                    SingEffect.ShowNothing(true),
                )
            }

            on(StateMachine.Matcher.any(SingIntent.Error::class.java)) { intent -> val current = this
                transition(
                    current,
                    SingState.IdleState,
                    SingEffect.ShowIdle,
                )
            }
        }

        builder.state(StateMachine.Matcher.any(SingState.PanelState::class.java)) {

            // PanelState also reports entries through `onItem`, just as PlayingState does.
            onEnter { intent -> val current = this
                onItem?.invoke(current)
            }

            // Pausing keeps the song and snapshot but drops the seiModel, because NextState has no
            // field for it.
            on(StateMachine.Matcher.any(SingIntent.Pause::class.java)) { intent -> val current = this
                transition(
                    current,
                    SingState.NextState(
                        current.song,
                        current.snapshot,
                    ),
                    SingEffect.ShowPlaying,
                )
            }

            on(StateMachine.Matcher.any(SingIntent.Error::class.java)) { intent -> val current = this
                transition(
                    current,
                    SingState.IdleState,
                    SingEffect.ShowIdle,
                )
            }

            // From the panel, a new song uses ShowNothing(false) instead of the ShowLoading that
            // PlayingState emits.
            on(StateMachine.Matcher.any(SingIntent.NextMusic::class.java)) { intent -> val current = this
                transition(
                    current,
                    SingState.PlayingState(intent.song),
                    SingEffect.ShowNothing(false),
                )
            }

            on(StateMachine.Matcher.any(SingIntent.Finish::class.java)) { intent -> val current = this
                transition(
                    current,
                    SingState.LoadingState,
                    SingEffect.ShowNothing(true),
                )
            }

            // Later progress updates copy the existing snapshot, so lyrics loaded earlier survive
            // and only playTime changes; for example, a snapshot at 10 with lyrics L becomes 25
            // with L after a ProgressUpdate of 25.
            on(StateMachine.Matcher.any(SingIntent.ProgressUpdate::class.java)) { intent -> val current = this
                transition(
                    current,
                    SingState.PanelState(
                        current.song,
                        intent.seiModel,
                        current.snapshot.copy(
                            playTime = intent.playTime,
                        ),
                    ),
                    SingEffect.ShowLoading,
                )
            }
        }

        builder.state(StateMachine.Matcher.any(SingState.NextState::class.java)) {

            // Resume restores PanelState from the saved song and snapshot, but the seiModel is
            // null until the next ProgressUpdate supplies one.
            on(StateMachine.Matcher.any(SingIntent.Resume::class.java)) { intent -> val current = this
                transition(
                    current,
                    SingState.PanelState(
                        current.song,
                        null,
                        current.snapshot,
                    ),
                    SingEffect.ShowPlaying,
                )
            }

            on(StateMachine.Matcher.any(SingIntent.Error::class.java)) { intent -> val current = this
                transition(
                    current,
                    SingState.IdleState,
                    SingEffect.ShowIdle,
                )
            }

            // NextState mirrors PanelState for NextMusic, Finish and Error, so a paused session
            // can be replaced or ended without resuming first.
            on(StateMachine.Matcher.any(SingIntent.NextMusic::class.java)) { intent -> val current = this
                transition(
                    current,
                    SingState.PlayingState(intent.song),
                    SingEffect.ShowNothing(false),
                )
            }

            on(StateMachine.Matcher.any(SingIntent.Finish::class.java)) { intent -> val current = this
                transition(
                    current,
                    SingState.LoadingState,
                    SingEffect.ShowNothing(true),
                )
            }
        }

        // The transition listener is registered after all state declarations; `onDone` receives
        // each Transition the store reports.
        builder.onTransition(onDone)
    }
}
