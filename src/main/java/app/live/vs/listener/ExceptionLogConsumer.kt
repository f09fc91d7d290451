/*
 * Error handler that prints the stack trace of a non-null Throwable.
 */
package app.live.vs.listener

import io.reactivex.functions.Consumer

object ExceptionLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        t?.printStackTrace()
    }
}
