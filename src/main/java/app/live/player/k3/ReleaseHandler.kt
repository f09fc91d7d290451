/*
 * Handles Release from any state by moving to Released. State.Released is referenced as a value
 * rather than constructed, while a new PlayerState.Released is built on each release.
 */
package app.live.player.k3

import app.common.util.StateMachine
import com.bytedance.android.livesdk.player.Event
import com.bytedance.android.livesdk.player.State
import kotlin.jvm.internal.Lambda

class ReleaseHandler(
    private val builder: StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State>
) : Lambda<StateMachine.Graph.State.TransitionTo<State, PlayerState>>(2),
    Function2<State, Event.Release, StateMachine.Graph.State.TransitionTo<State, PlayerState>> {

    override fun invoke(
        state: State,
        release: Event.Release
    ): StateMachine.Graph.State.TransitionTo<State, PlayerState> {
        return with(builder) {
            state.transitionTo(
                State.Released,
                PlayerState.Released()
            )
        }
    }
}
