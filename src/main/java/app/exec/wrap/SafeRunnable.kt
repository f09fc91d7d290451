package app.exec.wrap

import app.error.ErrorReporter

// Runs the wrapped task and reports exceptions instead of letting them reach the pool thread.
internal class SafeRunnable(
    private val realRunnable: Runnable
): Runnable {
    /**
     * Only Exception is caught, so an Error thrown by the task still propagates to the pool
     * thread.
     */
    override fun run() {
        try {
            realRunnable.run()
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
