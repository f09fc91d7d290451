/*
 * Error consumer that drops every Throwable without printing or reporting it.
 */
package app.privinix.anchor

import io.reactivex.functions.Consumer

internal object ErrorIgnorer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {}
}
