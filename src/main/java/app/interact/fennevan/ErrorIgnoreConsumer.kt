/*
 * Accepts an error value and only casts it to Throwable, doing nothing else.
 */
package app.interact.fennevan

import io.reactivex.functions.Consumer

/**
 * 忽略错误，不做任何处理
 */
internal object ErrorIgnoreConsumer : Consumer<Any?> {
    override fun accept(throwable: Any?) {
        throwable as Throwable?
    }
}
