package app.gift.tray

import io.reactivex.functions.Consumer

/**
 * Error consumer for streams whose failures must not crash the subscriber.
 */
object ErrorSink : Consumer<Throwable> {
    // The error is ignored.
    override fun accept(throwable: Throwable) {
    }
}
