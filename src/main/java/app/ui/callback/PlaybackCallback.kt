/*
 * Callbacks a playback UI raises for retry, item selection by position, and closing.
 */
package app.ui.callback

interface PlaybackCallback {
    fun onRetry()
    fun onItemSelected(position: Int)
    fun onClose2()
}
