/*
 * For the lifetime of this view model, listens to the given message manager for linker-type
 * messages and resets the link player state on one message type. Registration happens at
 * construction, and the listener is removed when the view model's completion emits.
 */
package app.live.sytato.state

import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

import app.event3.CompletableViewModel
import app.live.message.LinkerMessage
import app.live.player.state2.LinkPlayerState
import message.type.MessageType

import io.reactivex.disposables.CompositeDisposable

class LinkMessageHandler(private val messageManager: IMessageManager) : CompletableViewModel(), OnMessageListener {

    private val disposables = CompositeDisposable()
    init {
        // Only LINKER messages are registered, so other message types never reach onMessage.
        messageManager.addMessageListener(MessageType.LINKER.intType,this)

        // Unregistering on completion stops the manager from calling a finished handler; the
        // subscription is kept in disposables.
        disposables.add(completion.subscribe {
            messageManager.removeMessageListener(this)
        })
    }
    override fun onMessage(message: IMessage?) {
        // A linker message of type 22 resets the link player state from 1 to 0
        if (message is LinkerMessage && message.messageType == 22) {
            val playState = LinkPlayerState.inst().state
            // Other states, and other linker message types, leave the player state unchanged.
            if (playState == 1) {
                LinkPlayerState.inst().setState(0)
            }
        }
    }

}
