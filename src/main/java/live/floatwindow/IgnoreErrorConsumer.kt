/*
 * Error consumer that discards every Throwable, including null, without logging.
 */
package live.floatwindow

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable?> {
    override fun accept(t: Throwable?) {
    }
}
