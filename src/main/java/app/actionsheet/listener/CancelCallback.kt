/*
 * Declares a no-argument callback with the single method onCancel.
 */
package app.actionsheet.listener

interface CancelCallback {
    fun onCancel();
}
