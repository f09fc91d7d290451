/*
 * Adapts a Kotlin lambda to Runnable, so each run() invokes it once.
 */
package live.activity.banner.ui

class ActionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action.invoke()
    }

}
