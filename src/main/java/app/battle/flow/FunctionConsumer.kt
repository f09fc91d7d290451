/*
 * Adapts a one-argument Kotlin function into an Rx Consumer that forwards every emitted item.
 */
package app.battle.flow

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: Function1<Any, Unit>) : Consumer<Any> {
    override fun accept(response: Any) {
        function.invoke(response)
    }
}
