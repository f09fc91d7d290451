/*
 * Configures RunningState. PauseEvent moves to PausedState through PauseTransition, which keeps
 * the event's resetCursor flag, and ReleaseEvent moves to ReleasedState through
 * ReleaseFromRunning. StartEvent or ResumeEvent while running has no edge here.
 */
package app.lifecycle.state2

import app.lifecycle.state2.LifecycleMachine.Callback2
import app.lifecycle.state2.LifecycleMachine.Event2
import app.lifecycle.state2.LifecycleMachine.State2
import app.cache.handler.StateMachine

internal object RunningConfig : (StateMachine.MachineBuilder<State2, Event2, Callback2>.StateBuilder<State2.RunningState>) -> Unit {
    override fun invoke(builder: StateMachine.MachineBuilder<State2, Event2, Callback2>.StateBuilder<State2.RunningState>) {
        builder.addTransition<Event2.PauseEvent>(
            PauseTransition(builder)
        )
        builder.addTransition<Event2.ReleaseEvent>(
            ReleaseFromRunning(builder)
        )
    }
}
