/*
 * Message interceptor that does nothing: onMessage returns false for every message, and attach
 * ignores the manager it receives.
 */
package app.gift.component

import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import app.calnevio.MessageInterceptor

class MessageListenerAdapter : MessageInterceptor {
  override fun onMessage(message: IMessage?): Boolean = false
  override fun attach(manager: IMessageManager?) {}
}
