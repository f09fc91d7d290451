/*
 * Adapts a Kotlin function to an RxJava Consumer and drops its result.
 */
package app.interact.teamfight

import io.reactivex.functions.Consumer

class FunctionConsumer2(private val function: (Any) -> Any?) : Consumer<Any> {
    override fun accept(o: Any) {
        function.invoke(o)
    }
}
