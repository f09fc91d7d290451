package app.bridge.handler

import com.google.gson.annotations.SerializedName

/**
 * The answer of gameCpOpenGame: result is 1 when the game was opened, 0 otherwise.
 */
class GameCpResponse {
    @SerializedName("result")
    @JvmField
    var result: Int = 0
}
