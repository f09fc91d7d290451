/*
 * Handles ReleaseEvent in RunningState by moving to ReleasedState with OnReleaseCallback. The
 * listener gets onRelease directly, with no onPause before it. Afterwards isRunning stays false,
 * because ReleasedState registers no edges.
 */
package app.lifecycle.state2

import app.lifecycle.state2.LifecycleMachine.Callback2
import app.lifecycle.state2.LifecycleMachine.Callback2.OnReleaseCallback
import app.lifecycle.state2.LifecycleMachine.Event2
import app.lifecycle.state2.LifecycleMachine.State2
import app.cache.handler.StateMachine

internal class ReleaseFromRunning(
    private val builder: StateMachine.MachineBuilder<State2, Event2, Callback2>.StateBuilder<State2.RunningState>
) : (State2.RunningState, Event2.ReleaseEvent) -> StateMachine.Graph.StateDefinition.TransitionResult<State2, Callback2> {
    override fun invoke(
        current: State2.RunningState,
        event: Event2.ReleaseEvent
    ): StateMachine.Graph.StateDefinition.TransitionResult<State2, Callback2> {
        return with(builder) {
            // OnReleaseCallback is an object, so every release edge hands the dispatcher the same
            // instance.
            current.transitionTo(
                state = State2.ReleasedState,
                callback = OnReleaseCallback
            )
        }
    }
}
