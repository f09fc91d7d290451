/*
 * Adapts a Kotlin lambda to an RxJava Consumer, forwarding each accepted value.
 */
package app.live.mvi.action

import io.reactivex.functions.Consumer

class LambdaConsumer(@JvmField val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function(t)
    }

}
