package app.ktv.challenge.view

import app.common.util.StateMachine
import app.common.util.StateMachine.Matcher2
import app.ktv.challenge.view.SingStateReducer.SingEffect
import app.ktv.challenge.view.SingStateReducer.SingIntent
import app.ktv.challenge.view.SingStateReducer.SingState
import app.ktv.challenge.view.SingStateReducer.SingStateSnapshot

// Declares the states of the sing flow and the transition each intent triggers from them.
class ReducerBuilder(
    private val source: SingStateReducer.SingState,
    private val onItem: ((SingStateReducer.SingState) -> Unit)?,
    private val onDone: (SingStateReducer.SingState) -> Unit,
) : (StateMachine.StoreBuilder<SingStateReducer.SingState, SingStateReducer.SingIntent, SingStateReducer.SingEffect>) -> Unit {

    /**
     * Called once with the builder, so every state and transition below is registered before the
     * machine runs; `source` is the state it starts in.
     */
    override fun invoke(builder: StateMachine.StoreBuilder<SingStateReducer.SingState, SingStateReducer.SingIntent, SingStateReducer.SingEffect>) {
        builder.initialState(source)

        // IdleState registers no intents, so every intent sent while idle is left unmatched here.
        builder.on(Matcher2.Matcher.any(SingState.IdleState::class.java)) {

        }

        builder.on(Matcher2.Matcher.any(SingState.LoadingState::class.java)) {
            on(Matcher2.Matcher.any(SingIntent.NextMusic::class.java)) { current, intent ->
                transition(
                    current,
                    SingState.PlayingState(intent.song),
                    SingEffect.ShowLoading,
                )
            }

            // Error from every state that handles it goes to IdleState with ShowIdle, never to
            // ErrorState.
            on(Matcher2.Matcher.any(SingIntent.Error::class.java)) { current, intent ->
                transition(
                    current,
                    SingState.IdleState,
                    SingEffect.ShowIdle,
                )
            }
        }

        // From ErrorState only NextMusic leads anywhere, into PlayingState for the new song.
        builder.on(Matcher2.Matcher.any(SingState.ErrorState::class.java)) {

            on(Matcher2.Matcher.any(SingIntent.NextMusic::class.java)) { current, intent ->
                transition(
                    current,
                    SingState.PlayingState(intent.song),
                    SingEffect.ShowLoading,
                )
            }
        }

        builder.on(Matcher2.Matcher.any(SingState.PlayingState::class.java)) {

            // Runs on every entry into PlayingState, including NextMusic from PlayingState itself;
            // nothing is reported when onItem is null.
            onEnter { current, intent ->
                onItem?.invoke(current)
            }

            on(Matcher2.Matcher.any(SingIntent.NextMusic::class.java)) { current, intent ->
                transition(
                    current,
                    SingState.PlayingState(intent.song),
                    SingEffect.ShowLoading,
                )
            }

            // Starts the panel with an empty lyrics list and a snapshot taken from the intent's
            // playTime, since no lyrics have loaded in PlayingState yet.
            on(Matcher2.Matcher.any(SingIntent.ProgressUpdate::class.java)) { current, intent ->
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

            // The snapshot is built once and shared by the new PanelState and the ShowPanel
            // effect, so both see the same lyrics and the fixed playTime of 10L.
            on(Matcher2.Matcher.any(SingIntent.LyricsLoaded::class.java)) { current, intent ->
                val snapshot = SingStateSnapshot(
                    playTime = 10L,
                    song = current.song,
                    lyrics = intent.lyrics,
                )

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

            on(Matcher2.Matcher.any(SingIntent.Finish::class.java)) { current, intent ->
                transition(
                    current,
                    SingState.LoadingState,
                    SingEffect.ShowNothing(true),
                )
            }

            on(Matcher2.Matcher.any(SingIntent.Error::class.java)) { current, intent ->
                transition(
                    current,
                    SingState.IdleState,
                    SingEffect.ShowIdle,
                )
            }
        }

        builder.on(Matcher2.Matcher.any(SingState.PanelState::class.java)) {

            // Also runs when ProgressUpdate re-enters PanelState, so onItem may be called once per
            // progress tick.
            onEnter { current, intent ->
                onItem?.invoke(current)
            }

            // Pausing carries song and snapshot into NextState so that Resume can rebuild the
            // panel without reloading lyrics.
            on(Matcher2.Matcher.any(SingIntent.Pause::class.java)) { current, intent ->
                transition(
                    current,
                    SingState.NextState(
                        current.song,
                        current.snapshot,
                    ),
                    SingEffect.ShowPlaying,
                )
            }

            on(Matcher2.Matcher.any(SingIntent.Error::class.java)) { current, intent ->
                transition(
                    current,
                    SingState.IdleState,
                    SingEffect.ShowIdle,
                )
            }

            // Leaving the panel for a new song emits ShowNothing(false), unlike NextMusic from
            // Loading, Error or Playing, which emit ShowLoading.
            on(Matcher2.Matcher.any(SingIntent.NextMusic::class.java)) { current, intent ->
                transition(
                    current,
                    SingState.PlayingState(intent.song),
                    SingEffect.ShowNothing(false),
                )
            }

            // Finish always lands in LoadingState with ShowNothing(true), from PlayingState,
            // PanelState and NextState alike.
            on(Matcher2.Matcher.any(SingIntent.Finish::class.java)) { current, intent ->
                transition(
                    current,
                    SingState.LoadingState,
                    SingEffect.ShowNothing(true),
                )
            }

            // Keeps the snapshot's song and lyrics and replaces only playTime, so repeated
            // progress updates never drop lyrics that were already loaded.
            on(Matcher2.Matcher.any(SingIntent.ProgressUpdate::class.java)) { current, intent ->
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

        builder.on(Matcher2.Matcher.any(SingState.NextState::class.java)) {

            // Resuming reuses the paused snapshot unchanged but clears the seiModel to null until
            // the next ProgressUpdate supplies one.
            on(Matcher2.Matcher.any(SingIntent.Resume::class.java)) { current, intent ->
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

            on(Matcher2.Matcher.any(SingIntent.Error::class.java)) { current, intent ->
                transition(
                    current,
                    SingState.IdleState,
                    SingEffect.ShowIdle,
                )
            }

            on(Matcher2.Matcher.any(SingIntent.NextMusic::class.java)) { current, intent ->
                transition(
                    current,
                    SingState.PlayingState(intent.song),
                    SingEffect.ShowNothing(false),
                )
            }

            on(Matcher2.Matcher.any(SingIntent.Finish::class.java)) { current, intent ->
                transition(
                    current,
                    SingState.LoadingState,
                    SingEffect.ShowNothing(true),
                )
            }
        }

        // Registered after all states; receives the state the machine ends in.
        builder.onDone(onDone)
    }
}
