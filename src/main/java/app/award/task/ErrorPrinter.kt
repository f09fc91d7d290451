/*
 * Stateless error handler that prints each received throwable's stack trace, shared through one
 * instance.
 */
package app.award.task

import io.reactivex.functions.Consumer

class ErrorPrinter private constructor() : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

    companion object {
        val instance = ErrorPrinter()
    }
}
