/*
 * Error handler for the recharge-success event stream; it drops every error.
 */
package gift.vs.dialog

import io.reactivex.functions.Consumer

object DismissErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
    }
}
