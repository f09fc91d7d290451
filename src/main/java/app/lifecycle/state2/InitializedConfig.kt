/*
 * Configures InitializedState with two outgoing edges. StartEvent leads to RunningState through
 * StartTransition, and ReleaseEvent leads to ReleasedState through ReleaseFromInitialized; no
 * other event gets an edge here.
 */
package app.lifecycle.state2

import app.lifecycle.state2.LifecycleMachine.Callback2
import app.lifecycle.state2.LifecycleMachine.Event2
import app.lifecycle.state2.LifecycleMachine.State2
import app.cache.handler.StateMachine

internal object InitializedConfig : (StateMachine.MachineBuilder<State2, Event2, Callback2>.StateBuilder<State2.InitializedState>) -> Unit {
    override fun invoke(builder: StateMachine.MachineBuilder<State2, Event2, Callback2>.StateBuilder<State2.InitializedState>) {
        builder.addTransition<Event2.StartEvent>(
            StartTransition(builder)
        )
        builder.addTransition<Event2.ReleaseEvent>(
            ReleaseFromInitialized(builder)
        )
    }
}
