/*
 * Builds and owns a five-state lifecycle machine and reports whether it is running. Each state's
 * edges come from its config object, and each edge handler returns the next state together with a
 * callback. ListenerDispatcher turns those callbacks into calls on listener. The normal path is
 * Idle to Initialized to Running, with Running and Paused alternating; release is reachable from
 * Initialized, Running and Paused.
 */
package app.lifecycle.state2

import app.cache.handler.StateMachine
import com.ss.ugc.live.sdk.message.interfaces.ILogger

class LifecycleMachine(
    val listener: LifecycleListener,
    logger: ILogger
) : LifecycleController {

    val machine: StateMachine<State2, Event2, Callback2>

    init {
        val builder = StateMachine.builder<State2, Event2, Callback2> {
            setInitialState(State2.IdleState)
            addState<State2.IdleState>(InitRegistration)
            addState<State2.InitializedState>(InitializedConfig)
            addState<State2.RunningState>(RunningConfig)
            addState<State2.PausedState>(PausedConfig)
            addState<State2.ReleasedState>(ReleasedConfig)
            onStateChange(ListenerDispatcher(owner = this@LifecycleMachine, logger = logger))
        }
        machine = builder.build()
    }

    override fun isRunning(): Boolean {
        // States are objects, so this is true only while the machine is in RunningState; Paused,
        // Initialized and Released all count as not running.
        return machine.currentState() == State2.RunningState
    }

    sealed class State2 {
        /**
         * 空闲态，默认初始状态。
         */
        object IdleState : State2()

        object InitializedState : State2()

        object RunningState : State2()

        object PausedState : State2()

        object ReleasedState : State2()
    }

    sealed class Event2(val label: String) {
        object InitEvent : Event2("init")

        object StartEvent : Event2("start")

        /**
         * This is a class, not an object, so each pause carries its own resetCursor flag, and
         * handlers must match it with is rather than by equality.
         */
        class PauseEvent(val resetCursor: Boolean) : Event2("pause, reset cursor: $resetCursor")

        object ResumeEvent : Event2("resume")

        object ReleaseEvent : Event2("release")
    }

    sealed class Callback2(val label: String) {
        object OnInitCallback : Callback2("OnInit")

        object OnStartCallback : Callback2("OnStart")

        class OnPauseCallback(val resetCursor: Boolean) : Callback2("OnPause")

        object OnResumeCallback : Callback2("OnResume")

        object OnReleaseCallback : Callback2("OnRelease")
    }
}
