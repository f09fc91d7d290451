/*
 * Carries a KTV short video's URL inside a nested ShortVideoInfo and sets the short-video-created
 * type; both levels are nullable.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import app.ui.api.ProtoMessage
import message.type.MessageType

class KtvShortVideoCreatedMessage : BaseMessage(), ProtoMessage {
  class ShortVideoInfo : ProtoMessage {
    @SerializedName("short_video_url")
    var shortVideoUrl: String? = null
  }

  @SerializedName("short_video_info")
  var shortVideoInfo: ShortVideoInfo? = null

  init {
    type = MessageType.KTV_SHORT_VIDEO_CREATED_MESSAGE
  }
}
