/*
 * RxJava Consumer over nullable values that hands each accepted item to the callback.
 */
package app.ktv.conflict

import io.reactivex.functions.Consumer

class InvokeConsumer2(val callback: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(any: Any?) {

        callback(any)
    }
}
