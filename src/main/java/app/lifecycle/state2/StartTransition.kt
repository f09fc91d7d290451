/*
 * Handles StartEvent in InitializedState by moving to RunningState with OnStartCallback. Apart
 * from resume from Paused, this is the only edge into Running, and it is the point where isRunning
 * first becomes true.
 */
package app.lifecycle.state2

import app.lifecycle.state2.LifecycleMachine.Callback2
import app.lifecycle.state2.LifecycleMachine.Callback2.OnStartCallback
import app.lifecycle.state2.LifecycleMachine.Event2
import app.lifecycle.state2.LifecycleMachine.State2
import app.cache.handler.StateMachine

internal class StartTransition(
    private val builder: StateMachine.MachineBuilder<State2, Event2, Callback2>.StateBuilder<State2.InitializedState>
) : (State2.InitializedState, Event2.StartEvent) -> StateMachine.Graph.StateDefinition.TransitionResult<State2, Callback2> {
    override fun invoke(
        current: State2.InitializedState,
        event: Event2.StartEvent
    ): StateMachine.Graph.StateDefinition.TransitionResult<State2, Callback2> {
        return with(builder) {
            // The arguments are named here, while ToInitializedTransition passes the same two
            // positionally.
            current.transitionTo(
                state = State2.RunningState,
                callback = OnStartCallback
            )
        }
    }
}
