/*
 * An error consumer that swallows every Throwable, null included, without logging. One shared
 * INSTANCE suffices.
 */
package app.live.vs.listener

import io.reactivex.functions.Consumer

class IgnoreErrorConsumer<T> : Consumer<Throwable?> {

    override fun accept(throwable: Throwable?) {}

    companion object {
        @JvmField
        public val INSTANCE: IgnoreErrorConsumer<*> = IgnoreErrorConsumer<Throwable>()
    }
}
