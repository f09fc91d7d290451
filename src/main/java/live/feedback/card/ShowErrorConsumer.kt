/*
 * Error handler for the card-show request; its accept discards each throwable.
 */
package live.feedback.card

import io.reactivex.functions.Consumer

object ShowErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
    }
}
