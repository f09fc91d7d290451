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

    @JvmStatic
    fun <T> getValue(holder: Holder<T>): T = holder.value

    /** The saved record that the holder keeps (e.g. an effect channel's config record). */
    @JvmStatic
    fun <T> configRecord(holder: Holder<T>): T = holder.value
}
