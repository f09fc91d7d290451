package app.sytato.queue

import io.reactivex.functions.Consumer
import java.util.concurrent.TimeoutException

/**
 * Fires when an apply got no answer within the manager's timeout; the listeners are told the
 * apply timed out, with the channel of the apply.
 */
class InviteTimeoutConsumer(private val manager: SytaToRequestManager) : Consumer<Long> {
    override fun accept(ignored: Long) {
        for (listener in ArrayList(manager.listeners)) {
            listener.onInviteTimeout(manager.scene, TimeoutException("apply time out"), manager.dataHolder.channelId)
        }
    }
}
