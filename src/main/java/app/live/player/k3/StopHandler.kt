/*
 * Handles Stop from any state by moving to State.Stopped. The matching PlayerState is a freshly
 * built PlayerState.Error, not a separate stopped value.
 */
package app.live.player.k3

import app.common.util.StateMachine
import com.bytedance.android.livesdk.player.Event
import com.bytedance.android.livesdk.player.State
import kotlin.jvm.internal.Lambda

class StopHandler(
    private val builder: StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State>
) : Lambda<StateMachine.Graph.State.TransitionTo<State, PlayerState>>(2),
    Function2<State, Event.Stop, StateMachine.Graph.State.TransitionTo<State, PlayerState>> {

    override fun invoke(
        state: State,
        stop: Event.Stop
    ): StateMachine.Graph.State.TransitionTo<State, PlayerState> {
        return with(builder) {
            state.transitionTo(
                State.Stopped,
                PlayerState.Error()
            )
        }
    }
}
