/*
 * Registers the only outgoing edge of the Idle state: an InitEvent received while idle is handled
 * by ToInitializedTransition, which moves the machine to InitializedState.
 */
package app.lifecycle.state2

import app.lifecycle.state2.LifecycleMachine.Callback2
import app.lifecycle.state2.LifecycleMachine.Event2
import app.lifecycle.state2.LifecycleMachine.State2
import app.cache.handler.StateMachine

internal object InitRegistration : (StateMachine.MachineBuilder<State2, Event2, Callback2>.StateBuilder<State2.IdleState>) -> Unit {
    override fun invoke(builder: StateMachine.MachineBuilder<State2, Event2, Callback2>.StateBuilder<State2.IdleState>) {
        builder.addTransition<Event2.InitEvent>(ToInitializedTransition(builder))
    }
}
