/*
 * Opens a WebSocket for a web page and replies with a new task id. handle rejects a blank url or a
 * missing or blank container id. stateLayer then builds a SocketClient, attaches a socket from
 * SocketFactory, registers the client under the container id and a random UUID, and starts
 * connecting. A null id from stateLayer becomes an error reply.
 */
package app.panel.state

import app.hybrid.model.OpenSocketParams
import app.hybrid.model.SocketResult
import app.socket.SocketClient
import app.socket.SocketFactory
import app.socket.SocketListenerAdapter
import app.socket.SocketManager
import app.socket.SocketRequestTask
import app.platform.hybrid.core.api.container.DialogManager
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup
import java.util.UUID

/**
 * WebSocket 连接处理器。
 */
class ModeLayer(private val container: DialogManager?) : BaseHybridHandler<Any, SocketResult>() {

    override fun getPermissionGroup(): PermissionGroup = PermissionGroup.PROTECTED

    private val name: String = "connectSocket"

    override fun handle(params: Any, context: BridgeContext) {
        val socketParams = params as OpenSocketParams

        val url = socketParams.url
        if (url.isNullOrBlank()) {
            sendError()
            return
        }

        // Clients are stored per container id, so a page without one cannot open a socket.
        val containerId = container?.getContainerId()
        if (containerId == null || containerId.isBlank()) {
            sendError()
            return
        }

        val taskId = stateLayer(context, containerId, socketParams)

        if (taskId != null) {
            val result = SocketResult().apply {
                socketTaskId = taskId
                code = SocketResult.ResultCode.Success
            }
            sendResult(result)
        } else {
            sendError()
        }
    }

    override fun release() {
        // 桥接处理器无需释放资源
    }

    private fun stateLayer(
        context: BridgeContext,
        store: String,
        socket: OpenSocketParams
    ): String? {
        val manager = SocketManager.instance
        // The url is non-null here because handle already returned on a blank url.
        val socketTask = SocketRequestTask(socket.url!!, socket.header, socket.protocols)
        val adapter = PairUserAdapter(context)
        val client = SocketClient(context.context, socketTask)
        // 创建底层连接失败时视为连接失败
        val wsClient = try {
            SocketFactory.create(SocketListenerAdapter(client))
        } catch (th: Throwable) {
            null
        }
        if (wsClient == null) {
            return null
        }
        // The socket is attached before connect is called at the end.
        client.socket = wsClient
        // The same id keys the client in the map, goes to the callback and is returned to the
        // page.
        val id = UUID.randomUUID().toString()
        val callback = manager.ClientCallback(store, id, adapter)
        client.setCallback(callback)
        // The shared map nests container id to task id to client; two sockets in container "c1"
        // give {"c1": {id1: client1, id2: client2}}. The lock keeps the check and put together.
        synchronized(SocketManager.clients) {
            val map = SocketManager.clients
            if (map.containsKey(store)) {
                map[store]?.put(id, client)
            } else {
                map[store] = hashMapOf(id to client)
            }
        }
        // Connecting starts only after the client is stored in the map.
        client.connect()
        return id
    }
}
