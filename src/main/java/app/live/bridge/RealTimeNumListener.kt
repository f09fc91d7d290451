/*
 * Listens for live messages and, for commerce messages whose messageType is 7, forwards their
 * content to the Lynx page as an updateRealTimeNum JS event through the container.
 */
package app.live.bridge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.live.message.CommerceMessage
import message.type.MessageType

class RealTimeNumListener(
    val mBridgeContainer: LynxContainer
) : OnMessageListener {

    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(
                arrayOf(message),
                this,
                changeQuickRedirect,
                false,
                27554
            ).isSupported
        ) {
            return
        }
        // message must not be null, because the assertion throws on null. It is kept only if its
        // int type is the commerce type and it is a CommerceMessage; otherwise it becomes null.
        val commerceMessage =
            if (message!!.getIntType() == MessageType.COMMERCE_MESSAGE.intType && message is CommerceMessage) message else null

        // A null commerceMessage never equals 7L, so dropped messages and other subtypes such as 3
        // send nothing.
        if (commerceMessage?.messageType == 7L) {
            mBridgeContainer.sendJsEvent("updateRealTimeNum", commerceMessage.content)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
