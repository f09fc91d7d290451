/*
 * Collects message types and listeners, then fans incoming messages and events out to the
 * listeners. Subclasses react through the onMessageTypeAdded and onMessageReceived hooks. Once
 * onCleared runs, the cleared flag turns every other method into a no-op, and nothing in this
 * class resets it.
 */
package app.live.message.viewmodel

import androidx.lifecycle.ViewModel
import app.live.message.BaseMessage
import app.live.message.viewmodel.MessageSource.MessageListener
import com.ss.ugc.live.sdk.message.data.IMessage
import message.type.MessageType

abstract class AbstractMessageViewModel : ViewModel(), MessageSource {

    val listeners = mutableSetOf<MessageListener>()
    val messageTypes = mutableListOf<MessageType>()

    var cleared: Boolean = false

    override fun addMessageType(msgType: MessageType) {
        if (cleared) {
            return
        }
        // messageTypes is a list, so duplicates are filtered here, and the hook fires only on a
        // type's first add.
        if (msgType !in messageTypes) {
            messageTypes.add(msgType)
            onMessageTypeAdded(msgType)
        }
    }

    open fun onMessageTypeAdded(msgType: MessageType) {}

    override fun addListener(listener: MessageListener) {
        if (cleared) {
            return
        }
        listeners.add(listener)
    }

    override fun removeListener(listener: MessageListener) {
        if (cleared) {
            return
        }
        listeners.remove(listener)
    }

    /**
     * It is public here, so code outside the ViewModel lifecycle can call it.
     */
    public override fun onCleared() {
        listeners.clear()
        messageTypes.clear()
        cleared = true
    }

    override fun handleMessage(msg: BaseMessage) {
        if (cleared) {
            return
        }
        onMessageReceived(msg)
    }

    open fun onMessageReceived(msg: BaseMessage) {

    }


    fun dispatchEvent(event: MessageListener.MessageEvent) {
        if (cleared) {
            return
        }
        listeners.forEach { it.onEvent(event) }
    }

    fun dispatchMessage(msg: IMessage) {
        if (cleared) {
            return
        }
        listeners.forEach { it.onMessage(msg) }
    }
}
