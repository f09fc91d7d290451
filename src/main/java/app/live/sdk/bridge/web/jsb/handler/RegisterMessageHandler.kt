/*
 * Bridge handler that forwards room messages to a web page. For each name in params.methods it
 * finds the matching MessageType and registers a listener on the room's message manager. Each
 * message goes to JS as an event named after the method, serialized with Gson. The reply maps each
 * registered name to 1, and onDestroy removes every listener added.
 */
package app.live.sdk.bridge.web.jsb.handler

import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import live.base.robust.JsonUtils
import message.type.MessageType
import org.json.JSONObject

class RegisterMessageHandler(private val dataCenter: DataCenter?) : BaseHybridHandler<JSONObject, JSONObject>() {

    private val listeners = ArrayList<OnMessageListener>()

    private var manager: IMessageManager? = null

    override fun handle(params: JSONObject, context: BridgeContext) {
        val messageManager = dataCenter?.get<IMessageManager?>("data_message_manager", null)
        // Without a data center or its message manager, the call fails and registers nothing.
        if (messageManager == null) {
            finishWithFailure()
            return
        }
        manager = messageManager
        val methods = params.optJSONArray("methods")
        val registered = JSONObject()
        for (i in 0 until (methods?.length() ?: 0)) {
            val method = methods!!.optString(i)
            // A name matches a wsMethod as given or with "Webcast" in front, e.g. "Chat" also
            // matches "WebcastChat"; unmatched names are skipped and left out of the reply.
            val type = MessageType.values().find { it.wsMethod == method || it.wsMethod == "Webcast$method" } ?: continue
            val listener = object : OnMessageListener {
                override fun onMessage(message: IMessage) {
                    context.sendJsEvent(method, JsonUtils.getGson().toJsonTree(message))
                }
            }
            messageManager.addMessageListener(type.intType, listener)
            listeners.add(listener)
            registered.put(method, 1)
        }
        finishWithResult(registered)
    }

    override fun onDestroy() {
        // Listeners are removed from the manager of the latest handle call.
        listeners.forEach { manager?.removeMessageListener(it) }
        listeners.clear()
    }
}
