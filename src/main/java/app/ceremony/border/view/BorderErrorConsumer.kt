package app.ceremony.border.view

import io.reactivex.functions.Consumer

/**
 * Error handler for border playback.
 */
internal object BorderErrorConsumer : Consumer<Throwable> {
    /**
     * Border timer errors are dropped, so playback simply ends without a report.
     */
    override fun accept(throwable: Throwable) {
        // no-op
    }
}
