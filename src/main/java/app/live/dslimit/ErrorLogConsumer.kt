/*
 * Prints each received Throwable's stack trace; null fails the !! check.
 */
package app.live.dslimit

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        t!!.printStackTrace()
    }
}
