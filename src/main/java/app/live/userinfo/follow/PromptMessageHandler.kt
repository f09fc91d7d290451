/*
 * Forwards profile-view room messages into the profile animation view model's event channel.
 * addIMListener registers this object with the inherited messageManager, and the message SDK then
 * calls onMessage. onMessage walks from userInfoVM to profileContext to showProfileView and sends
 * the message on that channel. release must be called later to unregister; it runs the parent
 * release before removing the listener. release and onMessage first offer each call to the Robust
 * patch hook in changeQuickRedirect.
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
import app.live.message.ProfileViewMessage
import message.type.MessageType
import app.live.room.anchor.ProfileAnimViewModel
import app.navi.userinfo.context.api.ContextProvider
import room.userinfo.element.BaseMessageWidget

class PromptMessageHandler(
    dataCenter: DataCenter,
    userInfoVM: ContextProvider
) : BaseMessageWidget(dataCenter, userInfoVM),
    OnMessageListener {
    companion object {
        /**
         * Robust patch hook that PatchProxy.proxy reads at the top of release and onMessage.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Starts listening for profile-view messages on the room's message manager; release() stops
     * it.
     */
    fun addIMListener() {
        messageManager?.addMessageListener(MessageType.PROFILE_VIEW_MESSAGE.intType, this)
    }

    override fun release() {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32255)
        // A supported result means a patch already handled the call, so the parent release and the
        // listener removal are skipped.
        if (patchProxyResult.isSupported) {
            return
        }
        super.release()
        messageManager?.removeMessageListener(this)
    }

    override fun onMessage(message: IMessage?) {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 32253)
        if (patchProxyResult.isSupported) {
            return
        }
        // A null message or one that is not a BaseMessage yields null here and is ignored.
        var baseMessage: BaseMessage? = message as? BaseMessage
        if (baseMessage != null) {
            var messageType: MessageType? = baseMessage.messageType
            if (messageType != null) {
                // message types are matched by their enum ordinal
                if (messageType.ordinal == 203) {
                    // Unchecked cast: a message with this ordinal that is not a ProfileViewMessage
                    // throws ClassCastException.
                    var profileMessage: ProfileViewMessage = message as ProfileViewMessage
                    var vm: ContextProvider? = userInfoVM
                    // If the provider, its profile context or the channel is null, the message is
                    // dropped without error.
                    if (vm != null) {
                        var profileAnimViewModel: ProfileAnimViewModel? = vm.profileContext
                        if (profileAnimViewModel != null) {
                            var channel: IEventMember<ProfileViewMessage>? =
                                profileAnimViewModel.showProfileView
                            if (channel != null) {
                                channel.send(profileMessage)
                            }
                        }
                    }
                }
            }
        }
    }
}
