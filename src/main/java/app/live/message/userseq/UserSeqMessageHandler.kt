/*
 * Presenter that listens for USER_SEQ messages once a view is attached and forwards the qualifying
 * ones to that view. attachView registers this object with the message manager. After that,
 * onMessage filters each incoming message and passes its fields to the listener's
 * onUserSeqChanged.
 */
package app.live.message.userseq

import app.live.message.AnchorCountMessage
import app.live.message.BaseMessage
import app.live.message.presenter.BasePresenter2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType

class UserSeqMessageHandler : BasePresenter2<UserSeqListener>(), OnMessageListener {
    /**
     * Hot-patch redirect shared by both methods in this class. While it holds a patch that
     * supports a call, that method returns early without running its body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun attachView(view: UserSeqListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 28304).isSupported) {
            return
        }
        super.attachView(view)
        // Registers after super.attachView so the view is set before any message can arrive.
        messageManager?.addMessageListener(MessageType.USER_SEQ.intType, this)
    }

    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 28305).isSupported) {
            return
        }
        // Messages that arrive before a view is attached, or that are not BaseMessage instances,
        // are dropped.
        if (view == null || message !is BaseMessage) {
            return
        }
        val messageType = message.getMessageType()
        // only the message type with ordinal 81 is forwarded
        if (messageType != null && messageType.ordinal == 81 && message is AnchorCountMessage) {
            // A null name or text reaches the view as an empty string, so the listener never
            // receives null.
            view?.onUserSeqChanged(message.seq, message.name ?: "", message.text ?: "")
        }
    }
}
