/*
 * Accepts any value, such as an error, and discards it without action.
 */
package app.live.fans.widget

import io.reactivex.functions.Consumer

/**
 * Ignore errors.
 */
object ErrorIgnoringConsumer : Consumer<Any> {
    override fun accept(t: Any?) {
    }
}
