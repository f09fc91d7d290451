package app.digg.subscriber

import io.reactivex.functions.Consumer

/**
 * Swallows errors so a failing optional stream does not crash the subscriber.
 */
object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        // Errors are deliberately ignored
    }
}
