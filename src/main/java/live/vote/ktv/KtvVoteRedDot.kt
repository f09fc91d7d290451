/*
 * Decides whether the KTV vote toolbar entry shows a red dot, using the room type and a persisted
 * setting flag, and stores that flag once the entry has been used.
 */
package live.vote.ktv

import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import app.prefs.LivePluginProperties
import app.live.room.LiveRoomViewModel
import app.live.model.state.HideCommand
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.vote.di.isKtvRoom

object KtvVoteRedDot {

    // The red dot is shown in a KTV room until the vote entry has been clicked once.
    fun needsRedDot(): Boolean {
        return isInKtvRoom() && !isRedDotShown()
    }

    fun setRedDotShown(shown: Boolean) {
        LiveSettingKeys2.IS_KTV_VOTE_RED_DOT_SHOWN.value = shown
        // This runs whether the stored value is true or false, so every call hides the
        // interactive-game button.
        ToolbarManager2.getInstance().sendCommand(ToolbarButton.INTERACT_GAME, HideCommand())
    }

    private fun isInKtvRoom(): Boolean {
        val roomContext = LiveRoomViewModel.getOrCreate()
        // A missing room view model counts as not being in a KTV room.
        return if (roomContext != null) isKtvRoom(roomContext) else false
    }

    private fun isRedDotShown(): Boolean {
        return LiveSettingKeys2.IS_KTV_VOTE_RED_DOT_SHOWN.value
    }
}
