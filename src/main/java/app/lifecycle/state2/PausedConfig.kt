/*
 * Configures PausedState. ResumeEvent returns the machine to RunningState through
 * ResumeTransition, and ReleaseEvent ends it in ReleasedState through ReleaseFromPaused. A second
 * PauseEvent while paused has no edge here.
 */
package app.lifecycle.state2

import app.lifecycle.state2.LifecycleMachine.Callback2
import app.lifecycle.state2.LifecycleMachine.Event2
import app.lifecycle.state2.LifecycleMachine.State2
import app.cache.handler.StateMachine

internal object PausedConfig : (StateMachine.MachineBuilder<State2, Event2, Callback2>.StateBuilder<State2.PausedState>) -> Unit {
    override fun invoke(builder: StateMachine.MachineBuilder<State2, Event2, Callback2>.StateBuilder<State2.PausedState>) {
        builder.addTransition<Event2.ResumeEvent>(
            ResumeTransition(builder)
        )
        builder.addTransition<Event2.ReleaseEvent>(
            ReleaseFromPaused(builder)
        )
    }
}
