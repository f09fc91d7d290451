/*
 * Gson-mapped ProtoMessage holding a game id, a kind code and an optional extra string.
 */
package app.live.game.config

import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

class GameConfig : ProtoMessage {
    @SerializedName("game_id") var gameId = 0L
    @SerializedName("game_kind") var gameKind = 0
    @SerializedName("config_extra") var configExtra //extra params to config game
            : String? = null
}
