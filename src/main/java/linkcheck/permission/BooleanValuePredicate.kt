package linkcheck.permission

import io.reactivex.functions.Predicate

/**
 * Only true values pass; a non-Boolean value throws ClassCastException.
 */
internal object BooleanValuePredicate : Predicate<Any> {
    @Throws(Exception::class)
    override fun test(t: Any): Boolean {
        return t as Boolean
    }
}
