/*
 * Contract that lets a dispatcher query a consumer's state, hand it a message, and reset it.
 */
package app.live.gift.consume

interface MessageConsumer<T> {
    fun isIdle(): Boolean
    fun canConsume(message: T): Boolean
    fun consume(message: T): Boolean
    fun forceIdle()
}
