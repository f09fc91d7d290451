/*
 * Error handler that discards every Throwable without logging or reverting.
 */
package app.live.interact.scene

import io.reactivex.functions.Consumer

object ErrorIgnoringConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {

    }
}
