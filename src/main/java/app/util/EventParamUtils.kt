package app.util

import app.live.analytics2.DataFilter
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

    /** The value held under [key] by a log-parameter filter; "" when there is no filter or no value. */
    @JvmStatic
    fun getParam(key: String, filter: DataFilter<*>?): String = filter?.getParams()?.get(key) ?: ""
}
