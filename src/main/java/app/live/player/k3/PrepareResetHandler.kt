/*
 * Handles Event.Prepare.Reset from any state by moving to Preparing. The State gets four fixed
 * flags, and the PlayerState gets the same four plus a fifth set to true.
 */
package app.live.player.k3

import app.common.util.StateMachine
import com.bytedance.android.livesdk.player.Event
import com.bytedance.android.livesdk.player.State
import kotlin.jvm.internal.Lambda

class PrepareResetHandler(
    private val builder: StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State>
) : Lambda<StateMachine.Graph.State.TransitionTo<State, PlayerState>>(2),
    Function2<State, Event.Prepare.Reset, StateMachine.Graph.State.TransitionTo<State, PlayerState>> {

    override fun invoke(
        state: State,
        reset: Event.Prepare.Reset
    ): StateMachine.Graph.State.TransitionTo<State, PlayerState> {
        return with(builder) {
            state.transitionTo(
                State.Preparing(true, true, false, false),
                PlayerState.Preparing(true, true, false, false, true)
            )
        }
    }
}
