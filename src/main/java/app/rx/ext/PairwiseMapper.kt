/*
 * A stateful mapper that pairs each item with the previous one held in a shared ref, then stores
 * the current item there.
 */
package app.rx.ext

import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class PairwiseMapper<T>(private val previous: Ref.ObjectRef<T?>) : Function<T, Pair<T?, T>> {
    override fun apply(element: T & Any): Pair<T?, T> =
        previous.element
            .let { prevElement -> Pair(prevElement, element) }
            .also { previous.element = element }
}
