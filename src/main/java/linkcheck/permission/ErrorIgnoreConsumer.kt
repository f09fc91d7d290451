/*
 * Rx error handler that discards every throwable, null included.
 */
package linkcheck.permission

import io.reactivex.functions.Consumer

object ErrorIgnoreConsumer : Consumer<Throwable?> {
    override fun accept(t: Throwable?) {
    }
}
