/*
 * Accepts each value, casts it to a nullable Throwable, then discards it.
 */
package app.chat.throttle

import io.reactivex.functions.Consumer

object ErrorIgnoringConsumer : Consumer<Any> {
    override fun accept(t: Any?) {
        val throwable = t as Throwable?
        
    }
}
