/*
 * Adapts a Kotlin lambda to an RxJava Consumer, passing each value, null included, straight
 * through.
 */
package app.live.interaction

import io.reactivex.functions.Consumer

class FunctionConsumer(private val callback: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(value: Any?) {
        callback.invoke(value)
    }
}
