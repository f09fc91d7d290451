/*
 * Lets through only lists that hold at least one element.
 */
package app.digg.subscriber

import io.reactivex.functions.Predicate

object NonEmptyListPredicate : Predicate<List<*>> {
    override fun test(t: List<*>): Boolean {
        return t.size > 0
    }
}
