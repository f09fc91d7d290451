/*
 * Handles clicks on a toolbar entry for one game. A click posts a "collection" TrackSourceHolder
 * on the EventBus, then reports the click to GameStateHelper with the game's name, id, position
 * and collection flag. When the game was not started by the anchor, it also reports the
 * not-available page.
 */
package app.toolbar.behavior

import app.live.broadcast.toolbar.ToolbarManager3
import android.view.View
import app.events.EventBus
import app.fenrazo.monitor.GameStateHelper
import app.track.source.TrackSourceHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GameCollectionListener(
    val gameId: Long,
    val appVersion: String,
    val appId: String,
    val schema: String,
    val gameName: String,
    val gameType: Int,
    val isStartedByAnchor: Boolean,
    val position: Int,
    val isInCollection: Boolean
) : ToolbarManager3.ToolbarListener {
    override fun onClick(v: View?) {
        // If a Robust patch set in changeQuickRedirect reports that it handles this call, the
        // whole body is skipped; 84329 is the number the patch uses for this method.
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 84329)
                .isSupported
        ) return
        val event = TrackSourceHolder("collection")
        EventBus.getInstance().post(event)
        GameStateHelper.onGameMoreRoomToolbarClicked(
            gameName,
            gameId,
            position,
            isInCollection
        )
        // The extra report fires only when isStartedByAnchor is false; the event post and click
        // report above run either way.
        if (!isStartedByAnchor) {
            GameStateHelper.onGameNotAvailableDueToAnchorPageShown(gameId, gameName)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
