/*
 * Routes live-room link messages to a LinkView. attachView reads the anchor flag and the room from
 * the DataCenter and registers this presenter for three message types. detachView removes those
 * same registrations, so the two calls must be paired. onMessage handles LinkerMessage subtypes by
 * showing a leave toast or asking the view to close the link. It handles SytaToSignalMessage route
 * messages, for the anchor only, by setting a user's muted state on the view. room and isAnchor
 * are filled in attachView and read by every branch.
 */
package app.renberex.screenlink.message

import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.calnevio.MessageRoute
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.message.SytaToSignalMessage
import app.live.message.LinkerMessage
import app.live.message.presenter.BasePresenter2
import g.a.a.b.a.r.callback.MultiAnchorService
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType

class LinkMessagePresenter: BasePresenter2<LinkView>(), OnMessageListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var room: Room? = null
    var isAnchor: Boolean = false

    override fun attachView(view: LinkView) {
        if (PatchProxy.proxy(arrayOf<Any>(view) as Array<out Any>?,this, changeQuickRedirect, false, 18632).isSupported) {
            return
        }
        super.attachView(view)
        // With the false default, a missing data_is_anchor entry is treated as a viewer.
        isAnchor = dataCenter.get("data_is_anchor", false) as Boolean
        room = dataCenter.get("data_room") as Room?

        messageManager.addMessageListener(MessageType.LINKER.getIntType(), this);
        messageManager.addMessageListener(MessageType.LINK_MIC_SIGNAL.getIntType(), this);
        messageManager.addMessageListener(MessageType.LINK_MIC_BATTLE.getIntType(), this);
    }

    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message),this, changeQuickRedirect, false, 18629).isSupported) {
            return
        }
        when (message) {
            is LinkerMessage -> {
                when (message.messageType) {
                    // a linked user left: toast, and close the link if it was this room's owner
                    7 -> {
                        // The toast names the leaving member only when that member is found in the
                        // primary module's member list and is not the room owner. A missing module
                        // or member shows nothing.
                        if (!PatchProxy.proxy(arrayOf<Any>(message) as Array<out Any>?,this@LinkMessagePresenter, changeQuickRedirect, false, 18631).isSupported) {
                            val state = MultiAnchorService.provider.getInstance()?.getPrimaryModule()
                            if (state != null) {
                                state.members?.find {
                                    it.user.id == message.leaveContent.userId
                                }?.user?.let {
                                    if (it.id != room?.ownerUserId) {
                                        ToastUtils.showToast(ScreenUtils2.getFormattedString(R.string.garvinia_anchor_link_others_leave_link,it.nickName))
                                    }
                                }
                            }
                        }

                        // This runs even when the proxy check above skipped the toast block, so a
                        // viewer still closes the link when the owner's id leaves.
                        if (!isAnchor) {
                            message.leaveContent?.let {
                                if (it.userId == room?.ownerUserId) {
                                    //close link
                                    view?.closeLink(null, "")
                                }
                            }
                        }
                    }
                    // scene 14 on the current channel; the anchor ignores close source 1
                    2 -> {
                        if ((message.scene == 14) && message.linkerId == LinkCrossRoomDataHolder.getInstance().channelId) {
                            if (isAnchor) {
                                message.closeContent?.let {
                                    if (it.source == 1) {
                                        // This return exits onMessage entirely, so for the anchor
                                        // a close with source 1 keeps the link open; a null
                                        // closeContent falls through to closing.
                                        return
                                    }
                                }
                            }
                            view?.closeLink(null, "receive_link_message_2")
                        }
                    }
                    // scene 2 or 7 on the current channel, anchor only
                    13 -> {
                        if ((message.scene == 2 || message.scene == 7) && message.linkerId == LinkCrossRoomDataHolder.getInstance().channelId && isAnchor) {
                            view?.closeLink(null, "receive_link_message_13")
                        }
                    }
                }
            }
            is SytaToSignalMessage -> {
                // Viewers ignore signal messages, and so does everyone for messages whose content
                // was not parsed.
                if (!isAnchor) return
                if (message.parsedContent == null) return

                val routeMessage = message.parsedContent as MessageRoute
                try {
                    if (routeMessage.type == 100102) { // 102 表示静音
                        // The string id is used when present, otherwise the numeric sendUid. For
                        // example, sendUidStr null and sendUid 42 mutes 42. Route types other than
                        // 100102 and 100101 change nothing.
                        val sendUid = if (routeMessage.sendUidStr != null) routeMessage.sendUidStr else routeMessage.sendUid
                        view!!.setUserMuted(sendUid, true)
                    } else if (routeMessage.type == 100101) {
                        val sendUid = if (routeMessage.sendUidStr != null) routeMessage.sendUidStr else routeMessage.sendUid
                        view!!.setUserMuted(sendUid, false)
                    }
                } catch (e: NumberFormatException) {
                    // A NumberFormatException from this block is logged instead of propagated, so
                    // message handling continues.
                    Logger.e(e.toString())
                }
            }
        }
    }

    /**
     * This mirrors the three registrations in attachView; skipping it would leave this presenter
     * receiving messages after detach.
     */
    override fun detachView() {
        if (PatchProxy.proxy(emptyArray<Any?>(),this, changeQuickRedirect, false, 18630).isSupported) return
        messageManager.removeMessageListener(MessageType.LINKER.getIntType(), this);
        messageManager.removeMessageListener(MessageType.LINK_MIC_SIGNAL.getIntType(), this);
        messageManager.removeMessageListener(MessageType.LINK_MIC_BATTLE.getIntType(), this);
        super.detachView()
    }


}
