/*
 * Builds a JSON object describing the broadcaster's game state for logging and serves it through
 * JsonNode under GameKey. The value getter asks IBroadcastService whether a game is playing and
 * reads the current game from the FenraZoIconState view model. Each other override defers to a
 * JsonNode.JsonNodeUtils helper. As in the sibling params classes, every override first lets the
 * Robust PatchProxy answer, and the object is rebuilt on each read.
 */
package app.bridge.settings

import app.bridge.jsb.BridgeApi
import app.interact.game.FenraZoIconState
import app.json.node.JsonNode
import app.live.interact.model.FenraZoExtra
import app.core.ServiceManager
import app.event3.getViewModel
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GameLogParams : JsonNode<JsonObject> {
    override fun extractElement(
        keyParam: String,
        element: JsonElement
    ): JsonElement {
        val result =
            PatchProxy.proxy(arrayOf<Any?>(keyParam, element), this, changeQuickRedirect, false, 6243)
        if (result.isSupported) {
            return result.result as JsonElement
        }
        return JsonNode.JsonNodeUtils.extractByKeyPath(this, keyParam, element)
    }

    override val value: JsonObject get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6241)
        if (result.isSupported) {
            return result.result as JsonObject
        }
        val jsonObject = JsonObject()
        // Written as the number 1 or 0 rather than as a JSON boolean.
        jsonObject.addProperty(
            "is_gaming",
            (if ((ServiceManager.getService(IBroadcastService::class.java) as IBroadcastService).isPlayingGame()) 1 else 0)
        )
        // Either the view model or its currentGame value may be absent; in that case game_id and
        // game_name are left out and only is_gaming remains.
        val fenraZoIcon: FenraZoIconState? =
            getViewModel("FenraZoContext", FenraZoIconState::class.java)
        val curGame: FenraZoExtra? =
            fenraZoIcon?.currentGame?.value
        if (curGame != null) {
            // Concatenating with an empty string stores both values as JSON strings; for example,
            // a gameId of 42 is written as "42".
            jsonObject.addProperty("game_id", "" + curGame.gameId)
            jsonObject.addProperty("game_name", "" + curGame.gameName)
        }
        return jsonObject
    }

    /**
     * Hands this node to wrapNode unless a patch supplies the wrapper.
     */
    override fun toWrapper(): JsonNode<JsonObject> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6242)
        return if (result.isSupported) {
            result.result as JsonNode<JsonObject>
        } else {
            JsonNode.JsonNodeUtils.wrapNode<JsonObject>(this)
        }
    }

    override fun extractPath(
        paths: List<String>,
        element: JsonElement
    ): JsonElement {
        val result =
            PatchProxy.proxy(arrayOf<Any?>(paths, element), this, changeQuickRedirect, false, 6240)
        return if (result.isSupported) {
            result.result as JsonElement
        } else {
            JsonNode.JsonNodeUtils.buildNestedJson(this, paths, element)
        }
    }

    override fun get(key: String): JsonElement {
        val result =
            PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 6244)
        return if (result.isSupported) {
            result.result as JsonElement
        } else {
            JsonNode.JsonNodeUtils.extractKey(this, key)
        }
    }

    /**
     * The GameKey name is what ties this object to its key.
     */
    override fun key(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6239)
        return if (result.isSupported) {
            result.result as String
        } else {
            BridgeApi.LiveStateKeyBase.GameKey.getName()
        }
    }

    override fun pathSeparator(): Char {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6238)
        return if (result.isSupported) {
            result.result as Char
        } else {
            46.toChar()
        }
    }

    companion object {
        // Hot-patch hook of the Robust runtime
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
