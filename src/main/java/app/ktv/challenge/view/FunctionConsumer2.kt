/*
 * Adapts a Kotlin function to an RxJava Consumer by passing each value to it.
 */
package app.ktv.challenge.view

import io.reactivex.functions.Consumer

class FunctionConsumer2<T>(private val action: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        action.invoke(t)
    }
}
