/*
 * Adapts a no-argument Kotlin lambda to an RxJava Action, calling the lambda each time run is
 * invoked.
 */
package app.indicator.shortterm

import io.reactivex.functions.Action

class InvokeAction(private val function: () -> Unit) : Action {
    override fun run() {
        function()
    }
}
