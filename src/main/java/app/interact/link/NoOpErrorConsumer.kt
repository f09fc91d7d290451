/*
 * Swallows errors: the value is only cast to Throwable, so a non-null, non-Throwable argument
 * throws.
 */
package app.interact.link

import io.reactivex.functions.Consumer

object NoOpErrorConsumer : Consumer<Any?> {
    override fun accept(o: Any?) {
        val th: Throwable? = o as Throwable?
    }
}
