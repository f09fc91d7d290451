/*
 * An error consumer that swallows every Throwable, null included, without logging. One shared
 * INSTANCE suffices.
 */
package app.live.vs.listener

import io.reactivex.functions.Consumer

class IgnoreErrorConsumerB<T> : Consumer<Throwable?> {

    override fun accept(throwable: Throwable?) {}

    companion object {
        @JvmField
        public val INSTANCE: IgnoreErrorConsumerB<*> = IgnoreErrorConsumerB<Throwable>()
    }
}
