/*
 * Drives one task through a one-shot lifecycle: a StartEvent moves IdleState to RunningState and
 * calls the task's process, and a FinishEvent moves RunningState to DoneState and hands the result
 * to the listener. Events arriving in any other state match no transition and fall into the empty
 * Disallowed branch. currentTask and listener must be assigned before the first event.
 * ThreadSwitchingListener lets those callbacks reach their delegate on the main thread.
 */
package app.task.dispatch

import app.cache.handler.MainThreadRunner
import app.cache.handler.Result
import app.cache.handler.StateMachine

internal class TaskStateMachine<INPUT, OUTPUT, T : TaskContract.Task<INPUT, OUTPUT>> {
    sealed class TaskState {
        /**
         * No transition leads into CancelledState; cancel instead sends a FinishEvent, which ends
         * in DoneState with a failure.
         */
        class CancelledState : TaskState()
        object IdleState : TaskState()
        object RunningState : TaskState()
        object DoneState : TaskState()
    }

    sealed class TaskEvent(val message: String) {
        class StartEvent(val payload: Any?) : TaskEvent("Start")
        class FinishEvent(val result: Result<*, Exception>) : TaskEvent("Finish")
    }

    sealed class Notification2(val name: String) {
        object FinishNotification : Notification2("OnFinished")
        object StartNotification : Notification2("OnStart")
    }

    private var startTime: Long = 0
    /**
     * Both are read on every transition callback, and reading either before assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var currentTask: T
    internal lateinit var listener: TaskContract.TaskStateListener<OUTPUT, T>

    val machine: StateMachine<TaskState, TaskEvent, Notification2>

    init {
        val builder = StateMachine.MachineBuilder<TaskState, TaskEvent, Notification2>()
        builder.setInitialState(TaskState.IdleState)
        builder.state(StateMachine.StateKey(TaskState.IdleState::class.java)) {
            on(
                eventType = TaskEvent.StartEvent::class.java,
                onEvent = { state, event ->
                    StateMachine.Graph.StateDefinition.TransitionResult(
                        newState = TaskState.RunningState,
                        notification = Notification2.StartNotification
                    )
                }
            )

        }
        builder.state(StateMachine.StateKey(TaskState.RunningState::class.java)) {
            on(
                eventType = TaskEvent.FinishEvent::class.java,
                onEvent = { state, event ->
                    StateMachine.Graph.StateDefinition.TransitionResult(
                        newState = TaskState.DoneState,
                        notification = Notification2.FinishNotification
                    )
                }
            )

        }
        // DoneState defines no events, so after one finish a later StartEvent or FinishEvent
        // matches no transition and each task runs once.
        builder.state(StateMachine.StateKey(TaskState.DoneState::class.java)) {

        }

        builder.state(StateMachine.StateKey(TaskState.CancelledState::class.java)) {

        }

        builder.onStateChange {
            when (it) {
                is StateMachine.StateChange.Transitioned -> {
                    // The callback field carries the notification named in the transition result,
                    // and that notification selects the branch.
                    when (val notification = it.callback) {


                        Notification2.StartNotification -> {
                            startTime = System.currentTimeMillis()

                            val startEvent = it.event as TaskEvent.StartEvent
                            // The cast is unchecked because INPUT is erased, so a mismatched
                            // payload fails only where the task uses it.
                            val payload = startEvent.payload as INPUT
                            listener.onStarted(currentTask)
                            // process runs inside this callback, so execute runs on whatever
                            // thread handled the StartEvent.
                            currentTask.process(payload)
                        }
                        Notification2.FinishNotification -> {
                            val finishTime = System.currentTimeMillis()
                            val finishEvent = it.event as TaskEvent.FinishEvent
                            val result = finishEvent.result as Result<OUTPUT, Exception>
                            // Only the RunningState transition reaches here, so a result is
                            // reported at most once per task.
                            listener.onResult(currentTask, result)

                        }
                        else -> {
                        }
                    }
                }
                is StateMachine.StateChange.Disallowed -> {
                }
            }
        }
        machine = builder.build()

    }
    /**
     * Wraps a listener so that each callback is posted through MainThreadRunner instead of running
     * on the calling thread.
     */
    class ThreadSwitchingListener<INPUT, OUTPUT, T : TaskContract.Task<INPUT, OUTPUT>>(private val delegate: TaskContract.TaskStateListener<OUTPUT, T>) :
        TaskContract.TaskStateListener<OUTPUT, T> {

        override fun onResult(task: T, result: Result<OUTPUT, Exception>) =
            MainThreadRunner.runOnMainThread(
                Runnable {
                    delegate.onResult(task, result)
                }

            )


        override fun onStarted(task: T) {

            MainThreadRunner.runOnMainThread(
                Runnable {
                    delegate.onStarted(task)
                }
            )
        }

        override fun onCancelled(task: T) {
            MainThreadRunner.runOnMainThread(
                Runnable {
                    delegate.onCancelled(task)
                }

            )
        }
    }
}
