package app.ref.timer

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * [Dispatcher] whose timers run tasks on executors from an [ExecutorServiceStrategy].
 * @property strategy [ExecutorServiceStrategy]
 */
class ExecutorDispatcher(private val strategy: ExecutorServiceStrategy) : Dispatcher {

    /**
     * Each timer gets its own executor from the strategy.
     */
    override fun createTimer(): Dispatcher.Timer {
        return ScheduledTimer(strategy)
    }

    /** Multi-threaded safe timer implementation */
    private class ScheduledTimer(private val strategy: ExecutorServiceStrategy) : Dispatcher.Timer {

        // Lock object for synchronized blocks
        private val lock = Any()

        // Volatile ensures visibility across threads
        @Volatile
        private var executor: ScheduledExecutorService? = strategy.get()

        /**
         * The null check outside the lock avoids locking after the executor is gone; the safe call
         * rechecks inside.
         */
        override fun schedule(delay: Long, task: () -> Unit) {
            if (executor != null) {
                synchronized(lock) {
                    // Wrapped in SafeRunnable so a thrown exception is printed rather than lost.
                    executor?.schedule(SafeRunnable(task), delay, TimeUnit.MILLISECONDS)
                }
            }
        }

        /**
         * Stops new tasks; tasks already scheduled still run by default shutdown policy.
         */
        override fun cancel() {
            synchronized(lock) {
                executor?.shutdown()
                executor = null
            }
        }
    }
}
