/*
 * Listens for anchor game-state messages and writes whether a game is playing into OpenGameState
 * and the DataCenter. onInit takes the message manager from the DataCenter, onBind subscribes to
 * ANCHOR_GAME_STATE_MESSAGE, onReleaseData unsubscribes and onRecycle drops the manager. onInit
 * must run before onBind, or no subscription is made. Each message is checked for its type, and a
 * message with configExtra must pass GameStateChecker before the state is written. Every method
 * except getSpm first lets PatchProxy run a patched body in its place.
 */
package com.bytedance.android.livesdk.chatroom.widget

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

import app.interact.game.OpenGameState
import app.fenrazo.monitor.GameStateChecker
import app.live.message.GameStateMessage
import app.logging.LogUtils
import message.type.MessageType

import org.json.JSONObject

class AnchorGameStateWidget : LiveRecyclableWidget(), OnMessageListener {
    /**
     * Null before onInit and after onRecycle; onBind and onReleaseData do nothing while it is
     * null.
     */
    var messageManager: IMessageManager? = null
    override fun onRecycle() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                55328
            ).isSupported
        ) {
            return
        }
        messageManager = null
    }

    override fun onInit(vararg objects: Any?) {
        if (PatchProxy.proxy(
                arrayOf(*objects),
                this,
                changeQuickRedirect,
                false,
                55329
            ).isSupported
        ) {
            return
        }
        // Reads key "data_message_manager" with a null default, so a DataCenter without that key
        // leaves the widget unsubscribed.
        messageManager = dataCenter["data_message_manager", null]
    }

    override fun onBind(vararg objects: Any) {
        if (PatchProxy.proxy(
                arrayOf(*objects),
                this,
                changeQuickRedirect,
                false,
                55330
            ).isSupported
        ) {
            return
        }
        if (messageManager != null) {
            messageManager!!.addMessageListener(MessageType.ANCHOR_GAME_STATE_MESSAGE.getIntType(), this)
        }
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                55331
            ).isSupported
        ) {
            return
        }
        if (messageManager != null) {
            // Removes the same type and listener pair added in onBind, so no messages reach this
            // widget after release.
            messageManager!!.removeMessageListener(MessageType.ANCHOR_GAME_STATE_MESSAGE.getIntType(), this)
        }
    }

    override fun onMessage(message: IMessage) {
        if (PatchProxy.proxy(
                arrayOf(message),
                this,
                changeQuickRedirect,
                false,
                55332
            ).isSupported
        ) {
            return
        }
        // The type is checked before the cast, so messages of any other type are ignored instead
        // of failing the cast to GameStateMessage.
        if (message.getIntType() == MessageType.ANCHOR_GAME_STATE_MESSAGE.getIntType()) {
            setGameState(message as GameStateMessage)
        }
    }

    private fun setGameState(gameStateMessage: GameStateMessage) {
        if (PatchProxy.proxy(
                arrayOf(gameStateMessage),
                this,
                changeQuickRedirect,
                false,
                55333
            ).isSupported
        ) {
            return
        }
        // Only status 1 counts as playing; for example, status 0 or 2 gives false.
        val isPlaying = gameStateMessage.status == 1
        try {
            // Skip games whose kind is not handled for this game id
            if (gameStateMessage.configExtra != null) {
                // Malformed configExtra throws here; the catch only logs, so the state is still
                // written as if the game were supported.
                val jsonObject = JSONObject(gameStateMessage.configExtra)
                // A missing game_kind falls back to 0 before the support check.
                val gameKind = jsonObject.optInt("game_kind", 0)
                if (!GameStateChecker.isSupportedGame(gameStateMessage.gameId, gameKind)) {
                    LogUtils.debug("AnchorGameStateWidget", "不设置游戏状态")
                    return
                }
            }
        } catch (e: Exception) {
            LogUtils.debug("AnchorGameStateWidget", e.message)
        }
        LogUtils.debug("AnchorGameStateWidget", "设置游戏状态为" + isPlaying)

        // Both targets get the same flag: the current OpenGameState's isPlayingGame, if there is a
        // current state and value, and the "cmd_update_mini_game_conflict" entry in the
        // DataCenter.
        OpenGameState.current()?.let { it.isPlayingGame?.value = isPlaying }
        dataCenter?.let { it.put("cmd_update_mini_game_conflict", isPlaying) }
    }

    override fun getSpm(): String? {
        return "a100.a100.a164"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
