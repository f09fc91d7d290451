/*
 * Adapts a Kotlin lambda to an RxJava Consumer and discards whatever the lambda returns.
 */
package ui.layout.widget

import io.reactivex.functions.Consumer

class InvokeConsumer(private val callback: (Any) -> Any?) : Consumer<Any> {
    override fun accept(t: Any) {
        callback.invoke(t)
    }
}
