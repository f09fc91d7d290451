/*
 * Error consumer that drops every Throwable it receives.
 */
package app.privinix.anchor

import io.reactivex.functions.Consumer

internal object NoopErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {}
}
