/*
 * Subscribes a view model to a set of live message types on the room's message manager and
 * forwards each received message to dispatchMessage. The base type list is built once from the
 * text config and the room's scene info. Types added later through onMessageTypeAdded are
 * subscribed one by one, and the listener is removed when the view model is cleared.
 */
package app.live.message.viewmodel

import app.common.util.room
import app.live.message.BaseMessage
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import live.message.config.TextMessageConfig
import message.type.MessageType

class MessageViewModel3(dataCenter: DataCenter, textMessageConfig: TextMessageConfig) : AbstractMessageViewModel() {
    private val messageManager: IMessageManager?
    private val messageListener: OnMessageListener = object : OnMessageListener {
        override fun onMessage(message: IMessage) {
            dispatchMessage(message)
        }
    }

    private val messageTypes3: List<MessageType> = mutableListOf<MessageType>().apply {
        add(MessageType.CHAT)
        add(MessageType.SCREEN)
        add(MessageType.AUDIO_CHAT)
        add(MessageType.AUDIO_CHAT_UPDATE)
        add(MessageType.ROOM)
        add(MessageType.ROOM_NOTICE_MESSAGE)
        // ANCHOR_BOOST_MESSAGE is listened to only when the text config's showShareGuideMsg is
        // true.
        addIf(MessageType.ANCHOR_BOOST_MESSAGE) {
            textMessageConfig.showShareGuideMsg
        }
        add(MessageType.COMMON_TEXT)
        add(MessageType.DEFAULT)
        // Social messages are only listened to in union live rooms
        addIf(MessageType.SOCIAL) {
            dataCenter.room().sceneTypeInfo?.isUnionLiveRoom == true
        }
        add(MessageType.IM_DELETE)
        add(MessageType.ROOM_CONFIG_MESSAGE)
    }

    init {
        // The manager comes from the DataCenter key data_message_manager; if it is absent, no
        // subscription is made and every later messageManager call does nothing.
        messageManager = dataCenter.get("data_message_manager")
        if (messageManager != null) {
            messageManager?.addMessageListenerByType(messageTypes3, messageListener)
        }
    }

    override fun onMessageTypeAdded(messageType: MessageType) {
        messageManager?.addMessageListener(messageType.intType, messageListener)
    }

    override fun onMessageReceived(message: BaseMessage) {
        // A message passes if its type is in this class's own list or in the inherited
        // messageTypes, so types from either source are dispatched.
        if (messageTypes3.contains(message.messageType) || messageTypes.contains(message.messageType)) {
            dispatchMessage(message)
        }
    }

    override fun onCleared() {
        super.onCleared()
        messageManager?.removeMessageListener(messageListener)
    }
}
