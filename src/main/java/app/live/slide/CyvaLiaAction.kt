/*
 * Reacts to FANS_CLUB messages passed in by the MessageFeedbackTrigger base. When a message names
 * the signed-in user with action 2, it logs the join and dispatches a session with code 5; every
 * other message is ignored.
 */
package app.live.slide

import app.logging.LogUtils
import com.bytedance.android.live.user.IUserService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import app.core.ServiceLocator
import app.live.message.CyvaLiaMessage
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.MessageFeedbackTrigger
import message.type.MessageType

class CyvaLiaAction(dataCenter: DataCenter?) : MessageFeedbackTrigger(dataCenter) {

    override fun getId(): FeedbackEvent = FeedbackEvent.FANS_CLUB

    override fun getMessageTypes(): List<Int> = listOf(MessageType.FANS_CLUB.intType)

    override fun handleMessage(message: IMessage?) {
        // When PatchProxy reports the call as supported, the patched path has already handled it
        // and this body is skipped.
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 59933).isSupported) {
            return
        }
        if (message is CyvaLiaMessage) {
            val m = message
            // only the current user joining the fans club counts
            val matched = if (PatchProxy.proxy(arrayOf(m), this, changeQuickRedirect, false, 59932).isSupported) {
                false
            } else {
                val user = m.user
                // Example: user id 42, current user id 42 and action 2 give true. Action 1 gives
                // false, and a null user stops the check before the current user id is looked up.
                user != null && user.id == ServiceLocator.getService(IUserService::class.java).user().currentUserId && m.action == 2
            }
            if (matched) {
                logEvent("on action：加入粉丝团")
                LogUtils.debug(tag, "on action：加入粉丝团")
                dispatch(createSession(5L))
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
