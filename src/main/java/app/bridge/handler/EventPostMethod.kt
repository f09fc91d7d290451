/*
 * Takes the ConversationEnterMethod handler and replaces its handling. It posts an
 * AnchorFansGroupManagerEvent on the EventBus with the conversation id, the entry source and the
 * back URL, then finishes the call with success.
 */
package app.bridge.handler

import app.events.EventBus
import app.live.events.AnchorFansGroupManagerEvent
import app.live.interact.ConversationEnterMethod
import app.live.interact.ConversationEnterParams
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext

class EventPostMethod : ConversationEnterMethod() {
    override fun handle(params: Any, context: BridgeContext) {
        val enterParams = params as ConversationEnterParams
        if (!PatchProxy.proxy(arrayOf(enterParams, context), this, changeQuickRedirect, false, 5724).isSupported) {
            // Null enterFrom or backUrl values are sent as empty strings.
            EventBus.getInstance().post(AnchorFansGroupManagerEvent(enterParams.conversationId, enterParams.enterFrom
                    ?: "", enterParams.backUrl
                    ?: ""))
            finishWithSuccess()
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
