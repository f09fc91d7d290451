/*
 * Contract for a message hub: callers register types and listeners and feed messages in through
 * handleMessage, and listeners receive raw messages or lifecycle-style events.
 */
package app.live.message.viewmodel

import app.live.message.BaseMessage
import com.ss.ugc.live.sdk.message.data.IMessage
import message.type.MessageType

interface MessageSource {

    fun addMessageType(msgType: MessageType)

    fun addListener(listener: MessageListener)

    fun removeListener(listener: MessageListener)

    fun handleMessage(msg: BaseMessage)

    interface MessageListener {

        fun onEvent(event: MessageEvent)

        fun onMessage(message: IMessage)

        enum class MessageEvent {
            PAUSE,
            RESUME,
            UPDATE
        }
    }
}
