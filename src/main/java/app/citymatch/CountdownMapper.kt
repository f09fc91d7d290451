/*
 * Turns the interval's tick index into seconds left by subtracting it from the shared start value.
 */
package app.citymatch

import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class CountdownMapper(val remaining: Ref.LongRef) : Function<Long, Long> {
    override fun apply(n: Long): Long {
        return remaining.element - n
    }
}
