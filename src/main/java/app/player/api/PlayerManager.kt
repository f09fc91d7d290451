/*
 * Keeps a process-wide pool of player controllers in a concurrent map, keyed by a string built
 * from the room id and whether the player is a preview. Callers get or create one controller per
 * key, find one again from a client's identifier, and drop it only when the controller agrees it
 * can be released. currentRoomId and currentShadow together pick the context that the
 * current-client calls use. The batch helpers walk the whole pool to pause or stop every player
 * but one.
 */
package app.player.api

import android.content.Context
import android.util.AttributeSet
import com.bytedance.android.livesdkapi.model.PlayerConfig
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import app.live.room.callback.DialogManager
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import java.util.concurrent.ConcurrentHashMap

/**
 * 管理多播放器实例
 *
 * 播放器上下文按房间号（inner_room）及是否为预览（shadow_）区分，
 * 房间号小于0时使用默认房间（default_room）
 */
object PlayerManager {

    /**
     * 当前房间号
     */
    @JvmField
    var currentRoomId: Long = 0
    /**
     * Read together with currentRoomId by getCurrentClient and getCurrentPlayerContext to choose
     * between the shadow key and the in-room key.
     */
    @JvmField
    var currentShadow: Boolean = false
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Maps buildPlayerKey strings to controllers; creation goes through a lock on this map, while
     * lookup, removal and iteration rely on the map's own concurrency.
     */
    @JvmField
    val playerMap = ConcurrentHashMap<String, PlayerController2>()
    @JvmField
    var poolEnabled: Boolean = true
    /**
     * Built by the supplier on first access and then cached for every later caller.
     */
    @JvmStatic
    val playerConfig: PlayerConfig by lazy(PlayerConfigSupplier())

    /* 创建播放器视图 */
    @JvmStatic
    fun createPlayerView(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
        roomId: Long,
        isShadow: Boolean,
        useSurfaceRender: Boolean
    ): AbsLivePlayerView {
        return LivePlayerView2(context, null, defStyle, useSurfaceRender).also { view ->
            view.roomId = roomId
            view.shadowPlayer = isShadow
            view.renderView.setPlayerLogger(view.client?.logger())
            // 绑定渲染器
            if (view.client?.getRenderView() == null) {
                // Binds only when the client has no render view yet, so a client already bound to
                // a view keeps that view.
                view.client?.bindRenderView(view.renderView)
            }
        }
    }

    /**
     * 获取播放器客户端
     * @param roomId 房间号
     * @param isShadow 是否为预览（潜房间），默认为noShadow，即房间内
     * @return 播放器客户端
     */
    @JvmStatic
    fun getClientByRoom(roomId: Long, isShadow: Boolean = false): ILivePlayerClient? =
        getOrCreatePlayerContext(roomId, isShadow).playerClient

    /**
     * Always gives the in-room (non-shadow) client, and creates that room's context if it is
     * absent.
     */
    @JvmStatic
    fun getRoomClient(roomId: Long): ILivePlayerClient? = getClientByRoom(roomId)

    /**
     * Uses the defaults of removePlayerContext: the in-room key, and no page context handed to
     * canRelease.
     */
    @JvmStatic
    fun removeRoomPlayerContext(roomId: Long): Boolean = removePlayerContext(roomId);

    /**
     * 获取或创建指定房间的播放器上下文
     * @param roomId 房间ID，>=0时为正常房间ID
     * @param isShadow 是否为预览（潜房间），默认为false，即房间内
     * @return 播放器上下文实例
     */
    @JvmStatic
    fun getOrCreatePlayerContext(roomId: Long, isShadow: Boolean = false): PlayerController2 {
        // For example, room 42 as a preview gives shadow_inner_room:42, and any negative id gives
        // default_room.
        val key = buildPlayerKey(roomId, isShadow)
        // Check and put run under one lock, so concurrent callers share a single context.
        return synchronized(playerMap) {
            playerMap[key] ?: PlayerContextImpl(roomId, key).also { playerMap[key] = it }
        }
    }

    /**
     * 移除指定房间的播放器上下文
     * @param roomId 房间id
     * @param isShadow 是否为预览
     * @param context 页面Context
     * @return 是否移除成功
     */
    @JvmStatic
    fun removePlayerContext(roomId: Long, isShadow: Boolean = false, context: Context? = null): Boolean {
        val key = buildPlayerKey(roomId, isShadow)
        val controller = playerMap[key]
        // When no controller is stored, the safe call yields null, so nothing is removed and false
        // is returned; the log line then shows hash 0.
        if (controller?.canRelease(context) == true) {
            logLifecycle(roomId, controller, "success remove player context from pool")
            // True only if the key was still present at the moment of removal.
            return playerMap.remove(key) != null
        } else {
            logLifecycle(roomId, controller,"failed remove player context from pool")
        }
        return false
    }

