/*
 * A zero-argument function that always returns null, shared through INSTANCE.
 */
package app.live.vs.episode.observers

import kotlin.jvm.internal.Lambda

class NullProvider : Lambda<Any?>(0), () -> Any? {

    companion object {
        @JvmField
        val INSTANCE = NullProvider()
    }

    override fun invoke(): Any? {
        return null
    }
}
