/*
 * Rx predicate that passes an event only when it is Boolean true.
 */
package app.ktv.anchor.order

import io.reactivex.functions.Predicate

internal object BooleanPassFilter : Predicate<Any> {
    override fun test(t: Any): Boolean {
        return t as Boolean
    }
}
