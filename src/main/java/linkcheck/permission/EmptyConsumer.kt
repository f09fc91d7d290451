/*
 * Error handler that ignores every throwable passed to it.
 */
package linkcheck.permission

import io.reactivex.functions.Consumer

object EmptyConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
    }
}
