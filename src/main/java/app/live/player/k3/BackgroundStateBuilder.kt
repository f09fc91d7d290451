/*
 * Sets up the Background state of the live player's state machine. When invoked with that state's
 * scope, it registers handlers for Foreground, Start, Mute and UnMute, each matched by event
 * class. It then adds the reset and stop-and-release handling that LivePlayerStateMachine
 * provides. Foreground and Start leave Background for Playing. Mute and UnMute stay in Background
 * and only flip the muted flag. Each handler keeps the scope because transitionTo and
 * dontTransition are called with that scope as receiver.
 */
package app.live.player.k3

import app.common.util.StateMachine
import com.bytedance.android.livesdk.player.Event
import com.bytedance.android.livesdk.player.LivePlayerStateMachine
import com.bytedance.android.livesdk.player.State
import kotlin.jvm.internal.Lambda

class BackgroundStateBuilder(
    private val stateMachine: LivePlayerStateMachine
) : Lambda<Unit>(1),
    Function1<StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State.Background>, Unit> {

    class ForegroundHandler(
        private val scope: StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State.Background>
    ) : Lambda<StateMachine.Graph.State.TransitionTo<State, PlayerState>>(2),
        Function2<State.Background, Event.Foreground, StateMachine.Graph.State.TransitionTo<State, PlayerState>> {

        override fun invoke(
            background: State.Background,
            foreground: Event.Foreground
        ): StateMachine.Graph.State.TransitionTo<State, PlayerState> {
            return with(scope) {
                // The new PlayerState.Playing is built with no arguments. The Paused state's Start
                // handler, by contrast, passes the fullscreen flag.
                background.transitionTo(
                    State.Playing(),
                    PlayerState.Playing()
                )
            }
        }
    }

    class StartHandler(
        private val scope: StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State.Background>
    ) : Lambda<StateMachine.Graph.State.TransitionTo<State, PlayerState>>(2),
        Function2<State.Background, Event.Start, StateMachine.Graph.State.TransitionTo<State, PlayerState>> {

        override fun invoke(
            background: State.Background,
            start: Event.Start
        ): StateMachine.Graph.State.TransitionTo<State, PlayerState> {
            return with(scope) {
                // Start gives exactly the same transition as Foreground, so either event resumes
                // playback from Background.
                background.transitionTo(
                    State.Playing(),
                    PlayerState.Playing()
                )
            }
        }
    }

    class MuteHandler(
        private val scope: StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State.Background>
    ) : Lambda<StateMachine.Graph.State.TransitionTo<State, PlayerState>>(2),
        Function2<State.Background, Event.Mute, StateMachine.Graph.State.TransitionTo<State, PlayerState>> {

        override fun invoke(
            background: State.Background,
            mute: Event.Mute
        ): StateMachine.Graph.State.TransitionTo<State, PlayerState> {
            return with(scope) {
                // A repeated Mute is ignored. With muted=true, Mute gives dontTransition. With
                // muted=false, it gives Background(true) with a fresh PlayerState.
                if (background.muted) {
                    background.dontTransition()
                } else {
                    background.transitionTo(
                        State.Background(true),
                        PlayerState.Background(true).apply {
                            // The constructor call does not take active, so apply sets it before
                            // the PlayerState reaches transitionTo.
                            active = true
                        }
                    )
                }
            }
        }
    }

    class UnMuteHandler(
        private val scope: StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State.Background>
    ) : Lambda<StateMachine.Graph.State.TransitionTo<State, PlayerState>>(2),
        Function2<State.Background, Event.UnMute, StateMachine.Graph.State.TransitionTo<State, PlayerState>> {

        override fun invoke(
            background: State.Background,
            mute: Event.UnMute
        ): StateMachine.Graph.State.TransitionTo<State, PlayerState> {
            return with(scope) {
                // This mirrors Mute. With muted=false, UnMute is ignored. With muted=true, it
                // moves to Background(false) with active set on the new PlayerState.
                if (!background.muted) {
                    background.dontTransition()
                } else {
                    background.transitionTo(
                        State.Background(false),
                        PlayerState.Background(false).apply {
                            active = true
                        }
                    )
                }
            }
        }
    }

    /**
     * Every handler is built around this same scope, so its transitions are issued within the
     * Background state's definition.
     */
    override fun invoke(scope: StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State.Background>) {
        scope.on(
            StateMachine.Matcher.any(Event.Foreground::class.java),
            ForegroundHandler(scope)
        )

        scope.on(
            StateMachine.Matcher.any(Event.Start::class.java),
            StartHandler(scope)
        )

        scope.on(
            StateMachine.Matcher.any(Event.Mute::class.java),
            MuteHandler(scope)
        )

        scope.on(
            StateMachine.Matcher.any(Event.UnMute::class.java),
            UnMuteHandler(scope)
        )

        // onReset and onStopAndRelease are reached through with(stateMachine), which makes them
        // extensions declared on the state machine. This is the only place the stateMachine field
        // is used.
        with(stateMachine) { scope.onReset() }
        with(stateMachine) { scope.onStopAndRelease() }

    }
}
