/*
 * Wraps a Kotlin function as an RxJava Consumer, passing each item to it.
 */
package app.ktv.room.dialog.main.listener

import io.reactivex.functions.Consumer

class RxConsumerAdapter<T>(
    private val function: (T) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        function(t)
    }
}
