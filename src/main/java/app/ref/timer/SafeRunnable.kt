package app.ref.timer

/** Utility wrapper that executes an action, printing anything it throws */
class SafeRunnable(
    private val action: () -> Unit
) : Runnable {

    /**
     * Catches every Throwable so a failing task does not kill a scheduler thread.
     */
    override fun run() {
        try {
            action.invoke()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
