/*
 * Error handler for the background bitmap load; on any error the panel background stays unchanged.
 */
package gift.vs.dialog

import io.reactivex.functions.Consumer

object ErrorIgnoringConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
    }
}
