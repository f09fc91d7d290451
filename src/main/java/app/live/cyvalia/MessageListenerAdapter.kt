/*
 * Wraps a lambda as an OnMessageListener; crossinline is needed because handler runs inside the
 * listener lambda.
 */
package app.live.cyvalia

import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

inline fun MessageListenerAdapter(
    crossinline handler: (IMessage) -> Unit
) = OnMessageListener { handler(it) }
