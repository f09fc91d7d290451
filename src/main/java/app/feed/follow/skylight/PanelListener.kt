/*
 * Callback interface with one no-argument method, fired on panel events.
 */
package app.feed.follow.skylight

interface PanelListener {
    fun onPanelEvent()
}
