/*
 * Listens for one message type from the room's message manager and, for viewers only, may reveal
 * the toolbar's more button when a UrlChangeMessage arrives. The data center supplies both the
 * message manager and the anchor flag once, at construction. onCleared detaches the listener that
 * the constructor registered.
 */
package app.chat.toolbar

import app.accessibility.widget.PathTracker
import app.live.message.UrlChangeMessage
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import k.o.f0
import message.type.MessageType

class ChatMessageViewModel(_dataCenter: DataCenter?) : f0(), OnMessageListener {
    @JvmField
    var messageManager: IMessageManager? = null

    @JvmField
    var dataCenter: DataCenter? = null

    //判断是否主播
    @JvmField
    var anchor = false

    init {
        dataCenter = _dataCenter
        // A missing data center or absent entry leaves messageManager null; every later use is
        // null-safe, so the object then gets no messages.
        messageManager = dataCenter?.get<IMessageManager?>("data_message_manager", null)
        messageManager?.addMessageListener(
            MessageType.NABOB_IM_MESSAGE.intType,
            this@ChatMessageViewModel
        )
        //是否是主播
        anchor = dataCenter?.get("data_is_anchor", false) ?: false
    }

    public override fun onCleared() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any?>(0),
                this,
                changeQuickRedirect,
                false,
                86594
            ).isSupported
        ) {
            return
        }

        super.onCleared()
        messageManager?.removeMessageListener(this)
    }

    /**
     * Anchors return before any check, so only viewers can make the more button visible; this
     * method never hides it.
     */
    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(message),
                this,
                changeQuickRedirect,
                false,
                86596
            ).isSupported || anchor
        ) {
            return
        }
        if (message is UrlChangeMessage) {
            val url = resolveUrl(null)
            if (url != null) {
                // The button is shown only when the url is not the top one tracked by PathTracker.
                if (!PathTracker.instance.isTopUrl(url)) {
                    ToolbarMoreController.getInstance().setMoreVisible(true)
                }
            }
        }
    }

    /**
     * Returns the result of a patch that handles the call; otherwise it returns null, whatever url
     * is passed.
     */
    fun resolveUrl(url: String?): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(null), this, changeQuickRedirect, false, 86597)
        if (result.isSupported) {
            return result.result as String?
        }
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
