/*
 * Handles ReleaseEvent in PausedState. The machine goes to ReleasedState and the dispatcher calls
 * onRelease without an onResume first. ReleasedState registers no outgoing edges, so this ends the
 * lifecycle.
 */
package app.lifecycle.state2

import app.lifecycle.state2.LifecycleMachine.Callback2
import app.lifecycle.state2.LifecycleMachine.Callback2.OnReleaseCallback
import app.lifecycle.state2.LifecycleMachine.Event2
import app.lifecycle.state2.LifecycleMachine.State2
import app.cache.handler.StateMachine

internal class ReleaseFromPaused(
    private val builder: StateMachine.MachineBuilder<State2, Event2, Callback2>.StateBuilder<State2.PausedState>
) : (State2.PausedState, Event2.ReleaseEvent) -> StateMachine.Graph.StateDefinition.TransitionResult<State2, Callback2> {
    override fun invoke(
        current: State2.PausedState,
        event: Event2.ReleaseEvent
    ): StateMachine.Graph.StateDefinition.TransitionResult<State2, Callback2> {
        return with(builder) {
            // The current state serves only as the receiver of transitionTo; none of its contents
            // are read.
            current.transitionTo(
                state = State2.ReleasedState,
                callback = OnReleaseCallback
            )
        }
    }
}
