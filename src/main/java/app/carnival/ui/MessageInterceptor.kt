package app.carnival.ui

import com.ss.ugc.live.sdk.message.data.IMessage

/**
 * Implementations decide per message; true means the message is intercepted.
 */
interface MessageInterceptor {
    /** Returns true when the message is intercepted. */
    fun onIntercept(message: IMessage): Boolean
}
