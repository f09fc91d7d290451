/*
 * Lets a web page subscribe to commerce messages from the current message manager and passes
 * real-time count updates back through the JS bridge. The handler from create registers the
 * module's single listener when asked, and release removes that same instance. When no message
 * manager is current, both steps are skipped.
 */
package app.bridge.handler

import app.common.image.currentMessageManager
import app.live.message.CommerceMessage
import app.live.module.LiveModule
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.JsBridge
import message.type.MessageType
import org.json.JSONObject

class CommerceMessageModule(jsBridge: JsBridge) : LiveModule {
    private val listener = CommerceMessageListener(jsBridge)

    override fun create(): BaseHybridHandler<*, *> {
        return object : BaseHybridHandler<JSONObject, Any>() {

            override fun handle(params: JSONObject, context: BridgeContext) {
                // Only the string "1" subscribes; a missing key or any other value leaves the
                // listener unregistered.
                if (params.optString("enableMsgMonitor", "0") == "1") {
                    currentMessageManager()?.addMessageListener(MessageType.COMMERCE_MESSAGE.intType, listener)
                }
            }

            override fun onDestroy() {
            }
        }
    }

    override fun release() {
        currentMessageManager()?.removeMessageListener(MessageType.COMMERCE_MESSAGE.intType, listener)
    }

    class CommerceMessageListener(private val jsBridge: JsBridge) : OnMessageListener {
        override fun onMessage(message: IMessage) {
            (if (message.intType == MessageType.COMMERCE_MESSAGE.intType && message is CommerceMessage) {
                message
            } else {
                null
            })?.let { msg ->
                when (msg.messageType) {
                    7L -> jsBridge.callJs("updateRealTimeNum", msg.content)
                }
            }
        }
    }
}
