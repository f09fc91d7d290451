package app.lifecycle.state2.uplink

import app.http.HttpRequest
import app.websocket.ResponseCallback

/**
 * One uplink request as MessageManagerImpl.sendRequest queues it to the uplink send handler: its id
 * (the uplink client's counter), the delay it asked for, when it was sent, the request and the
 * callback that receives the answer.
 */
class UplinkRequest(
    val requestId: Long,
    val delayMills: Long,
    val sendTime: Long,
    val request: HttpRequest,
    val callback: ResponseCallback?
)
