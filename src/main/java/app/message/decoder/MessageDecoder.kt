package app.message.decoder

import app.cache.message.MessagePacket
import com.ss.ugc.live.sdk.message.data.IMessage

/**
 * Turns one received packet into its message; null when this decoder makes nothing of it.
 */
interface MessageDecoder {
    fun decode(sdkMessage: MessagePacket): IMessage?
}
