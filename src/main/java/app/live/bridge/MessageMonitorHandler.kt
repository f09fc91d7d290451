/*
 * Bridge command that, when the page sends enableMsgMonitor equal to 1, subscribes the container's
 * commerceMessageListener to commerce-type messages on the current message manager. It returns
 * null unless a patch supplies a result.
 */
package app.live.bridge

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import app.common.image.currentMessageManager
import message.type.MessageType

class MessageMonitorHandler(val mBridgeContainer: LynxContainer) :
    CommandMethod<JsonObject, Any?>() {

    override fun invoke(params: JsonObject, context: BridgeContext): Any? {
        val proxyResult = PatchProxy.proxy(
            arrayOf(params, context), this, changeQuickRedirect, false, 27558
        )
        if (proxyResult.isSupported) {
            return proxyResult.result
        }
        // The key must be present: JsonObject.get gives null for a missing member, and asInt is
        // then called on that null.
        val monitor: JsonElement = params.get("enableMsgMonitor")
        if (monitor.asInt == 1) {
            // Any other value, such as 0, registers nothing; when there is no current message
            // manager, nothing is registered either and no error is raised.
            val messageManager = currentMessageManager()
            messageManager?.addMessageListener(
                MessageType.COMMERCE_MESSAGE.intType,
                mBridgeContainer.commerceMessageListener
            )
        }
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
