/*
 * Receives request errors and discards them, so nothing is logged or rethrown.
 */
package app.vs.floatwindow

import io.reactivex.functions.Consumer

/**
 * 忽略请求错误
 */
object ErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
