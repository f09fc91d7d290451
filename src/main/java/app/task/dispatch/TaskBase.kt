/*
 * Holds a task's id and its own state machine, and turns both cancel and complete into a
 * FinishEvent on that machine.
 */
package app.task.dispatch

import app.cache.handler.Result

internal abstract class TaskBase<INPUT, OUTPUT>(val taskId: RequestKind) :
    TaskContract.Task<INPUT, OUTPUT> {

    val stateMachine =
        TaskStateMachine<INPUT, OUTPUT, TaskBase<INPUT, OUTPUT>>()

    /**
     * Only RunningState handles FinishEvent, so cancel has an effect only between start and
     * finish.
     */
    fun cancel() {
        val exception = Exception("Task cancel")
        val result = Result.Failure(exception)
        stateMachine.machine.handle(TaskStateMachine.TaskEvent.FinishEvent(result))
    }

    open fun complete(result: Result<OUTPUT, Exception>) {
        stateMachine.machine.handle(TaskStateMachine.TaskEvent.FinishEvent(result))
    }
}
