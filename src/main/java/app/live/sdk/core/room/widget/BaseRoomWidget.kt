/*
 * A base for room widgets that reads the current room when it is built. It loads a game-invite
 * widget once the view exists and offers one lazily built message listener, which can later be
 * removed from the room's message manager.
 */
package app.live.sdk.core.room.widget

import android.os.Bundle
import android.view.View
import live.preload.interaction.ChallengeManager
import app.live.message.BaseMessage
import app.live.room.LiveRoomViewModel
import app.common.image.messageManagerOf
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.wgamex.gameinvite.WGameInviteControlWidget
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

abstract class BaseRoomWidget(
    protected val roomContext: LiveRoomViewModel,
    dataCenter: DataCenter,
    fragmentCallback: FragmentCallback,
) {
    private val streamType = roomContext.currentRoom.value.streamType

    protected var widgetManager: ChallengeManager? = null

    /**
     * This is fixed at construction and is false for D3, Koi or star rooms, so a later room change
     * in roomContext does not update it.
     */
    private val canShowInvite = roomContext.currentRoom.value.let {
        !(it.isD3Room() || it.isKoiRoom() || it.isStar)
    }

    // 订阅直播间消息
    val messageListener: OnMessageListener by lazy {
        object : OnMessageListener {
            override fun onMessage(message: IMessage) {
                // Each message is cast to BaseMessage, and handleMessage returns false for all of
                // them.
                handleMessage(message as BaseMessage)
            }
        }
    }

    open fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        val room = roomContext.currentRoom.value
        LiveSettingKeys.LIVE_SHOW_GAME_QUIZ.value
        // 游戏邀请管理widget
        if (canShowInvite) {
            // widgetManager starts as null, so this does nothing until a subclass assigns it.
            widgetManager?.load(WGameInviteControlWidget())
        }
    }

    private fun handleMessage(message: BaseMessage): Boolean = false

    fun unregisterMessageListener() {
        // This touches messageListener, which builds the listener if no one has used it yet; a
        // null message manager means nothing is removed.
        messageManagerOf(roomContext)?.removeMessageListener(messageListener)
    }
}
