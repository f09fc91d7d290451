/*
 * Error handler for the send-gift request. It discards the error, so the gift switch keeps its
 * previous state.
 */
package app.live.interact.scene

import io.reactivex.functions.Consumer

object SendGiftErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
    }
}
