/*
 * Prints any error's stack trace, then passes it to TaskStatusReporter; loadTaskConfig uses the
 * shared instance.
 */
package app.live.award.dialog

import io.reactivex.functions.Consumer

class ErrorReportConsumer<T>: Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
        TaskStatusReporter.instance.reportTaskStatus(error)
    }

    companion object {
        val instance = ErrorReportConsumer<Throwable>()
    }
}
