/*
 * Returns the same fixed Long from get, cast unchecked to T.
 */
package app.message.http

import app.common.util.ValueProvider

class ConstantLongSupplier<T>(private val value: Long) : ValueProvider<T> {
    override fun get(): T {
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}
