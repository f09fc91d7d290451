/*
 * Sends analytics logs for game taps and game pages through EventTracker's shared instance. Each
 * static method builds a map of string values under a fixed event name, turning ids and positions
 * into decimal strings and isInCollection into "1" or "0". None of these methods goes through
 * PatchProxy.
 */
package app.fenrazo.monitor

import app.live.stats.EventTracker
import com.meituan.robust.ChangeQuickRedirect

/**
 * Logs the room's game events (a game opened from the toolbar, from the more-room list, and the
 * page shown when the anchor has not started the game).
 */
class GameStateHelper {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun onGameClicked(gameName: String, gameId: Long) {
            EventTracker.getInstance().sendLog(
                "game_click",
                mapOf("game_name" to gameName, "game_id" to gameId.toString())
            )
        }

        /**
         * For example, ("x", 7, 2, true) sends game_id "7", position "2" and is_in_collection "1".
         */
        @JvmStatic
        fun onGameMoreRoomToolbarClicked(gameName: String, gameId: Long, position: Int, isInCollection: Boolean) {
            EventTracker.getInstance().sendLog(
                "game_more_room_toolbar_click",
                mapOf(
                    "game_name" to gameName,
                    "game_id" to gameId.toString(),
                    "position" to position.toString(),
                    "is_in_collection" to (if (isInCollection) "1" else "0")
                )
            )
        }

        @JvmStatic
        fun onGameNotAvailableDueToAnchorPageShown(gameId: Long, gameName: String) {
            EventTracker.getInstance().sendLog(
                "game_not_available_due_to_anchor_page_show",
                mapOf("game_id" to gameId.toString(), "game_name" to gameName)
            )
        }
    }
}
