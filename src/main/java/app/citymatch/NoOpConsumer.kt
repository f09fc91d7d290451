/*
 * RxJava error consumer that ignores every Throwable it receives.
 */
package app.citymatch

import io.reactivex.functions.Consumer

object NoOpConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {}
}
