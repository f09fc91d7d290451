/*
 * Registers for user-privilege-change messages when constructed and forwards avatar-border updates
 * for one user to a lambda. A message passes only if it is a UserPrivilegeChangeMessage with the
 * avatar-border privilege type and a matching user id. The config flag then picks the thumbnail
 * border or the full border.
 */
package app.live.border

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.live.message.UserPrivilegeChangeMessage
import message.type.MessageType

internal class AvatarBorderListener(
  private val messageManager: IMessageManager,
  private val userId: Long,
  private val onUpdateAvatarBorder: (ImageModel) -> Unit
) : OnMessageListener {

  init {
    // Because registration happens in init, messages arrive as soon as the object exists, before
    // any other call.
    messageManager.addMessageListener(MessageType.USER_PRIVILEGE_CHANGE.intType, this)
  }

  override fun onMessage(message: IMessage) {
    if (message is UserPrivilegeChangeMessage) {
      if (
        message.userPrivilegeType == UserPrivilegeChangeMessage.PrivilegeBorderType.AvatarBorder.value &&
        message.userId == userId
      ) {
        when {
          // Pick the border variant matching the unified header/border size setting.
          LiveConfigSettingKeys.LIVE_UNIFIED_HEADER_AND_BORDER_SIZE.value -> {
            onUpdateAvatarBorder(message.thumbAvatarBorder)
          }
          else -> {
            onUpdateAvatarBorder(message.avatarBorder)
          }
        }
      }
    }
  }
}
