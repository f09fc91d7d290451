/*
 * Forwards VS link-room messages to the bound listener. attachView registers for the
 * VS_LINK_ROOM_MESSAGE type. onMessage ignores other message classes and messages with no
 * linkInfo, and passes the rest to onLinkedRoomChanged.
 */
package app.live.relevant.vs

import app.live.banner.LiveWidgetHost
import app.live.message.VsLinkMessage
import app.live.message.presenter.BasePresenter2
import message.type.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSLinkedRoomInfo
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

class VSLinkRoomMessageHandler : BasePresenter2<VSLinkRoomMessageHandler.VSLinkRoomListener>(), OnMessageListener {

    override fun attachView(listener: VSLinkRoomListener?) {
        super.attachView(listener)
        // Listens only while bound; detachView removes this same listener.
        messageManager.addMessageListener(MessageType.VS_LINK_ROOM_MESSAGE.intType, this)
    }

    override fun onMessage(message: IMessage?) {
        if (message !is VsLinkMessage) return

        val rooms = message.linkInfo ?: return
        // With no view attached, the message is dropped.
        view?.onLinkedRoomChanged(rooms)
    }

    override fun detachView() {
        super.detachView()
        messageManager.removeMessageListener(this)
    }

    /**
     * Callback that the bound view implements; it is also a LiveWidgetHost, and it receives each
     * non-null linkInfo.
     */
    interface VSLinkRoomListener: LiveWidgetHost {
        fun onLinkedRoomChanged(linkedRoomInfo: VSLinkedRoomInfo)
    }
}
