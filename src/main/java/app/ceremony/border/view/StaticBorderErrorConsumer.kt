package app.ceremony.border.view

import io.reactivex.functions.Consumer

/**
 * Error consumer that ignores the error.
 */
internal object StaticBorderErrorConsumer : Consumer<Throwable> {
    /**
     * Errors are ignored here.
     */
    override fun accept(throwable: Throwable) {
        // no op
    }
}
