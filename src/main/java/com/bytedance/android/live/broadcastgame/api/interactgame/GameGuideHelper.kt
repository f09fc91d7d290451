package com.bytedance.android.live.broadcastgame.api.interactgame

/**
 * The game plugin's guide for the anchor's game entry in the broadcast toolbar: shows the guide
 * bubble over the entry (LiveBroadcastToolbarWidget.checkGameGuide asks for it through
 * GameStateChecker.checkGuide when the room starts and when the game list arrives).
 */
interface GameGuideHelper {

    /** Shows the guide bubble; [isFirst] is true for the check made when the toolbar is first built. */
    fun showGuide(isFirst: Boolean)
}
