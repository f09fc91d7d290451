/*
 * Carries a list of audience entrances, typed only as Any, and sets its message type on creation.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class OpenPlatformAudienceEntranceMessage : BaseMessage(), ProtoMessage {
  @SerializedName("entrances")
  var entrances: List<Any>? = null

  init {
    type = MessageType.OPEN_PLATFORM_AUDIENCE_ENTRANCE_MESSAGE
  }
}
