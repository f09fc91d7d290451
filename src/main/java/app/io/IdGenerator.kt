/*
 * Produces string ids by incrementing a shared counter that starts at zero.
 */
package app.io

import app.ref.atomic.AtomicLongRef

object IdGenerator {
    @JvmField
    val idCounter = AtomicLongRef(0L)

    @JvmStatic
    fun nextId(): String = idCounter.value.incrementAndGet().toString()
}
