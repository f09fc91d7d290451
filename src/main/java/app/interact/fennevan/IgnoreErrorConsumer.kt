/*
 * Swallows every Throwable, so it can serve as an RxJava error callback that ignores failures.
 */
package app.interact.fennevan

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
