/*
 * Accepts any Throwable and does nothing, so errors are silently dropped.
 */
package ktv.room.search.callbacks

import io.reactivex.functions.Consumer

internal object ErrorIgnoreConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
    }
}
