/*
 * Supplies the handle ball with live style, orientation, role and countdown-click handling.
 */
package app.live.sdk.main.chatroom.widget.backtrack

import app.live.model3.LiveMode

interface BacktrackBridge {
    fun getLiveStyle(): LiveMode
    fun isLandscape(): Boolean
    fun isAnchor(): Boolean
    fun onCountdownClick()
}
