/*
 * Adapts a Kotlin function to an RxJava Consumer by invoking it for each item.
 */
package app.interact.teamfight

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val function: Function1<T, Unit>) : Consumer<T> {
    override fun accept(t: T) = function.invoke(t)
}
