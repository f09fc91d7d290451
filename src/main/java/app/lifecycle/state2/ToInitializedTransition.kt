/*
 * Handles InitEvent in IdleState, the initial state, by moving to InitializedState with
 * OnInitCallback, so the listener's onInit runs once the transition completes. Unlike the other
 * handlers, this class is public rather than internal.
 */
package app.lifecycle.state2

import app.lifecycle.state2.LifecycleMachine.Callback2
import app.lifecycle.state2.LifecycleMachine.Callback2.OnInitCallback
import app.lifecycle.state2.LifecycleMachine.Event2
import app.lifecycle.state2.LifecycleMachine.State2
import app.cache.handler.StateMachine

class ToInitializedTransition(
    private val builder: StateMachine.MachineBuilder<State2, Event2, Callback2>.StateBuilder<State2.IdleState>
) : (State2.IdleState, Event2.InitEvent) -> StateMachine.Graph.StateDefinition.TransitionResult<State2, Callback2> {
    override fun invoke(
        current: State2.IdleState,
        event: Event2.InitEvent
    ): StateMachine.Graph.StateDefinition.TransitionResult<State2, Callback2> {
        return with(builder) { current.transitionTo(State2.InitializedState, OnInitCallback) }
    }
}
