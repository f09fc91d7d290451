/*
 * Wraps a Kotlin lambda as an RxJava Consumer, forwarding each value unchanged.
 */
package app.renberex.teamfight

import io.reactivex.functions.Consumer

/**
 * 回调函数
 */
class CallbackConsumer(private val callback: ((Any?) -> Unit)) : Consumer<Any?> {

    override fun accept(dataString: Any?) {
        callback.invoke(dataString)
    }

}
