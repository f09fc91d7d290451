/*
 * Toolbar listener that also reports being active and gets show and hide callbacks.
 */
package app.live.broadcast.toolbar

interface ToolbarMoreItemListener : ToolbarManager3.ToolbarListener {
    fun isActive(): Boolean
    fun onShow()
    fun onHidden()
}
