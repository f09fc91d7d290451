/*
 * Adapts a no-argument lambda to Runnable, reporting any Exception it throws instead of
 * propagating it.
 */
package app.exec.task

import app.error.ErrorReporter

internal class FunctionRunnable(
    private val block: () -> Unit
): Runnable {
    override fun run() {
        try {
            block.invoke()
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
