/*
 * Lets an RxJava boolean filter pass only the values that are true.
 */
package app.recharge.exchange

import io.reactivex.functions.Predicate

class BooleanPredicate<T> : Predicate<Boolean> {

    override fun test(isOpen: Boolean): Boolean {
        return isOpen
    }

    companion object {
        val INSTANCE = BooleanPredicate<Any>()
    }
}
