/*
 * Callback that receives one IMessage per onMessage call.
 */
package app.vs.barrage.filter

import com.ss.ugc.live.sdk.message.data.IMessage

interface MessageListener {
    fun onMessage(message: IMessage)
}
