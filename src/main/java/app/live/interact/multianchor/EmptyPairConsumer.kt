/*
 * Shared no-op Rx consumer that casts each item to a nullable FollowInfo2 and discards it.
 */
package app.live.interact.multianchor

import follow.state.FollowInfo2
import io.reactivex.functions.Consumer

class EmptyPairConsumer<T> : Consumer<T> {

    companion object {

        @JvmField val instance = EmptyPairConsumer<Any>()

    }

    override fun accept(t: T) {
        val followPair = t as FollowInfo2?
    }

}
