package app.ref.timer

/**
 * Expiry monitor that drains expired entries of its queue on a daemon thread.
 * @param onItemExpired Handler given to the expiry thread.
 */
class ExpiryMonitor<T>(onItemExpired: (T) -> Unit) {

    /**
     * Daemon thread, so it never keeps the process alive.
     */
    class ExpiryThread<T>(
        private val queue: ExpiringQueue<T>,
        private val onExpired: (T) -> Unit
    ) : Thread() {

        init {
            isDaemon = true
        }

        override fun run() {
            super.run()

            // Exits at once if interrupted before the loop starts.
            if (isInterrupted) {
                return
            }

            while (true) {
                val e: ExpiringQueue.Entry<T> = try {
                    queue.queue.take()
                } catch (ie: InterruptedException) {
                    // Restores the interrupt status before the thread ends.
                    interrupt()
                    return
                }
                // Marks the entry expired; onExpired is not called here.
                queue.pending.remove(e)
            }
        }


    }

    val queue = ExpiringQueue<T>()

    val expiryThread: ExpiryThread<T>

    init {
        expiryThread = ExpiryThread(queue, onItemExpired)
        // The thread starts as soon as the monitor is constructed.
        expiryThread.start()
    }

}