    /**
     * Pauses the pooled players other than [client] and the one kept under [keepKey] (a key from
     * [buildPlayerKey]), so only the room's own player goes on.
     */
    @JvmStatic
    fun pauseOtherPlayers(client: ILivePlayerClient?, keepKey: String?) {
        for ((key, controller) in playerMap) {
            val other = controller.playerClient
            // A player is skipped when it sits under keepKey or is the very same client object,
            // compared by identity.
            if (key != keepKey && other != null && other !== client) {
                other.pause()
            }
        }
    }

    /**
     * 获取指定房间的播放器上下文
     * @param roomId 房间ID
     * @param isShadow 是否为预览
     * @return 播放器上下文，不存在则返回null
     */
    @JvmStatic
    fun getPlayerContext(roomId: Long, isShadow: Boolean): PlayerController2? =
        playerMap[buildPlayerKey(roomId, isShadow)]

    /**
     * 获取当前房间的播放器客户端
     * @return 当前房间的播放器客户端
     */
    @JvmStatic
    fun getCurrentClient(): ILivePlayerClient? {
        // Creates an empty context for the current room if none exists, so this call can add an
        // entry to the pool.
        return getOrCreatePlayerContext(currentRoomId, currentShadow).playerClient
    }

    @JvmStatic
    fun applyCurrentClient(client: PlayerClientCallback) {
        // The callback runs only when the current context already holds a client.
        getCurrentClient()?.let { client.onClient(it) }
    }

    @JvmStatic
    fun stopAllExcept(client: ILivePlayerClient?) {
        playerMap.values.forEach {
            // Compared with equals rather than identity; a controller with no client is passed
            // over.
            if (it.playerClient != client) {
                it.playerClient?.stop()
            }
        }
    }

    @JvmStatic
    fun stopOtherPlayers(client: ILivePlayerClient?, list: Collection<DialogManager?>?) {
        list?.forEach {
            if (it?.getPlayerClient() != null && it.getPlayerClient() != client) {
                // Maps the dialog's client back to its in-room context; a dialog whose identifier
                // has no numeric second field finds none and is skipped.
                val controller = getPlayerContextByIdentifier(it.getPlayerClient()!!.identifier())
                // Stops the player as still active and not ended, with no end reason.
                controller?.stop(true, false)
            }
        }
    }

    /**
     * 获取当前房间的播放器上下文
     * @return 当前房间的播放器上下文
     */
    fun getCurrentPlayerContext(): PlayerController2? {
        // Unlike getCurrentClient, this never creates a context; it returns null when the current
        // room has none.
        return getPlayerContext(currentRoomId, currentShadow)
    }

    fun getPlayerContextByIdentifier(clientIdentifier: String): PlayerController2? {
        // Takes the field after the first colon, so "x:42:y" yields 42; with no colon or a
        // non-numeric field it returns null. Only in-room contexts are looked up.
        val roomIdStr = clientIdentifier.split(":").getOrNull(1)
        roomIdStr?.toLongOrNull()?.let {
            return getPlayerContext(it, false)
        }
        return null
    }

    /**
     * isShadow is ignored for negative ids, so the preview and the in-room player of such a room
     * share default_room.
     */
    fun buildPlayerKey(roomId: Long, isShadow: Boolean): String = if (roomId >= 0) {
        "${if (isShadow) "shadow_" else ""}inner_room:${roomId}"
    } else {
        "default_room"
    }

    /**
     * 查找指定客户端所属的播放器上下文
     * @param client 待查找的播放器客户端
     * @return 匹配的播放器上下文，不存在则返回null
     */
    fun findPlayerContext(client: ILivePlayerClient?): PlayerController2? {
        if (client == null) return null
        val controller = getPlayerContextByIdentifier(client.identifier())
        // The context found by identifier must hold an equal client, so a client whose room has
        // since been given a new one is not matched.
        if (controller?.playerClient == client) return controller
        return null
    }

    /**
     * Whether a room's player context holds this client, so the room shares its playback (an
     * audio-only stream then counts as shown once prepared).
     */
    fun shouldManageShare(client: ILivePlayerClient?): Boolean = findPlayerContext(client) != null

    /**
     * Tags each line with the controller's hash, so lines from different contexts of the same room
     * can be told apart.
     */
    fun logLifecycle(roomId: Long, controller: PlayerController2?, message: String) =
        LogUtils.debug("garvinia_logger_player_lifecycle", "[player_context@${controller.hashCode()}][$roomId]:$message")
}
