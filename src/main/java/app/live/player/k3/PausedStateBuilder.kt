/*
 * Sets up the Paused state. A Start event moves to Playing, and the PlayerState records whether
 * the host's session is fullscreen. Reset and stop-and-release handling are added from the state
 * machine, as for Background.
 */
package app.live.player.k3

import app.common.util.StateMachine
import com.bytedance.android.livesdk.player.Event
import com.bytedance.android.livesdk.player.LivePlayerStateMachine
import com.bytedance.android.livesdk.player.State
import kotlin.jvm.internal.Lambda

class PausedStateBuilder(
    private val stateMachine: LivePlayerStateMachine
) : Lambda<Unit>(1),
    Function1<StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State.Paused>, Unit> {

    override fun invoke(scope: StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State.Paused>) {
        val pausedStartHandler = {
            paused: State.Paused,
            start: Event.Start ->

            with(scope) {
                paused.transitionTo(
                    State.Playing(),
                    PlayerState.Playing(stateMachine.host.sessionInfo?.isFullScreen ?: false)
                )
            }
        }

        scope.on(
            StateMachine.Matcher.any(Event.Start::class.java),
            pausedStartHandler
        )

        with(stateMachine) { scope.onReset() }

        with(stateMachine) { scope.onStopAndRelease() }
    }
}
