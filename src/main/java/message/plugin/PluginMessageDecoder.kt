package message.plugin

import android.text.TextUtils
import app.cache.message.MessagePacket
import app.message.decoder.MessageDecoder
import com.ss.ugc.live.sdk.message.data.IMessage

class PluginMessageDecoder(
  private val defaultDecoder: MessageDecoder,
  private val messagePlugins: List<MessagePlugin>
) : MessageDecoder {
  /**
   * The first plugin whose method equals the packet method wins, so list order decides ties; a
   * null plugin result is returned as is, with no retry on the default decoder.
   */
  override fun decode(sdkMessage: MessagePacket): IMessage? {
    // A matching plugin decodes the message alone; only without one the default decoder is used
    val plugin = messagePlugins.firstOrNull { TextUtils.equals(sdkMessage.method, it.pluginMessageMethod()) }
    return if (plugin != null) plugin.decode(sdkMessage) else defaultDecoder.decode(sdkMessage)
  }

}
