/*
 * Fans each message event out to a list of listeners, and implements the listener interface itself
 * so it can be passed where a single listener is expected. Listeners are added at most once and
 * called in registration order.
 */
package app.torlarex.widget

import androidx.lifecycle.ViewModel
import app.room.item.BaseItem
import app.room.item.TextMessageType
import message.type.MessageType

//消息分发
class MessageDispatcher : ViewModel(), MessageListener {

    private val listeners = ArrayList<MessageListener>()

    /** Adds a listener (once) that the calls below are handed to. */
    fun register(listener: MessageListener) {
        // The contains check, which uses equals, keeps a listener from receiving each event twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unRegister(listener: MessageListener) {
        listeners.remove(listener)
    }

    /**
     * Set only by onCleared and never reset, so a cleared dispatcher stays silent even if
     * listeners are registered again afterwards.
     */
    private var cleared = false

    override fun sendMessage(messageModel: BaseItem) {
        if(cleared) return
        listeners.forEach {
            it.sendMessage(messageModel)
        }
    }

    override fun dispatchType(type: MessageType) {
        if(cleared) return
        listeners.forEach {
            it.dispatchType(type)
        }

    }

    override fun removeMessage(messageModel: BaseItem) {
        if(cleared) return
        listeners.forEach {
            it.removeMessage(messageModel)
        }
    }

    override fun onCleared() {
        cleared = true
        listeners.clear()
    }

    /**
     * With listeners A then B, only A's answer is returned, even when it is null and B holds
     * items.
     */
    override fun getMessages(type: TextMessageType): List<BaseItem>? {
        if(cleared) return null
        return listeners.firstOrNull()?.getMessages(type)
    }

    override fun updateMessage(messageModel: BaseItem) {
        if(cleared) return
        listeners.forEach {
            it.updateMessage(messageModel)
        }
    }
}
