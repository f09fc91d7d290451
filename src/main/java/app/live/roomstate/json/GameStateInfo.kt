/*
 * Reports whether a game is being played, and when one is known, which game it is. A missing view
 * model or game leaves only is_gaming in the result.
 */
package app.live.roomstate.json

import app.event3.getViewModel
import app.interact.game.FenraZoIconState
import app.core.ServiceLocator
import app.live.data.JsonSourceBase
import app.bridge.jsb.BridgeApi.LiveStateKeyBase
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.google.gson.JsonObject

class GameStateInfo(): JsonSourceBase<Any?>() {

    override fun keyInfo() = LiveStateKeyBase.GameKey

    override fun provide(): Any {
        val gameInfo = JsonObject()
        val broadcastService:IBroadcastService = ServiceLocator.getService(IBroadcastService::class.java)
        // The boolean is sent as the number 1 or 0 rather than as a JSON boolean.
        gameInfo.addProperty("is_gaming", if (broadcastService.isPlayingGame) 1 else 0)

        // game_id and game_name are added only when the view model, its currentGame holder and
        // that holder's value are all non-null. Both go through string templates, so each is sent
        // as text whatever its type.
        getViewModel("FenraZoContext", FenraZoIconState::class.java)
                ?.currentGame?.value?.let {
                    gameInfo.addProperty("game_id", "${it.gameId}")
                    gameInfo.addProperty("game_name", "${it.gameName}")
                }
        return gameInfo
    }
}
