/*
 * Two yes/no checks on an incoming IMessage: handle it, or intercept it.
 */
package app.live.model2

import com.ss.ugc.live.sdk.message.data.IMessage

interface LiveMessageFilter {
    fun shouldHandle(message: IMessage): Boolean
    fun shouldIntercept(message: IMessage): Boolean
}
