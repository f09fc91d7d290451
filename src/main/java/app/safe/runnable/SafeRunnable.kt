package app.safe.runnable

import app.monitor.util.ExceptionUtils

/**
 * Runs the wrapped runnable and reports any exception instead of letting it propagate.
 */
class SafeRunnable(private val realRunnable: Runnable) : Runnable {
    override fun run() {
        try {
            realRunnable.run()
        } catch (e: Exception) {
            // Only Exception is caught, so an Error thrown by the wrapped runnable still escapes
            // to the pool thread.
            ExceptionUtils.reportException(e)
        }
    }

}
