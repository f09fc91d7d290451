/*
 * Callback for a panel's open and close events and its toggle changes.
 */
package app.live.panel

interface PanelCallback {
    fun onOpen()

    fun onToggle(enabled: Boolean)

    fun onClose()
}
