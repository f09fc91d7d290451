package app.live.cyvalia

import app.live.stats.TaggedLogger
import io.reactivex.functions.Consumer

/**
 * Logs each error; the error goes no further.
 */
class ErrorConsumer(private val reporter: TaggedLogger) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        reporter.error(t)
    }
}
