/*
 * An error consumer that swallows every Throwable, null included, without logging. One shared
 * INSTANCE suffices.
 */
package app.live.vs.listener

import io.reactivex.functions.Consumer

class IgnoreErrorConsumerC<T> : Consumer<Throwable?> {

    override fun accept(throwable: Throwable?) {}

    companion object {
        @JvmField
        public val INSTANCE: IgnoreErrorConsumerC<*> = IgnoreErrorConsumerC<Throwable>()
    }
}
