/*
 * Runs tasks on the executor strictly one at a time, in the order they were queued. execute posts
 * a TaskExecution to the main thread. There it points the task's state machine at a per-run
 * ResultListener, wraps a start event in a TaskRunnable and hands it to enqueueAndRunNext. Under
 * the lock, that method submits the head of the queue only while current is empty. When a result
 * arrives, the listener forwards it to the weakly held handler, clears current and calls
 * enqueueAndRunNext again so the next queued runnable starts.
 */
package app.task.dispatch

import app.cache.handler.MainThreadRunner
import app.cache.handler.Result
import app.cache.handler.TaskResult
import app.cache.handler.WeakResultListener
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

internal class TaskExecutor constructor(private val executor: ExecutorService) {
    private val lock = ReentrantLock()
    /**
     * Holds the runnable that has been submitted and has not yet reported a result; null means the
     * next queued runnable may start.
     */
    val current = AtomicReference<TaskRunnable?>()
    /**
     * Runnables waiting for current to become free, polled in FIFO order.
     */
    val queue = ConcurrentLinkedQueue<TaskRunnable>()

    fun <INPUT, OUTPUT> execute(
        task: TaskBase<INPUT, OUTPUT>,
        input: INPUT,
        resultHandler: WeakResultListener
    ) {

        // Setup of the state machine and queueing happens on the main thread, not on the caller's
        // thread.
        MainThreadRunner.runOnMainThread(
            TaskExecution(
                task = task,
                input = input,
                resultHandler = resultHandler
            )
        )

    }

    class TaskRunnable(
        val task: TaskBase<*, *>,
        private val body: Runnable,
    ) : Runnable {
        /**
         * Set by enqueueAndRunNext right after submission, so it stays null while the runnable is
         * only queued.
         */
        var future: Future<*>? = null

        override fun run() {
            body.run()
        }
    }

    private inner class TaskExecution<INPUT, OUTPUT>(
        val task: TaskBase<INPUT, OUTPUT>,
        val resultHandler: WeakResultListener,
        val input: INPUT,
    ) : Runnable {
        override fun run() {
            val thisTask = this.task
            // A new listener per execution, so each result is routed to the resultHandler captured
            // for this run.
            val resultListener = ResultListener()
            thisTask.stateMachine.currentTask = thisTask
            thisTask.stateMachine.listener =
                TaskStateMachine.ThreadSwitchingListener(
                    resultListener
                )
            thisTask.stateMachine.listener.onCancelled(thisTask)
            val runnable = TaskRunnable(
                thisTask, StartEventRunnable()
            )
            // Queues the start runnable; it is submitted at once only if no other task is current.
            TaskExecutor.enqueueAndRunNext(this@TaskExecutor, runnable)

        }

        private inner class ResultListener :
            TaskContract.TaskStateListener<OUTPUT, TaskBase<INPUT, OUTPUT>> {
            override fun onResult(task: TaskBase<INPUT, OUTPUT>, result: Result<OUTPUT, Exception>) {
                val thisTask = task

                val whatResult = TaskResult(thisTask.taskId, result)
                // The handler is held weakly; if it is gone, the result is dropped but the queue
                // still advances.
                val resultHandler = resultHandler.listener.get()
                resultHandler?.let {

                    it.onResult(whatResult)
                }

                // Clearing current before the next call is what lets a queued runnable start;
                // otherwise the queue would stall behind a finished task.
                this@TaskExecutor.current.getAndSet(null)
                TaskExecutor.enqueueAndRunNext(this@TaskExecutor, null)
            }

            override fun onStarted(task: TaskBase<INPUT, OUTPUT>) {
                val thisTask = task

            }

            override fun onCancelled(task: TaskBase<INPUT, OUTPUT>) {
                val thisTask = task

            }


        }

        private inner class StartEventRunnable :
            Runnable {
            override fun run() {
                // Runs on the executor thread and passes the stored input to the state machine as
                // a start event.
                task.stateMachine.machine.handle(
                    TaskStateMachine.TaskEvent.StartEvent(
                        input
                    )
                )
            }
        }

    }

    companion object {
        // Queues the given runnable (if any), then, if no task is current, submits the next queued
        // one to the executor.
        // If submission fails, the offered task is cancelled.
        private fun enqueueAndRunNext(
            taskExecutor: TaskExecutor,
            runnable: TaskRunnable?
        ) {
            taskExecutor.lock.lock()
            try {
                if (runnable != null) {
                    taskExecutor.queue.offer(runnable)
                }
                // For example, if A is current and B is queued when C is offered, C is appended
                // behind B and nothing is submitted.
                val next: TaskRunnable? =
                    if (taskExecutor.current.get() == null) taskExecutor.queue.poll() else null
                if (next != null) {
                    taskExecutor.current.getAndSet(next)
                    next.future = taskExecutor.executor.submit(next)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Resetting current lets later calls submit again after a rejected submission.
                taskExecutor.current.set(null)
                runnable?.task?.cancel()
            } finally {
                taskExecutor.lock.unlock()
            }
        }
    }
}
