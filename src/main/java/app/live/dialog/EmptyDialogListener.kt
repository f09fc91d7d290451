/*
 * Open no-op implementation of DialogListener; subclasses override only the callbacks they need,
 * and every other callback, onUpdate and onDialogSizeChanged included, does nothing.
 */
package app.live.dialog

open class EmptyDialogListener : DialogListener {
    override fun onDismiss() {
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }

    override fun onClick() {
    }

    override fun restoreFullscreen() {
    }

    override fun onMove() {
    }

    override fun onUpdate(x: Int, y: Int) {
    }

    override fun onDialogSizeChanged(width: Int, height: Int) {
    }

    override fun onHide() {
    }
}
