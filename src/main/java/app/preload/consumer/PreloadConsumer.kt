/*
 * Feeds preload tasks from a strategy-supplied queue to a preload scheduler, one poll at a time,
 * on a dedicated handler thread. start registers a completion listener and triggers a poll. Each
 * poll either hands a task to the scheduler or starts a retry loop that checks the queue every two
 * seconds while it stays empty. Each finished or skipped task triggers the next poll through
 * checkAction. shutdown stops the loop by setting a flag, unregistering the listener and clearing
 * the handler.
 */
package app.preload.consumer

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.SystemClock
import app.preload2.StrategyProvider
import app.video.preload.PreloadCallback
import app.video.preload.PreloadScheduler
import app.video.preload.PreloadTask
import app.video.preload.PreloadTaskQueue
import app.video.preload.PreloadWorker
import java.util.concurrent.atomic.AtomicBoolean

class PreloadConsumer : PreloadWorker, Handler.Callback {

    private val taskQueue: PreloadTaskQueue = StrategyProvider.getStrategy()

    private val preloader: PreloadScheduler by PreloadWorkerSelector()

    private val thread = HandlerThread("preload_consumer_thread").apply {
        start()
    }

    private val handler = Handler(thread.looper, this)

    private val scheduler = PollScheduler()

    private val shutdownFlag = AtomicBoolean(false)

    /**
     * Runs on whichever thread calls it. If a poll message is already pending it does nothing;
     * otherwise it drops any pending two-second retry and polls at once, so a task completion cuts
     * short the idle wait.
     */
    private val checkAction: () -> Unit = action@{
        if (shutdownFlag.get()) return@action
        if (handler.hasMessages(WHAT_NEXT_TASK, this@PreloadConsumer)) return@action
        handler.removeCallbacksAndMessages(null)
        scheduler.scheduleNow()
    }

    private val listener: PreloadCallback = TaskCompletionListener(checkAction)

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
        preloader.removeListener(listener)
        handler.removeCallbacksAndMessages(null)
    }

    override fun start() {
        shutdownFlag.set(false)
        preloader.addListener(listener)
        checkAction()
    }

    /**
     * Runs on the handler thread. Once a task is enqueued, no further poll happens until the
     * completion listener fires. A null poll starts the retry chain right away: with an empty
     * queue at time t, the checks run at t, t+2000, t+4000 and so on until a task appears.
     */
    private fun nextTask() {
        val task = taskQueue.poll()
        if (task != null) {
            preloader.enqueue(task)
        } else {
            scheduler.scheduleAt()
        }
    }

    inner class PollScheduler {

        fun scheduleNow() {
            handler.obtainMessage(WHAT_NEXT_TASK, this@PreloadConsumer).sendToTarget()
        }

        fun scheduleAt(time: Long = SystemClock.uptimeMillis()) {
            // The scheduler is the token, so this retry is not counted as a queued poll, and
            // removeCallbacksAndMessages(null) in checkAction and shutdown also drops it.
            handler.postAtTime({
                scheduleNext()
            }, this, time)
        }
    }

    // Polls again after a delay while the queue is empty, otherwise right away.
    private fun scheduleNext() {
        if (taskQueue.isEmpty()) {
            scheduler.scheduleAt(SystemClock.uptimeMillis() + POLL_DELAY)
        } else {
            scheduler.scheduleNow()
        }
    }

    companion object {

        private const val WHAT_NEXT_TASK = 0

        private const val POLL_DELAY = 2000L

        private val instance: PreloadConsumer by lazy { PreloadConsumer() }
    }

    /**
     * Treats finish and skip alike: either one is the signal to poll again.
     */
    class TaskCompletionListener(private val completeBlock: () -> Unit) : PreloadCallback {
        override fun onFinish(task: PreloadTask) {
            completeBlock()
        }

        override fun onSkip(task: PreloadTask) {
            completeBlock()
        }
    }
}
