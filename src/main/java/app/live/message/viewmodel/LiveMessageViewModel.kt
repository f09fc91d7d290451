/*
 * Subscribes a view model to a fixed list of live-room message types on the room's message
 * manager, and forwards each message to dispatchMessage from AbstractMessageViewModel. The list is
 * registered once in init. onMessageTypeAdded can register further types later, and onCleared
 * detaches the single shared listener. Messages that reach onMessageReceived are dispatched only
 * when their type is in the local list, in the base class's messageTypes or in the priority list.
 */
package app.live.message.viewmodel

import app.live.message.BaseMessage
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import live.message.config.TextMessageConfig
import message.type.MessageType

class LiveMessageViewModel(
    dataCenter: DataCenter,
    config: TextMessageConfig
) : AbstractMessageViewModel() {

    /**
     * These types are not registered with the manager here, but onMessageReceived still accepts
     * them.
     */
    private val priorityTypes = listOf<MessageType>(
        MessageType.GIFT_GROUP,
        MessageType.LINK_MIC_DYNAMIC_EMOJI_MESSAGE
    )

    private val listenedTypes = mutableListOf<MessageType>(
        MessageType.CHAT,
        MessageType.AUDIO_CHAT,
        MessageType.AUDIO_CHAT_UPDATE,
        MessageType.GIFT,
        MessageType.FREE_CELL_GIFT_MESSAGE,
        MessageType.MEMBER,
        MessageType.DIGG,
        MessageType.ROOM,
        MessageType.SOCIAL,
        MessageType.CONTROL,
        MessageType.SCREEN,
        MessageType.DOODLE_GIFT,
        MessageType.ROOM_RICH_CHAT_MESSAGE,
        MessageType.LOTTERY_V2_EVENT,
        MessageType.FANS_CLUB,
        MessageType.GOODS_ORDER,
        MessageType.ASSET_MESSAGE,
        MessageType.IM_DELETE,
        MessageType.GAME_GIFT_MESSAGE,
        MessageType.NOBLE_UPGRADE_MESSAGE,
        MessageType.PORTAL_MESSAGE,
        MessageType.EXHIBITION_CHAT,
        MessageType.LIKE_MESSAGE,
        MessageType.ROOM_CONFIG_MESSAGE,
        MessageType.ROOM_INTRO_MESSAGE,
        MessageType.ROOM_NOTICE_MESSAGE,
        MessageType.LINKER,
        MessageType.COMMON_TEXT,
        MessageType.INTERACT_OPEN_APP_STATE_MESSAGE,
        MessageType.PRIVILEGE_BARRAGE,
        MessageType.DEFAULT,
        MessageType.KTV_MESSAGE
    ).apply {
        // These two types depend on TextMessageConfig flags, which are read through the Function0
        // wrappers passed to addIf as predicates.
        addIf(MessageType.ANCHOR_BOOST_MESSAGE) { AnchorBoostEnabled(config).invoke() }
        addIf(MessageType.LUCKY_BOX) { LuckyBoxEnabled(config).invoke() }
    }

    /**
     * May be null when the data center holds no manager; every use goes through a safe call, so
     * nothing is registered or removed then.
     */
    private val messageManager = dataCenter.get<IMessageManager>("data_message_manager")

    private val messageListener = OnMessageListener { message ->
        dispatchMessage(message)
    }

    init {
        messageManager?.let {
            it.addMessageListenerByType(listenedTypes, messageListener)
        }
    }

    /**
     * Registers the same listener for one extra type by its integer id; the type is not added to
     * listenedTypes.
     */
    override fun onMessageTypeAdded(msgType: MessageType) {
        messageManager?.addMessageListener(msgType.intType, messageListener)
    }

    override fun onMessageReceived(msg: BaseMessage) {
        if (listenedTypes.contains(msg.messageType) ||
            messageTypes.contains(msg.messageType) ||
            priorityTypes.contains(msg.messageType)
        ) {
            dispatchMessage(msg)
        }
    }

    /**
     * Detaches messageListener so the manager stops calling into this cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        messageManager?.removeMessageListener(messageListener)
    }

}
