/*
 * Puts a delayed carnival message back at the head of the presenter's queue, then, unless the
 * presenter is queueing, polls the head and shows it.
 */
package app.carnival.ui

import app.live.message.CarnivalMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MessageDispatchTask(val presenter: HotMsgGatherManager, val message: CarnivalMessage) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 70367).isSupported) return
        // Looked up by messageId; addFirst puts it ahead of messages already queued, and the entry
        // is not removed from delayedMessages here.
        presenter.delayedMessages?.get(message.messageId)?.let { e ->
            presenter.carnivalMsgQueue?.addFirst(e)
        }
        if (!presenter.isQueueing) {
            val e = presenter.carnivalMsgQueue?.poll()
            // poll returns null on an empty queue, so nothing is shown.
            if (e != null) {
                presenter.showCarnivalMessage(e)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
