/*
 * Callbacks for a dialog's taps, moves, position and size changes, showing, hiding and dismissal.
 */
package app.live.dialog

interface DialogListener {
    fun onClick()

    fun restoreFullscreen()

    fun onMove()

    fun onDismiss()

    fun onCancel()

    fun onUpdate(x: Int, y: Int)

    fun onDialogSizeChanged(width: Int, height: Int)

    fun onShow()

    fun onHide()
}
