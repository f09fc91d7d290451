package app.util

import app.ref.Holder

/**
 * Helpers for values held by reference.
 */
object EventParamUtils {
    /** Puts the value into the holder. */
    @JvmStatic
    fun <T> mutate(holder: Holder<T>, value: T) {
        holder.value = value
    }
}
