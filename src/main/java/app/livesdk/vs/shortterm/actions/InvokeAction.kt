/*
 * Runs a Kotlin function as an RxJava Action, discarding its return value.
 */
package app.livesdk.vs.shortterm.actions

import io.reactivex.functions.Action

internal class InvokeAction(private val function: () -> Any) : Action {
    override fun run() {
        function.invoke()
    }
}
