/*
 * Adapts a Kotlin function to an RxJava Consumer, calling it with each item.
 */
package app.ktv.conflict

class FunctionConsumer<T>(
    private val function: (T) -> Unit
) : io.reactivex.functions.Consumer<T> {



    override fun accept(t: T) {
        function(t)
    }
}
