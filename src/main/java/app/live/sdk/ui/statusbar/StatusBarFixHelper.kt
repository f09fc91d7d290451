package app.live.sdk.ui.statusbar

/**
 * Status-bar fix for the live player: remembers that the player was moved to keep clear of the
 * status bar (the "move player" fix config), so the fix is not applied twice.
 */
object StatusBarFixHelper {
    @JvmStatic
    var playerMoved: Boolean = false
        private set

    @JvmStatic
    fun onPlayerMoved() {
        playerMoved = true
    }
}
