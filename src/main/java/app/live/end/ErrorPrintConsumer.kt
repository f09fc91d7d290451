/*
 * Rx error handler that only prints each received throwable's stack trace.
 */
package app.live.end

import io.reactivex.functions.Consumer

object ErrorPrintConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
            t.printStackTrace()
    }
}
