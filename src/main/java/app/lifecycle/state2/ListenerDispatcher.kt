/*
 * Turns state machine changes into calls on the owning LifecycleMachine's listener, logging each
 * one. The machine calls this object as a function; only Transitioned changes are acted on, and
 * their callback picks one listener method. Pause also reports a background change with its
 * resetCursor flag.
 */
package app.lifecycle.state2

import app.lifecycle.state2.LifecycleMachine.Callback2
import app.lifecycle.state2.LifecycleMachine.Callback2.OnInitCallback
import app.lifecycle.state2.LifecycleMachine.Callback2.OnPauseCallback
import app.lifecycle.state2.LifecycleMachine.Callback2.OnReleaseCallback
import app.lifecycle.state2.LifecycleMachine.Callback2.OnResumeCallback
import app.lifecycle.state2.LifecycleMachine.Callback2.OnStartCallback
import app.lifecycle.state2.LifecycleMachine.Event2
import app.lifecycle.state2.LifecycleMachine.State2
import app.cache.handler.StateMachine
import com.ss.ugc.live.sdk.message.interfaces.ILogger

/**
 * The listener is read from owner on every dispatch, so replacing it on the owner takes effect at
 * the next transition.
 */
internal class ListenerDispatcher(
    private val owner: LifecycleMachine,
    private val logger: ILogger
) : (StateMachine.StateChange<State2, Event2, Callback2>) -> Unit {
    override fun invoke(
        change: StateMachine.StateChange<State2, Event2, Callback2>
    ) {
        // only completed transitions carry a callback for the listener
        val stateChange = change as? StateMachine.StateChange.Transitioned
        if (stateChange != null) {
            // Init, start, resume and release are matched by equality, while pause is matched by
            // type because it carries data.
            when (stateChange.callback) {
                OnInitCallback -> {
                    logger.logInfo("onInit")
                    owner.listener.onInit()
                }
                OnStartCallback -> {
                    logger.logInfo("onStart")
                    owner.listener.onStart()
                }
                is OnPauseCallback -> {
                    val resetCursor = stateChange.callback.resetCursor
                    logger.logInfo("onPause, resetCursor: $resetCursor")
                    owner.listener.onPause()
                    // Runs after onPause, so the listener sees the pause before the background
                    // change.
                    owner.listener.onBackgroundChanged(resetCursor)
                }
                OnResumeCallback -> {
                    logger.logInfo("onResume")
                    owner.listener.onResume()
                }
                OnReleaseCallback -> {
                    logger.logInfo("onRelease")
                    owner.listener.onRelease()
                }
                else -> Unit
            }
        }
    }
}
