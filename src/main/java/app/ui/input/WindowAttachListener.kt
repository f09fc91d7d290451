/*
 * Callbacks for an implementer's window attach, detach and dismiss events.
 */
package app.ui.input

interface WindowAttachListener {
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
    fun onDismiss()
}
