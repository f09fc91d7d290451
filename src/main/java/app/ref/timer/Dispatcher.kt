package app.ref.timer

/**
 * Factory of [Dispatcher.Timer]s.
 */
interface Dispatcher {
    fun createTimer(): Timer

    /**
     * Schedules tasks after a delay in milliseconds, or cancels them.
     */
    interface Timer {

        /**
         * Delay is in milliseconds.
         */
        fun schedule(delay: Long, task: () -> Unit)

        fun cancel()

    }

}
