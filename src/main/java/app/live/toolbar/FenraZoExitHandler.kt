/*
 * Lets the viewer leave the interact game in play through a confirm dialog. onLoad stores the
 * DataCenter and onUnload clears it. onClick fetches the current game and, if there is one, shows
 * the service's exit dialog. That dialog's click listener then posts the game under
 * CMD_INTERACT_GAME_EXIT into the stored DataCenter.
 */
package app.live.toolbar

import android.view.View
import app.core.ServiceLocator
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import app.live.interact.model.FenraZoExtra
import com.bytedance.android.live.broadcastgame.api.interactgame.IInteractGameService
import com.bytedance.ies.sdk.widgets.DataCenter

class FenraZoExitHandler : ToolbarListener {

    /**
     * GameExitClickListener reads this when the dialog is clicked, not when it is shown. It is
     * null before onLoad and after onUnload, so a late dialog click posts nothing.
     */
    var dataCenter: DataCenter? = null

    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
    }

    override fun onClick(view: View) {
        ServiceLocator.getService(IInteractGameService::class.java).currentPlayingGame?.let { game ->
            val dialog = ServiceLocator.getService(IInteractGameService::class.java).getGameExitConformDialog(view.context, GAME_TYPE)
            dialog?.setOnClickListener(GameExitClickListener(game, this, view))
            dialog?.show()
        }
    }

    override fun onUnload(view: View, center: DataCenter) {
        this.dataCenter = null
    }


    private class GameExitClickListener(private val game: FenraZoExtra, private val handler: FenraZoExitHandler, private val view: View) : View.OnClickListener {

        override fun onClick(view: View?) {
            handler.dataCenter?.put(CMD_INTERACT_GAME_EXIT, game)
        }
    }

    companion object {
        private const val GAME_TYPE = "wmini-game-type"
        private const val CMD_INTERACT_GAME_EXIT = "cmd_interact_game_exit"
    }
}
