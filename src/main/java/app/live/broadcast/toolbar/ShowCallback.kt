/*
 * Callback interface with one no-argument onShow notification.
 */
package app.live.broadcast.toolbar

interface ShowCallback {
    fun onShow()
}
