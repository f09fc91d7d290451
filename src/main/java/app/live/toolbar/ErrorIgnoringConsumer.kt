/*
 * Takes any error passed to it and drops it without doing anything.
 */
package app.live.toolbar

import io.reactivex.functions.Consumer

internal object ErrorIgnoringConsumer : Consumer<Throwable?> {

    override fun accept(t: Throwable?) {
    }
}
