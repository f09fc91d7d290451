/*
 * Once the room's message manager becomes available, registers itself as the listener for toast
 * messages. For each ToastMessage it receives, it shows a toast with the message's describe text.
 * Messages of other classes are ignored, and so are toast messages with no base message or no
 * describe text.
 */
package app.live.interaction

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.live.room.LiveRoomViewModel
import app.common.util.ToastUtils
import app.live.message.ToastMessage
import message.type.MessageType

/**
 * Listens for toast messages and shows a toast.
 */
class ToastMessageListener(roomContext: LiveRoomViewModel) : OnMessageListener {

    init {
        roomContext.getMessageManager().observe { manager: IMessageManager ->
            if (PatchProxy.proxy(arrayOf<Any?>(manager), this, changeQuickRedirect, false, 43269).isSupported) {
                return@observe
            }
            manager.addMessageListener(MessageType.TOAST_MESSAGE.intType, this)
        }
    }

    override fun onMessage(message: IMessage) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 43270).isSupported) {
            return
        }
        if (message is ToastMessage) {
            // let skips the toast when describe is null.
            message.baseMessage?.describe?.let { ToastUtils.showToast(it) }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
