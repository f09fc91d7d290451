/*
 * Lets a host hear when a dialog is shown and dismissed.
 */
package app.theater.immersive

interface DialogCallback {
    fun onShow()
    fun onDismiss()
}
