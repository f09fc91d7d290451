/*
 * Sets up the transitions out of Stopped. The class is itself a function on Stopped's StateScope,
 * so it can stand wherever such a configuration lambda is expected.
 */
package app.live.player.k3

import app.common.util.StateMachine
import com.bytedance.android.livesdk.player.Event
import com.bytedance.android.livesdk.player.LivePlayerStateMachine
import com.bytedance.android.livesdk.player.State

/**
 * Stopped状态转换：
 * -> Preparing：Reset (a new pull restarts preparation)
 * -> Stopped / Released：Stop / Release
 */
class StoppedStateConfigurator(private val stateMachine: LivePlayerStateMachine) :
    (StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State.Stopped>) -> Unit {
    override fun invoke(scope: StateMachine.StoreBuilder<State, Event, PlayerState>.StateScope<State.Stopped>) {
        // Running inside with(stateMachine) brings the machine's own extensions onReset and
        // onStopAndRelease into scope for the scope receiver below.
        with(stateMachine) {
            scope.onReset()
            scope.onStopAndRelease()
        }
    }
}
