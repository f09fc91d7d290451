/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer, discarding its result.
 */
package gift.multiplayer

import io.reactivex.functions.Consumer

class FunctionConsumer(val function: Function1<Any?, Any>) : Consumer<Any> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
