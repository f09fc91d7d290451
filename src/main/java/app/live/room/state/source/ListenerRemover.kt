/*
 * Callback that, when invoked, removes its stored listener from the message manager, ending
 * delivery to that listener.
 */
package app.live.room.state.source

import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType

class ListenerRemover(owner: MessageState, private val key: MessageType, private val manager: IMessageManager, private val listener: OnMessageListener) : () -> Unit {
    override fun invoke() {
        manager.removeMessageListener(listener)
    }
}
