package app.sytato.queue

import com.ss.avframework.livestreamv2.core.Client

/** An RTC client's listener that also takes control messages for the client (AnchorParamObserver). */
interface LiveClientListener : Client.Listener {
    fun onClientEvent(message: String)
}
