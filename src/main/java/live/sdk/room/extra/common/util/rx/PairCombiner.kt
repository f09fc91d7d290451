/*
 * Combines two Rx values into one Kotlin Pair, first value then second.
 */
package live.sdk.room.extra.common.util.rx

import io.reactivex.functions.BiFunction

class PairCombiner<A, B> : BiFunction<A, B, Pair<A, B>> {
    override fun apply(first: A & Any, second: B & Any): Pair<A, B> = Pair(first, second)
}
