package app.live.broadcast.toolbar

/**
 * Picks the more-dialog buttons that are disabled while the broadcast is paused: every one of them.
 */
object PausedButtonsCallback : (ToolbarItem2) -> Boolean {
    override fun invoke(item: ToolbarItem2): Boolean = true
}
