/*
 * An RxJava predicate that returns its Boolean input unchanged, so a filter keeps only true
 * values; INSTANCE is one shared object.
 */
package linkcheck.permission

import io.reactivex.functions.Predicate

class BooleanPredicate<T> : Predicate<Boolean> {

    companion object {
        @JvmField
        val INSTANCE: BooleanPredicate<Any> = BooleanPredicate()
    }

    override fun test(value: Boolean): Boolean {
        return value
    }
}
