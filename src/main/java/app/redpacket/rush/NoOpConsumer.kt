/*
 * Consumer that ignores every value; instance is one shared copy typed for Any.
 */
package app.redpacket.rush

import io.reactivex.functions.Consumer

internal class NoOpConsumer<T : Any> : Consumer<T> {
    override fun accept(t: T) = Unit
    companion object {
        val instance = NoOpConsumer<Any>()
    }
}
