/*
 * Pulls preload tasks from a strategy-supplied queue and hands them to a preload scheduler on a
 * dedicated handler thread, waking on two signals instead of a timed retry. start registers a push
 * listener on the queue and a completion listener on the scheduler, then polls. A completed or
 * skipped task triggers the next poll. A pushed task triggers one only while no poll is pending
 * and the worker is not busy. When a poll finds the queue empty, the busy flag is cleared and the
 * loop stops until the next push; shutdown unregisters both listeners and clears pending messages.
 */
package app.preload.consumer

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.SystemClock
import app.preload.queue.PreloadListener
import app.preload2.StrategyProvider
import app.video.preload.PreloadCallback
import app.video.preload.PreloadScheduler
import app.video.preload.PreloadTask
import app.video.preload.PreloadTaskQueue
import app.video.preload.PreloadWorker
import java.util.concurrent.atomic.AtomicBoolean

class PreloadConsumerV2 : PreloadWorker, Handler.Callback {

    private val taskQueue: PreloadTaskQueue = StrategyProvider.getStrategy()
    private val preloader: PreloadScheduler by PreloadWorkerSelector()
    private val thread = HandlerThread("preload_consumer_thread_v2").apply {
        start()
    }
    private val handler = Handler(thread.looper, this)
    private val scheduler = PollSchedulerV2()
    private val shutdownFlag = AtomicBoolean(false)
    /** Set once a polled task is handed to the worker and cleared when the queue runs dry; while set, pushed tasks don't trigger a poll. */
    private val workerBusy = AtomicBoolean(false)
    private val checkAction: () -> Unit = action@{
        if (shutdownFlag.get()) return@action
        if (handler.hasMessages(WHAT_NEXT_TASK, this@PreloadConsumerV2)) return@action
        scheduler.scheduleNow()
    }
    /**
     * Pushes are ignored while the worker is busy, because the completion of the running task will
     * trigger the next poll anyway.
     */
    private val taskPushAction: (PreloadTask) -> Unit = { task ->
        if (!shutdownFlag.get()) {
            if (!handler.hasMessages(WHAT_NEXT_TASK, this@PreloadConsumerV2) && !workerBusy.get()) {
                scheduler.scheduleNow()
            }
        }
    }
    private val listener: PreloadCallback = TaskCompletionListenerV2(checkAction)
    private val pushListener: PreloadListener = TaskPushListener(taskPushAction)

    override fun cancelByKey(key: String) {
        preloader.cancel(key)
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != WHAT_NEXT_TASK) return false
        nextTask()
        return true
    }

    override fun shutdown() {
        shutdownFlag.set(true)
        // Cleared here and in start, so that a restart does not inherit a busy state that would
        // block push-triggered polls.
        workerBusy.set(false)
        taskQueue.removeListener(pushListener)
        preloader.removeListener(listener)
        handler.removeCallbacksAndMessages(null)
    }

    override fun start() {
        shutdownFlag.set(false)
        workerBusy.set(false)
        taskQueue.addListener(pushListener)
        preloader.addListener(listener)
        checkAction()
    }

    /**
     * A null poll goes through scheduleAt, which with its default time posts scheduleNext to run
     * at once rather than after a delay.
     */
    private fun nextTask() {
        val task = taskQueue.poll()
        if (task != null) {
            workerBusy.set(true)
            preloader.enqueue(task)
        } else {
            scheduler.scheduleAt()
        }
    }

    inner class PollSchedulerV2 {

        fun scheduleNow() {
            handler.obtainMessage(WHAT_NEXT_TASK, this@PreloadConsumerV2).sendToTarget()
        }

        fun scheduleAt(time: Long = SystemClock.uptimeMillis()) {
            handler.postAtTime({
                scheduleNext()
            }, this@PreloadConsumerV2, time)
        }
    }

    // Clears the busy flag once the queue is drained, otherwise polls the next task.
    private fun scheduleNext() {
        if (taskQueue.isEmpty()) {
            workerBusy.set(false)
            // The queue is checked again after the flag is cleared. A push that landed between the
            // first check and the clear was ignored as busy, so without this recheck its task
            // would wait for the next push.
            if (!taskQueue.isEmpty() && !handler.hasMessages(WHAT_NEXT_TASK, this@PreloadConsumerV2)) {
                scheduler.scheduleNow()
            }
        } else {
            scheduler.scheduleNow()
        }
    }

    class TaskCompletionListenerV2(private val completeBlock: () -> Unit) : PreloadCallback {
        override fun onFinish(task: PreloadTask) {
            completeBlock()
        }

        override fun onSkip(task: PreloadTask) {
            completeBlock()
        }
    }

    class TaskPushListener(private val onPushedBlock: (PreloadTask) -> Unit) : PreloadListener {

        override fun onPreloadTask(preloadTask: PreloadTask) {
            onPushedBlock(preloadTask)
        }
    }

    companion object {
        private const val WHAT_NEXT_TASK = 0

        private val instance: PreloadConsumerV2 by lazy { PreloadConsumerV2() }
    }
}
