/*
 * Reads the chat view injector switch from the live config settings on every access, without
 * caching it.
 */
package app.chat.holder

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

object ChatViewInjectorConfig {
  val isChatViewInjectorEnabled: Boolean
    get() = LiveConfigSettingKeys.CHAT_VIEW_INJECTOR_ENABLE.getValue()
}
