/*
 * Handles ReleaseEvent in InitializedState by moving straight to ReleasedState with
 * OnReleaseCallback. The listener therefore hears onRelease even though onStart never ran. The
 * event carries no data, and the result does not depend on it.
 */
package app.lifecycle.state2

import app.lifecycle.state2.LifecycleMachine.Callback2
import app.lifecycle.state2.LifecycleMachine.Callback2.OnReleaseCallback
import app.lifecycle.state2.LifecycleMachine.Event2
import app.lifecycle.state2.LifecycleMachine.State2
import app.cache.handler.StateMachine

internal class ReleaseFromInitialized(
    private val builder: StateMachine.MachineBuilder<State2, Event2, Callback2>.StateBuilder<State2.InitializedState>
) : (State2.InitializedState, Event2.ReleaseEvent) -> StateMachine.Graph.StateDefinition.TransitionResult<State2, Callback2> {
    override fun invoke(
        current: State2.InitializedState,
        event: Event2.ReleaseEvent
    ): StateMachine.Graph.StateDefinition.TransitionResult<State2, Callback2> {
        return with(builder) {
            // This uses the same target and callback as the release edges from Running and Paused.
            current.transitionTo(
                state = State2.ReleasedState,
                callback = OnReleaseCallback
            )
        }
    }
}
