/*
 * Sends two kinds of live room messages to event channels on the user info context. init()
 * subscribes this handler to the room's message manager for both message types, and release()
 * unsubscribes it. onMessage() identifies each incoming message by its type's ordinal, casts it to
 * its concrete class and sends it to the matching event member of the menu context's
 * ShareNoticeViewModel. release() and onMessage() first hand the call to PatchProxy and return
 * early when a registered patch handles it.
 */
package app.live.userinfo.follow

import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import com.bytedance.live.datacontext.IEventMember
import app.live.message.BaseMessage
import app.live.message.GradeBuffAnchorShareMessage
import app.live.message.TopLeftBubbleMessage
import message.type.MessageType
import app.live.room.anchor.ShareNoticeViewModel
import app.navi.userinfo.context.api.ContextProvider
import room.userinfo.element.BaseMessageWidget

class SpecialMessageHandler(
    dataCenter: DataCenter,
    userInfoVM: ContextProvider
) : BaseMessageWidget(dataCenter, userInfoVM),
    OnMessageListener {
    /**
     * PatchProxy.proxy reads this redirect in release() and onMessage(); it is null until
     * something assigns it.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Starts listening for share-notice and top-left bubble messages on the room's message
     * manager; release() stops it.
     */
    fun init() {
        messageManager?.addMessageListener(MessageType.GRADE_BUFF_ANCHOR_SHARE_MESSAGE.intType, this)
        messageManager?.addMessageListener(MessageType.TOP_LEFT_BUBBLE_MESSAGE.intType, this)
    }

    /**
     * The base cleanup runs first, and then the listener is removed; when messageManager is null,
     * only the base cleanup happens.
     */
    override fun release() {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32252)
        if (patchProxyResult.isSupported) {
            return
        }
        super.release()
        messageManager?.removeMessageListener(this)
    }

    /**
     * A null message, a non-BaseMessage, a message with no type, or any ordinal other than 199 or
     * 202 falls through with no effect.
     */
    override fun onMessage(message: IMessage?) {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 32250)
        if (patchProxyResult.isSupported) {
            return
        }
        var baseMessage: BaseMessage? = message as? BaseMessage
        if (baseMessage != null) {
            var messageType: MessageType? = baseMessage.messageType
            if (messageType != null) {
                // message types are matched by their enum ordinal
                when (messageType.ordinal) {
                    // This branch requires a message with ordinal 199 to be a
                    // GradeBuffAnchorShareMessage, because the hard cast throws ClassCastException
                    // for any other class.
                    199 -> {
                        var shareMessage: GradeBuffAnchorShareMessage =
                            message as GradeBuffAnchorShareMessage
                        // Each link of userInfoVM, menuContext and anchorShareNotice is
                        // null-checked, so a missing link drops the message quietly instead of
                        // throwing.
                        var vm: ContextProvider? = userInfoVM
                        if (vm != null) {
                            var shareNoticeViewModel: ShareNoticeViewModel? = vm.menuContext
                            if (shareNoticeViewModel != null) {
                                var channel: IEventMember<GradeBuffAnchorShareMessage>? =
                                    shareNoticeViewModel.anchorShareNotice
                                if (channel != null) {
                                    channel.send(shareMessage)
                                }
                            }
                        }
                    }
                    // Ordinal 202 follows the same chain, but the message must be a
                    // TopLeftBubbleMessage and goes to showUserInfoBubble, so both message kinds
                    // reach one ShareNoticeViewModel through separate channels.
                    202 -> {
                        var bubbleMessage: TopLeftBubbleMessage = message as TopLeftBubbleMessage
                        var vm: ContextProvider? = userInfoVM
                        if (vm != null) {
                            var shareNoticeViewModel: ShareNoticeViewModel? = vm.menuContext
                            if (shareNoticeViewModel != null) {
                                var channel: IEventMember<TopLeftBubbleMessage>? =
                                    shareNoticeViewModel.showUserInfoBubble
                                if (channel != null) {
                                    channel.send(bubbleMessage)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
