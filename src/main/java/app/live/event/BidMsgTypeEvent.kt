/*
 * Event that carries a message type code and an optional untyped payload.
 */
package app.live.event

data class BidMsgTypeEvent(
        val msgType: Int,
        val param: Any? = null,
)
