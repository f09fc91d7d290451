/*
 * Negates a boolean, for use as a mapping step in a stream.
 */
package lottery.control

import io.reactivex.functions.Function

object InvertBooleanFunction : Function<Boolean, Boolean> {
    override fun apply(t: Boolean): Boolean {
        return !t
    }
}
