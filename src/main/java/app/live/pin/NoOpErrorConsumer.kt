package app.live.pin

import io.reactivex.functions.Consumer

/**
 * Error consumer for the auto-dismiss request, so failures are not rethrown.
 */
internal object NoOpErrorConsumer : Consumer<Any> {
    override fun accept(it: Any) {
        // Errors of the auto-dismiss request are ignored
    }
}
