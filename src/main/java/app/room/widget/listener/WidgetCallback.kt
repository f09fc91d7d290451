/*
 * Two-outcome callback reporting only whether an operation succeeded or failed.
 */
package app.room.widget.listener

interface WidgetCallback {
    fun onSuccess()
    fun onFailure()
}
