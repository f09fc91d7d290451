/*
 * Handles PauseEvent while Running. It moves the machine to PausedState and attaches an
 * OnPauseCallback that carries the event's resetCursor flag, so the value chosen by whoever fired
 * the pause reaches the dispatcher's log.
 */
package app.lifecycle.state2

import app.lifecycle.state2.LifecycleMachine.Callback2
import app.lifecycle.state2.LifecycleMachine.Callback2.OnPauseCallback
import app.lifecycle.state2.LifecycleMachine.Event2
import app.lifecycle.state2.LifecycleMachine.State2
import app.cache.handler.StateMachine

internal class PauseTransition(
    private val builder: StateMachine.MachineBuilder<State2, Event2, Callback2>.StateBuilder<State2.RunningState>
) : (State2.RunningState, Event2.PauseEvent) -> StateMachine.Graph.StateDefinition.TransitionResult<State2, Callback2> {
    override fun invoke(
        current: State2.RunningState,
        event: Event2.PauseEvent
    ): StateMachine.Graph.StateDefinition.TransitionResult<State2, Callback2> {
        return with(builder) {
            // transitionTo can only be reached inside the builder's scope, which is why the call
            // is wrapped in with(builder).
            current.transitionTo(
                state = State2.PausedState,
                callback = OnPauseCallback(event.resetCursor)
            )
        }
    }
}
