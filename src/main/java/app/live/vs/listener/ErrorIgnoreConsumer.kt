/*
 * Error handler that swallows every Throwable, so the error goes unreported.
 */
package app.live.vs.listener

import io.reactivex.functions.Consumer

object ErrorIgnoreConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // do nothing
    }
}
