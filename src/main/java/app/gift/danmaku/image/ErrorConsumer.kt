/*
 * Error consumer that swallows every throwable it receives, without logging.
 */
package app.gift.danmaku.image

import io.reactivex.functions.Consumer

internal object ErrorConsumer : Consumer<Throwable?> {
    override fun accept(t: Throwable?) {
    }
}
