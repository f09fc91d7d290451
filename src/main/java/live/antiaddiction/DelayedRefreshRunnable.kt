/*
 * When run, shows the given fragment's countdown overlay, if the fragment currently holds one.
 */
package live.antiaddiction

class DelayedRefreshRunnable(private val fragment: LiveAntiAddictionFragment) : Runnable {
    override fun run() {
        fragment.overlayController?.show()
    }
}
