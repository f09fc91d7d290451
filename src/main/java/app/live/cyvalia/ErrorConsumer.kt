package app.live.cyvalia

import app.live.stats.TaggedLogger
import io.reactivex.functions.Consumer

/**
 * Logs each error with its string form; the error goes no further.
 */
class ErrorConsumer(private val reporter: TaggedLogger) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        reporter.error("error $t")
    }
}
