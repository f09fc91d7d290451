/*
 * Handles ResumeEvent in PausedState by returning the machine to RunningState with
 * OnResumeCallback. After this, isRunning is true again and the dispatcher calls onResume. Running
 * and Paused can alternate any number of times before release.
 */
package app.lifecycle.state2

import app.lifecycle.state2.LifecycleMachine.Callback2
import app.lifecycle.state2.LifecycleMachine.Callback2.OnResumeCallback
import app.lifecycle.state2.LifecycleMachine.Event2
import app.lifecycle.state2.LifecycleMachine.State2
import app.cache.handler.StateMachine

internal class ResumeTransition(
    private val builder: StateMachine.MachineBuilder<State2, Event2, Callback2>.StateBuilder<State2.PausedState>
) :
    (State2.PausedState, Event2.ResumeEvent) -> StateMachine.Graph.StateDefinition.TransitionResult<State2, Callback2> {
    override fun invoke(
        current: State2.PausedState,
        event: Event2.ResumeEvent
    ): StateMachine.Graph.StateDefinition.TransitionResult<State2, Callback2> {
        return with(builder) {
            // No cursor flag is carried back here; only the pause edge has one.
            current.transitionTo(
                state = State2.RunningState,
                callback = OnResumeCallback
            )
        }
    }
}
