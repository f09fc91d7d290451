package app.ceremony.border.view

import io.reactivex.functions.Consumer

/**
 * Error consumer for RxJava error handling.
 */
internal object PrizeErrorConsumer : Consumer<Throwable> {
    /**
     * Timer errors are ignored, so the notice simply stays as it is.
     */
    override fun accept(throwable: Throwable): Unit = Unit
}
