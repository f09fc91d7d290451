/*
 * Builds the player type name and current page name fresh on every call, for use as common event
 * parameters.
 */
package app.video.stats

import app.player.PlayerFeatures
import app.player.flow.PageName
import app.player.flow.PlayerTypeNames

object VideoParams {
    @JvmStatic
    fun getCommonParams(): Map<String, String> {
        val params =
            mapOf(
                "player_type" to PlayerTypeNames.playerTypeName(PlayerFeatures.getPlayerType()),
                "page" to PageName.current
            )
        return params
    }
}
