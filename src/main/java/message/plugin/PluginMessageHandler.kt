/*
 * Forwards only messages whose intType equals the plugin's, cast to T, to onPluginMessage.
 */
package message.plugin

import com.ss.ugc.live.sdk.message.data.IMessage

abstract class PluginMessageHandler<T : IMessage> : MessagePlugin {
  override fun onMessage(message: IMessage?) {
    if (message?.intType == pluginMessageIntType()) {
      onPluginMessage(message as T)
    }
  }

  abstract fun onPluginMessage(message: T)
}
