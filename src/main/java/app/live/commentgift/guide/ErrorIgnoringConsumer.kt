/*
 * Rx error callback that discards every Throwable passed to it.
 */
package app.live.commentgift.guide

import io.reactivex.functions.Consumer

object ErrorIgnoringConsumer : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        // Errors are deliberately ignored.
    }
}
