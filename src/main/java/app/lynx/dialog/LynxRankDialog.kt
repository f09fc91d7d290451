/*
 * Declares a single callback with no arguments, for a gift panel request.
 */
package app.lynx.dialog

interface LynxRankDialog {
    fun onGiftPanelRequested()
}
