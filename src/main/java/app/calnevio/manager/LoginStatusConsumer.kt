/*
 * Reacts to login-state events: when the received holder is active, the owner's current connection
 * is disconnected if it is a WebSocketConnection.
 */
package app.calnevio.manager

import app.live.events.ListenerHolder
import app.message.decode.WebSocketConnection
import io.reactivex.functions.Consumer

internal class LoginStatusConsumer<T>(private val owner: MessageManager) : Consumer<T> {
    override fun accept(holder: T) {
        if ((holder as ListenerHolder).active) {
            owner.connection?.let {
                (it as? WebSocketConnection)?.disconnect("login status changed")
            }
        }
    }
}
