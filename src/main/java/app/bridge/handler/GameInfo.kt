/*
 * Gson-mapped holder for a game ID and a package name, read from snake_case keys.
 */
package app.bridge.handler

import com.google.gson.annotations.SerializedName

class GameInfo {
    @SerializedName("game_id")
    var gameId: String? = null
    @SerializedName("package_name")
    var packageName: String? = null
}
