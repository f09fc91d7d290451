/*
 * Returns true only for a LINKER-type LinkerMessage when the current user is the anchor and the
 * message has item content. A null message or any other message gives false.
 */
package g.a.a.a.w2.interceptor

import message.type.MessageType
import app.live.message.LinkerMessage
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IInterceptor

/**
 * 连麦主播消息过滤器
 */
class LinkerAnchorInterceptor : IInterceptor {

    override fun onMessage(message: IMessage?): Boolean {
        if (message == null) {
            return false
        }
        if (message.intType == MessageType.LINKER.intType && message is LinkerMessage) {
            // 当前用户不是主播
            return if (!message.currUserIsAnchor()) {
                false
            } else message.itemContent != null
        }
        return false
    }
}
