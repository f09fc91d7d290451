package app.ktv.challenge3

import io.reactivex.functions.Consumer

/** Wraps a Kotlin function as an RxJava Consumer. */
class CallbackConsumer(private val callback: (Any) -> Any) : Consumer<Any> {
    /**
     * The callback's return value is discarded.
     */
    override fun accept(value: Any) {
        callback(value)
    }
}
