/*
 * Returns true only for a KtvMessage of type 3 whose song-order chat content has a user with the
 * current user's id. Any other message, or missing content or user, gives false.
 */
package g.a.a.a.w2.interceptor

import app.core.ServiceLocator
import app.live.message.KtvMessage
import com.bytedance.android.live.user.IUserService
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IInterceptor

class CurrentUserMessageInterceptor : IInterceptor {

    override fun onMessage(message: IMessage): Boolean {
        var isCurrentUserMessage = false
        if (message is KtvMessage) {
            if (message.messageType == 3) {
                val chatContent = message.audienceOrderSongChatContent
                // The null checks short-circuit, so the user service is looked up only when the
                // chat content has a user.
                isCurrentUserMessage =
                    chatContent?.user != null && chatContent.user.id == ServiceLocator.getService(
                        IUserService::class.java
                    ).user().currentUserId
            }
        }
        return isCurrentUserMessage
    }
}
