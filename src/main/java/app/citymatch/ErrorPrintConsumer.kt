/*
 * Error handler that only prints the throwable's stack trace.
 */
package app.citymatch

import io.reactivex.functions.Consumer

object ErrorPrintConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
