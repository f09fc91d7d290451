/*
 * Forwards FEEDBACK_ACTION_MESSAGE messages unchanged. Each FeedbackActionMessage is logged and
 * then dispatched as itself, instead of the coded session or null that the other triggers here
 * dispatch.
 */
package app.live.slide

import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import app.live.message.FeedbackActionMessage
import app.logging.LogUtils
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.MessageFeedbackTrigger
import message.type.MessageType

class FeedbackAction(dataCenter: DataCenter?) : MessageFeedbackTrigger(dataCenter) {

    override fun getMessageTypes(): List<Int> = listOf(MessageType.FEEDBACK_ACTION_MESSAGE.intType)

    override fun getId(): FeedbackEvent = FeedbackEvent.RECEIVE_FEEDBACK_MSG

    override fun handleMessage(message: IMessage?) {
        // A call that PatchProxy reports as supported is handled on the patched path and skips
        // this body.
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 59949).isSupported) {
            return
        }
        // Any other message type, including null, returns without logging or dispatching.
        if (message !is FeedbackActionMessage) {
            return
        }
        logEvent("on action：receive feedback msg")
        LogUtils.debug(tag, "on action：receive feedback msg")
        dispatch(message)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
