/*
 * Reports the outcome of a camera switch as success or an exception.
 */
package app.live.interact.camera

interface SwitchCallback {
    fun onSuccess()
    fun onError(e: Exception)
}
