/*
 * Turns a list response into more-panel game items. Each entry's JSON config is read for game id,
 * schema, game type and supported scenes. Entries whose scenes the loader supports become items,
 * and a game listener is registered for each of them on a toolbar manager.
 */
package app.live.toolbar.items

import app.live.broadcast.toolbar.ToolbarManager2

import app.live.message.TempStateAreaMessage
import app.logging.LogUtils
import app.live.chatroom.proto.AppListResponse as LinkFinishResponse
import app.toolbar.behavior.GameCollectionListener
import com.google.gson.JsonParser
import io.reactivex.functions.Function

class CollectItemMapper<T, R> (private val loader: TempAreaLoader): Function<T, R> {

    override fun apply(t: T & Any): R {
        var list = (t as LinkFinishResponse).data?.items
        // Each element becomes a Result. It holds the created item, or null when scenes are empty
        // or unsupported, or a failure when parsing throws, for example when game_id is absent. A
        // null item list returns null.
        return list?.mapIndexed { index, item ->
            runCatching {
                var type = TempStateAreaMessage.InteractionType.OPEN_GAME.type
                var config = JsonParser().parse(item.config)
                var gameId = config.asJsonObject["game_id"].asLong
                var schema = config.asJsonObject["schema"].asString
                var gameType = config.asJsonObject["game_type"].asInt
                var currentGameId: Long? = loader.dataCenter.get("data_anchor_current_game_id", -1L)
                // Compares against the data center's current game id, which reads as -1L when none
                // is stored.
                var meight = currentGameId == gameId
                var scene = config.asJsonObject["support_live_scene"].asJsonArray?.toList()?.map { it.asInt }
                if (scene?.isNotEmpty() == true && loader.isSceneSupported(scene)) {
                    loader.createItem(item.iconUrl, item.name, "", item.appId, type, gameId).also {
                        // Portrait layouts register on the more-toolbar manager and others on the
                        // shared instance. The listener receives the entry index and the
                        // current-game flag.
                        val manager = if (loader.isPortrait) ToolbarManager2.moreToolbar() else ToolbarManager2.getInstance()
                        manager.registerListener(it, GameCollectionListener(gameId, item.version ?: "", item.appId ?: "", schema, item.name ?: "", gameType, item.canStartByAudience, index, meight))
                    }
                } else {
                    null
                }
            }.onFailure {
                // Failures are only logged; the mapped list keeps the failed Result.
                LogUtils.errorWithThrowable(loader.tag, "parse collect item config error", it)
            }
        } as R
    }
}
