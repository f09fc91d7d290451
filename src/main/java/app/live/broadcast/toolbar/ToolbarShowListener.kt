package app.live.broadcast.toolbar

/**
 * A toolbar listener that wants to know when the more dialog holding its button is shown.
 */
interface ToolbarShowListener {
    fun onShow()
}
