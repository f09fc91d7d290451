/*
 * Accepts any Throwable and discards it without doing anything.
 */
package app.live.fans.widget

import io.reactivex.functions.Consumer

object NoopErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
