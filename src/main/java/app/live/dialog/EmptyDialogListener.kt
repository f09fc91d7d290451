package app.live.dialog

/**
 * Every callback is a no-op, so subclasses override only the events they need.
 */
open class EmptyDialogListener : DialogListener {
    override fun onDismiss() {
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }
}
