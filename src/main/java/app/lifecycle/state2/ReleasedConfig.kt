/*
 * Gives ReleasedState an empty configuration. What happens to events that arrive after release
 * depends on StateMachine, not on this file.
 */
package app.lifecycle.state2

import app.lifecycle.state2.LifecycleMachine.Callback2
import app.lifecycle.state2.LifecycleMachine.Event2
import app.lifecycle.state2.LifecycleMachine.State2
import app.cache.handler.StateMachine

internal object ReleasedConfig : (StateMachine.MachineBuilder<State2, Event2, Callback2>.StateBuilder<State2.ReleasedState>) -> Unit {
    override fun invoke(builder: StateMachine.MachineBuilder<State2, Event2, Callback2>.StateBuilder<State2.ReleasedState>) {
        // no transitions leave the released state
    }
}
