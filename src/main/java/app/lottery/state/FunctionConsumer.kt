/*
 * Adapts a Kotlin function into an RxJava Consumer that forwards each accepted value.
 */
package app.lottery.state

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val action: (Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        action(t)
    }

}
