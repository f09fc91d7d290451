/*
 * Adapts a Kotlin callback to an RxJava Consumer, passing each value through unchanged.
 */
package app.ktv.conflict

import io.reactivex.functions.Consumer

class InvokeConsumer(val callback: (Any?) -> Unit) : Consumer<Any> {

    override fun accept(t: Any?) {

        callback(t)
    }
}
