/*
 * Declares onStart and onStop callbacks so implementers can receive lifecycle events.
 */
package discovery.learning.callback

interface LifecycleListener {
    fun onStart()
    fun onStop()
}
