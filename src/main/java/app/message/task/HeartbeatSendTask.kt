/*
 * Each execution sends one websocket heartbeat. Every plugin may adjust the packet builder first,
 * then the encoded packet goes out through the state machine client, and the task completes with
 * true.
 */
package app.message.task

import app.cache.handler.Result
import app.cache.message.HeartbeatPacket
import app.task.dispatch.AbstractTask
import app.websocket.WsStateMachineClient
import com.ss.ugc.live.sdk.message.interfaces.ILogger
import message.plugin.MessagePlugin

internal class HeartbeatSendTask(
    private val logger: ILogger,
    private val wsState: WsStateMachineClient,
    private val plugins: List<MessagePlugin>
) : AbstractTask<@JvmSuppressWildcards Long, Boolean>(
    WsHeartbeatTask
) {
    /**
     * input is the heartbeat sequence id; it is logged and passed as both extra fields of the
     * send.
     */
    override fun execute(input: Long) {
        val builder = HeartbeatPacket.HeartbeatPacketBuilder()
        plugins.forEach {
            it.processHeartbeatPacket(builder)
        }
        val packet = builder.build()
        logger.logInfo("send heartbeat packet: seqId is $input")
        wsState.send(
            encodeType = "none",
            payloadType = "hb",
            payload = HeartbeatPacket.ADAPTER.encode(packet),
            headers = mutableListOf(),
            extra1 = input,
            extra2 = input,
        )
        // Success is reported once send returns, and its outcome is not checked here.
        complete(Result.Success(true))
    }
}
