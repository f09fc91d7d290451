package app.controller

import live.player.control.LivePlayerController

/**
 * Single abstract method, so a Kotlin lambda can implement it.
 */
fun interface PanelEventListener {
    /**
     * The controller may be null; implementations must handle that case.
     */
    fun onPanelEvent(livePlayerController: LivePlayerController?)
}
