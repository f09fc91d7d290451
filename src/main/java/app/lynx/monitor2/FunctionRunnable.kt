/*
 * Adapts a no-argument Kotlin function to Runnable; each run calls it.
 */
package app.lynx.monitor2

class FunctionRunnable(private val action: Function0<Unit>) : Runnable {
    override fun run() {
        action.invoke()
    }
}
